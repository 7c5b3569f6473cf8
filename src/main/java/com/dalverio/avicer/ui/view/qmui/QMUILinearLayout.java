package com.dalverio.avicer.ui.view.qmui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout used for the search boxes on the tab pages and the single-purchase row of the order
 * confirmation; those screens use it as a plain LinearLayout (clicks and visibility), with their look
 * coming from the layout's own background.
 */
public class QMUILinearLayout extends LinearLayout {

    public QMUILinearLayout(Context context) {
        super(context);
    }

    public QMUILinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUILinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
