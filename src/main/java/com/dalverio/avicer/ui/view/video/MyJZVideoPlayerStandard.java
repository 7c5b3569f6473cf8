package com.dalverio.avicer.ui.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

/**
 * The app's video player on the JiaoZi standard player, adding:
 * <ul>
 * <li>a "分享" button in the control bar, which calls the {@link OnShareClickListener} set with
 * {@link #setOnShareClick} (the button shows only once a listener is set);</li>
 * <li>{@link #isMusic}: for audio items the cover image stays visible while playing, since there
 * is no picture;</li>
 * <li>{@link #isList}: preview of a picked local video, which plays over and over instead of
 * stopping at the end;</li>
 * <li>{@link #setFullFalse()}: hides the fullscreen button.</li>
 * </ul>
 */
public class MyJZVideoPlayerStandard extends JzvdStd {

    /**
     * Audio item: keep the cover over the (empty) picture while playing. Set before setUp.
     */
    public boolean isMusic = false;
    /**
     * Picker preview: restart at the end instead of showing the replay state.
     */
    public boolean isList = false;

    private TextView mShareView;
    private OnShareClickListener mOnShareClickListener;

    public MyJZVideoPlayerStandard(Context context) {
        super(context);
        addShareButton(context);
    }

    public MyJZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        addShareButton(context);
    }

    private void addShareButton(Context context) {
        mShareView = new TextView(context);
        mShareView.setText("分享");
        mShareView.setTextColor(0xFFFFFFFF);
        mShareView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mShareView.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        mShareView.setPadding(padding, 0, padding, 0);
        mShareView.setVisibility(View.GONE);
        mShareView.setOnClickListener(v -> {
            if (mOnShareClickListener != null) {
                mOnShareClickListener.onShareClick(true);
            }
        });
        // Placed in the bottom bar just before the fullscreen button.
        int index = bottomContainer.indexOfChild(fullscreenButton);
        bottomContainer.addView(mShareView, index < 0 ? bottomContainer.getChildCount() : index,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void setOnShareClick(OnShareClickListener listener) {
        mOnShareClickListener = listener;
        mShareView.setVisibility(listener != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the fullscreen button, for players that must stay in their place.
     */
    public void setFullFalse() {
        fullscreenButton.setVisibility(View.GONE);
    }

    /**
     * For audio items the cover (thumb) stays visible in every state.
     */
    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int thumbImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro,
                isMusic ? View.VISIBLE : thumbImg, bottomPro, retryLayout);
    }

    /**
     * A picker preview starts again from the beginning when it ends.
     */
    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // The finished player has released its media; start a fresh run once this callback is done.
        if (isList && jzDataSource != null) {
            post(this::startVideo);
        }
    }

    public interface OnShareClickListener {
        /**
         * The share button was tapped.
         *
         * @param isShowShare whether the share panel should open (true from the button)
         */
        void onShareClick(boolean isShowShare);
    }
}
