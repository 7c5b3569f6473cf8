/*
 * Forces a square shape by measuring a RelativeLayout with its width constraint reused for both
 * dimensions.
 */
package com.dalverio.avicer.ui.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Passing the width spec as the height spec makes height follow width: an exact 300px
        // width also yields an exact 300px height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
