package com.dalverio.avicer.ui.news.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Scroll view of the channel page (HomeBaseFragment): a banner sits above the tab strip and the
 * pager of lists, and the pager is as tall as the screen. When a list inside the pager is dragged
 * up, this view first scrolls itself until the top part (the banner, {@link #setTopViewHeight})
 * is out of sight, and only then lets the list scroll; dragging down, the list scrolls back to its
 * own top first and then this view brings the banner back.
 */
public class MyNestedScrollView extends NestedScrollView {

    /**
     * Height in pixels of the part above the tabs that scrolls away first. 0 until set, in which
     * case this view leaves all nested scrolls to the child.
     */
    private int mTopViewHeight;

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTopViewHeight(int topViewHeight) {
        mTopViewHeight = topViewHeight;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        consumeForTop(target, dy, consumed);
        // Whatever is left goes the usual way (to this view's own parents).
        int[] parentConsumed = new int[2];
        if (dispatchNestedPreScroll(dx - consumed[0], dy - consumed[1], parentConsumed, null, type)) {
            consumed[0] += parentConsumed[0];
            consumed[1] += parentConsumed[1];
        }
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        onNestedPreScroll(target, dx, dy, consumed, ViewCompat.TYPE_TOUCH);
    }

    /**
     * Scrolling up (dy &gt; 0) is taken here while the top part still shows. Scrolling down
     * (dy &lt; 0) is taken here only once the child list cannot scroll further up, so the list
     * reaches its first item before the banner returns.
     */
    private void consumeForTop(View target, int dy, int[] consumed) {
        int scrollY = getScrollY();
        boolean hideTop = dy > 0 && scrollY < mTopViewHeight;
        boolean showTop = dy < 0 && scrollY > 0 && !target.canScrollVertically(-1);
        if (hideTop || showTop) {
            int wanted = hideTop ? Math.min(dy, mTopViewHeight - scrollY) : Math.max(dy, -scrollY);
            scrollBy(0, wanted);
            // Only what this view really moved is consumed (its content may end sooner).
            consumed[1] = getScrollY() - scrollY;
        }
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        // An upward fling while the top part still shows scrolls this view instead of the list.
        if (velocityY > 0 && getScrollY() < mTopViewHeight) {
            fling((int) velocityY);
            return true;
        }
        return super.onNestedPreFling(target, velocityX, velocityY);
    }
}
