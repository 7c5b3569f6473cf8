/*
 * Stand-in for the live-push SDK's AliLiveBeautyManager, written from this app's calls: keeps the
 * beauty switch and levels the app sets; with no camera frames there is nothing to apply them to.
 */
package com.alivc.live;

import java.util.EnumMap;
import java.util.Map;

public class AliLiveBeautyManager {

    public enum EnableType {
        Basic,
        Off
    }

    public enum BeautyParam {
        SkinBuffing_SkinBuffing,
        SkinWhiting_SkinWhiting
    }

    private EnableType enableType = EnableType.Off;
    private final Map<BeautyParam, Float> params = new EnumMap<>(BeautyParam.class);

    public void enable(EnableType type) {
        enableType = type;
    }

    public void setBeautyParam(BeautyParam param, float value) {
        params.put(param, value);
    }

    /** The level last set for the param (0 when unset), what a tester reads of the host's choice. */
    public float getBeautyParam(BeautyParam param) {
        Float value = params.get(param);
        return value == null ? 0f : value;
    }

    public void destroy() {
        params.clear();
        enableType = EnableType.Off;
    }
}
