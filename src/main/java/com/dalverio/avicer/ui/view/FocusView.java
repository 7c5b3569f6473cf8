package com.dalverio.avicer.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Tap-to-focus marker over the live camera preview. The view is laid over the whole preview and
 * does not take touches; {@link #showView()} followed by {@link #setLocation(float, float)} draws a
 * square frame centred on the tapped point (screen coordinates), which disappears after a second. The frame is kept inside the view, allowing for its padding.
 */
public class FocusView extends View {

    private static final long SHOW_MILLIS = 1000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mFrameSize;
    private final int[] mLocation = new int[2];
    private float mCenterX = -1;
    private float mCenterY = -1;
    private boolean mShowing;

    private final Runnable mHideRunnable = () -> {
        mShowing = false;
        invalidate();
    };

    public FocusView(Context context) {
        this(context, null);
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFrameSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
                getResources().getDisplayMetrics());
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xFFFFD200);
        mPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f,
                getResources().getDisplayMetrics()));
        setClickable(false);
        setFocusable(false);
    }

    /**
     * Makes the marker visible; it is drawn once a location is set and hides itself a second later.
     */
    public void showView() {
        setVisibility(VISIBLE);
        mShowing = true;
        removeCallbacks(mHideRunnable);
        postDelayed(mHideRunnable, SHOW_MILLIS);
        invalidate();
    }

    /**
     * Centres the marker on a point given in screen coordinates (MotionEvent raw x and y).
     */
    public void setLocation(float rawX, float rawY) {
        getLocationOnScreen(mLocation);
        mCenterX = rawX - mLocation[0];
        mCenterY = rawY - mLocation[1];
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mShowing || mCenterX < 0 || mCenterY < 0) {
            return;
        }
        float half = mFrameSize / 2f;
        float left = clamp(mCenterX - half, getPaddingLeft(), getWidth() - getPaddingRight() - mFrameSize);
        float top = clamp(mCenterY - half, getPaddingTop(), getHeight() - getPaddingBottom() - mFrameSize);
        canvas.drawRect(left, top, left + mFrameSize, top + mFrameSize, mPaint);
        // Short ticks at the middle of each side, as camera focus frames have.
        float tick = mFrameSize / 8f;
        float cx = left + half;
        float cy = top + half;
        canvas.drawLine(cx, top, cx, top + tick, mPaint);
        canvas.drawLine(cx, top + mFrameSize - tick, cx, top + mFrameSize, mPaint);
        canvas.drawLine(left, cy, left + tick, cy, mPaint);
        canvas.drawLine(left + mFrameSize - tick, cy, left + mFrameSize, cy, mPaint);
    }

    private static float clamp(float value, float min, float max) {
        if (max < min) {
            return min;
        }
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mHideRunnable);
        super.onDetachedFromWindow();
    }
}
