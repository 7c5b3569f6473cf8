package com.dalverio.avicer.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal drags that start over a scrollable child, such as an inner pager, switch this pager's
 * pages instead.
 */
public class ParentViewPager extends ViewPager {

    private static final String TAG = "devuser";

    public ParentViewPager(Context context) {
        super(context);
    }

    public ParentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Children never claim the scroll, so this pager always handles swipes itself.
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        return false;
    }
}
