package com.dalverio.avicer.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * SeekBar that reports its position to an {@link OnIndicatorSeekBarChangeListener}, which gets the
 * progress both as the int and as a float, for callers that work in fractional units. The video
 * cover picker uses it with max set to the video length in milliseconds and seeks the preview on
 * every change.
 */
public class IndicatorSeekBar extends AppCompatSeekBar {

    private OnIndicatorSeekBarChangeListener mListener;

    public IndicatorSeekBar(Context context) {
        super(context);
        init();
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mListener != null) {
                    mListener.onProgressChanged(seekBar, progress, (float) progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mListener != null) {
                    mListener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mListener != null) {
                    mListener.onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    public void setOnSeekBarChangeListener(OnIndicatorSeekBarChangeListener listener) {
        mListener = listener;
    }

    public interface OnIndicatorSeekBarChangeListener {
        /**
         * Called for every progress change, from the user's drag or from setProgress.
         *
         * @param progressFloat the same position as a float
         */
        void onProgressChanged(SeekBar seekBar, int progress, float progressFloat);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }
}
