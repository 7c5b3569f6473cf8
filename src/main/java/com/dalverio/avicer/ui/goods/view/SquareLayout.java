/*
 * RelativeLayout that forces a square shape by measuring with the width spec in place of the
 * height spec.
 */
package com.dalverio.avicer.ui.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * <p>Description: 设置高度为正方形的Layout .</p>
 */
public class SquareLayout extends RelativeLayout {
    public SquareLayout(Context context, AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height gets the same constraint as width, so an exact 300px width also yields a 300px
        // height, and the given height spec is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
