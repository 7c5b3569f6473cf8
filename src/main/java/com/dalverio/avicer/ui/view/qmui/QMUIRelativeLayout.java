package com.dalverio.avicer.ui.view.qmui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

/**
 * RelativeLayout for the mall's product cards, which can have rounded corners, a shadow and a
 * border. {@link #setRadius(int)} clips the card and its children to rounded corners,
 * {@link #setShadowElevation(int)} lifts it with a shadow that follows those corners, and
 * {@link #setBorderColor(int)} with {@link #setBorderWidth(int)} draws an outline over the children
 * along the edge. Each starts off (0 radius, no shadow, no border). Rounded clipping and the shadow
 * need Android 5.0 or later; on older versions the card stays square without a shadow.
 */
public class QMUIRelativeLayout extends RelativeLayout {

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBorderRect = new RectF();
    private int mRadius;
    private int mBorderWidth;
    private int mBorderColor;

    public QMUIRelativeLayout(Context context) {
        this(context, null);
    }

    public QMUIRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUIRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        if (Build.VERSION.SDK_INT >= 21) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mRadius);
                }
            });
        }
    }

    /**
     * Corner radius in pixels.
     */
    public void setRadius(int radius) {
        mRadius = radius;
        if (Build.VERSION.SDK_INT >= 21) {
            setClipToOutline(radius > 0);
            invalidateOutline();
        }
        invalidate();
    }

    /**
     * Shadow depth in pixels.
     */
    public void setShadowElevation(int elevation) {
        if (Build.VERSION.SDK_INT >= 21) {
            setElevation(elevation);
        }
    }

    public void setBorderColor(int borderColor) {
        mBorderColor = borderColor;
        invalidate();
    }

    /**
     * Border width in pixels; 0 draws no border.
     */
    public void setBorderWidth(int borderWidth) {
        mBorderWidth = borderWidth;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mBorderWidth > 0) {
            mBorderPaint.setColor(mBorderColor);
            mBorderPaint.setStrokeWidth(mBorderWidth);
            float inset = mBorderWidth / 2f;
            mBorderRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
            float r = Math.max(0f, mRadius - inset);
            canvas.drawRoundRect(mBorderRect, r, r, mBorderPaint);
        }
    }
}
