package com.dalverio.avicer.ui.live.manager;

import com.alivc.live.AliLiveBeautyManager;

/**
 * Holds the push engine's beauty manager and restores the live room's beauty state on it: basic
 * beauty on, skin smoothing 0.5 and whitening 0.4 (seek-bar positions 5 and 4 of the beauty
 * dialog).
 */
public class BeautyManager {

    private static final float SKIN_BUFFING = 0.5f;
    private static final float SKIN_WHITING = 0.4f;

    private AliLiveBeautyManager mAliLiveBeautyManager;

    /**
     * The beauty manager of the current engine; a new engine brings a new one.
     */
    public void setmAliLiveBeautyManager(AliLiveBeautyManager aliLiveBeautyManager) {
        this.mAliLiveBeautyManager = aliLiveBeautyManager;
    }

    /**
     * Applies the beauty state to the engine's beauty manager, if there is one yet.
     */
    public void resumeParams() {
        if (mAliLiveBeautyManager == null) {
            return;
        }
        mAliLiveBeautyManager.enable(AliLiveBeautyManager.EnableType.Basic);
        mAliLiveBeautyManager.setBeautyParam(AliLiveBeautyManager.BeautyParam.SkinBuffing_SkinBuffing, SKIN_BUFFING);
        mAliLiveBeautyManager.setBeautyParam(AliLiveBeautyManager.BeautyParam.SkinWhiting_SkinWhiting, SKIN_WHITING);
    }
}
