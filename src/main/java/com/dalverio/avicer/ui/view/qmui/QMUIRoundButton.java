package com.dalverio.avicer.ui.view.qmui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Rounded button. When the layout gives no android:background, the button is drawn as a pill (corner
 * radius half its height) with a transparent fill and a 1px outline in its text colour. A layout or
 * code background (setBackgroundResource) is shown as given; calling {@link #setColor(int)},
 * {@link #setColors(int[])}, {@link #setRadias(int)}, {@link #setStroke(int, int)} or
 * {@link #setBackground()} switches back to the button's own rounded shape, and the setters change
 * its fill (plain or a left-to-right gradient), corner radius or outline at once. After setRadias
 * the radius stays fixed instead of following the height.
 */
public class QMUIRoundButton extends AppCompatButton {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final GradientDrawable mBg = new GradientDrawable();
    private boolean mRadiusAdjustBounds = true;

    public QMUIRoundButton(Context context) {
        this(context, null);
    }

    public QMUIRoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.buttonStyle);
    }

    public QMUIRoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBg.setShape(GradientDrawable.RECTANGLE);
        mBg.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        mBg.setColor(Color.TRANSPARENT);
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "background") == null) {
            mBg.setStroke(1, getCurrentTextColor());
            useOwnBackground();
        }
    }

    private void useOwnBackground() {
        if (getBackground() != mBg) {
            setBackground(mBg);
            if (Build.VERSION.SDK_INT >= 21) {
                // The theme's raised-button shadow does not suit a flat rounded shape.
                setStateListAnimator(null);
            }
        }
        adjustRadius();
    }

    private void adjustRadius() {
        if (mRadiusAdjustBounds && getWidth() > 0 && getHeight() > 0) {
            mBg.setCornerRadius(Math.min(getWidth(), getHeight()) / 2f);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        adjustRadius();
    }

    /**
     * Fixed corner radius in pixels.
     */
    public void setRadias(int radius) {
        mRadiusAdjustBounds = false;
        mBg.setCornerRadius(radius);
        useOwnBackground();
    }

    /**
     * Fill colour of the rounded shape.
     */
    public void setColor(int color) {
        mBg.setColor(color);
        useOwnBackground();
    }

    /**
     * Gradient fill, from the left edge to the right edge.
     */
    public void setColors(int[] colors) {
        mBg.setColors(colors);
        useOwnBackground();
    }

    /**
     * Puts the button's rounded shape, with the fill, radius and outline set so far, back as its
     * background (after a background set from a resource, for example).
     */
    public void setBackground() {
        useOwnBackground();
    }

    /**
     * Outline width in pixels (0 for none) and colour.
     */
    public void setStroke(int width, int color) {
        mBg.setStroke(width, color);
        useOwnBackground();
    }
}
