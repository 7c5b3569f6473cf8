package com.dalverio.avicer.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Row of five stars filled up to a rating in half-star steps, 0 to 5. It starts full (5). The plane
 * score dialog only shows a rating ({@link #setStar(float)}); once an {@link OnRatingChangeListener}
 * is set, touching or dragging along the row also sets the rating (at least half a star) and reports
 * every change to the listener. The stars take the view's height; with wrap_content they are 16dp.
 */
public class RatingABar extends View {

    private static final int STAR_COUNT = 5;
    private static final int COLOR_FILLED = 0xFFFFA000;
    private static final int COLOR_EMPTY = 0xFFE0E0E0;

    private final Paint mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFilledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private final int mDefaultStarSize;
    private final int mSpacing;

    private float mRating = STAR_COUNT;
    private OnRatingChangeListener mListener;

    public RatingABar(Context context) {
        this(context, null);
    }

    public RatingABar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingABar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDefaultStarSize = dp(16);
        mSpacing = dp(4);
        mEmptyPaint.setColor(COLOR_EMPTY);
        mFilledPaint.setColor(COLOR_FILLED);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Shows a rating; values are rounded to the nearest half star and kept within 0 to 5. The
     * listener is not called.
     */
    public void setStar(float star) {
        mRating = clampToHalf(star, 0f);
        invalidate();
    }

    /**
     * Turns on rating by touch; the listener then gets each new rating.
     */
    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
        setClickable(listener != null);
    }

    private static float clampToHalf(float value, float min) {
        float rounded = Math.round(value * 2f) / 2f;
        return Math.max(min, Math.min(STAR_COUNT, rounded));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int starSize = mDefaultStarSize;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            starSize = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom());
        }
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * starSize + (STAR_COUNT - 1) * mSpacing;
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float starSize() {
        float byHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - (STAR_COUNT - 1) * mSpacing) / (float) STAR_COUNT;
        return Math.max(0f, Math.min(byHeight, byWidth));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        if (size <= 0) {
            return;
        }
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + mSpacing);
            buildStar(left, top, size);
            canvas.drawPath(mStarPath, mEmptyPaint);
            float fill = Math.max(0f, Math.min(1f, mRating - i));
            if (fill > 0f) {
                int save = canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(mStarPath, mFilledPaint);
                canvas.restoreToCount(save);
            }
        }
    }

    /**
     * Five-pointed star inside the square at (left, top) with the given side.
     */
    private void buildStar(float left, float top, float size) {
        mStarPath.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f + size * 0.05f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        for (int p = 0; p < 10; p++) {
            double angle = Math.PI / 2 + p * Math.PI / 5;
            float r = (p % 2 == 0) ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy - r * Math.sin(angle));
            if (p == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mListener == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                updateFromTouch(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                updateFromTouch(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                updateFromTouch(event.getX());
                performClick();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Touching the left half of a star gives that star minus a half, the right half the whole star.
     */
    private void updateFromTouch(float x) {
        float size = starSize();
        if (size <= 0) {
            return;
        }
        float unit = size + mSpacing;
        float offset = x - getPaddingLeft();
        int index = (int) Math.floor(offset / unit);
        float within = offset - index * unit;
        float raw = index + (within >= size / 2f ? 1f : 0.5f);
        float rating = clampToHalf(raw, 0.5f);
        if (rating != mRating) {
            mRating = rating;
            invalidate();
            mListener.onRatingChange(rating);
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
