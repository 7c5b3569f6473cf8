package com.dalverio.avicer.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Pull-to-refresh header of the mall screens, for {@link SmartRefreshLayout#setRefreshHeader}: a
 * ring in the middle of a 60dp band. The refresh layout moves the header down with the pull (its
 * translationY); the ring closes as the pull nears the header's full height and, once pulled all the
 * way (and while the refresh runs, held at that height), it turns as a spinner. It is drawn in code,
 * so it needs no resources.
 */
public class CustomRefreshHeader extends View implements RefreshHeader {

    private static final float SPIN_DEGREES_PER_MS = 0.36f;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private final int mHeight;
    private final int mRingSize;
    private long mSpinStart = -1;

    public CustomRefreshHeader(Context context) {
        this(context, null);
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeight = dp(60);
        mRingSize = dp(22);
        float stroke = dp(2.5f);
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(stroke);
        mTrackPaint.setColor(0xFFE8E8E8);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(stroke);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setColor(0xFF517EFF);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(mHeight, heightMeasureSpec));
    }

    /**
     * The refresh layout sets the pull distance here; the ring follows it.
     */
    @Override
    public void setTranslationY(float translationY) {
        super.setTranslationY(translationY);
        invalidate();
    }

    private float pullFraction() {
        int height = getHeight() > 0 ? getHeight() : mHeight;
        return Math.max(0f, Math.min(1f, getTranslationY() / height));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = mRingSize / 2f;
        mArcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawOval(mArcRect, mTrackPaint);
        float fraction = pullFraction();
        if (fraction < 1f) {
            mSpinStart = -1;
            canvas.drawArc(mArcRect, -90, 330 * fraction, false, mArcPaint);
            return;
        }
        long now = getDrawingTime();
        if (mSpinStart < 0) {
            mSpinStart = now;
        }
        float start = -90 + ((now - mSpinStart) * SPIN_DEGREES_PER_MS) % 360;
        canvas.drawArc(mArcRect, start, 270, false, mArcPaint);
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
