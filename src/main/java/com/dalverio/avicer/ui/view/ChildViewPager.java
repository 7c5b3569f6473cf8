package com.dalverio.avicer.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

/**
 * Pager nested inside another horizontally scrolling parent (an outer pager, a scroll view). While
 * a horizontal drag can still move this pager's pages, the parents are asked not to intercept it,
 * so the inner pages switch first; at the first or last page the drag is handed back to the
 * parents. Vertical drags are left to the parents at once, so an enclosing scroll view keeps
 * scrolling.
 */
public class ChildViewPager extends ViewPager {

    private float mDownX;
    private float mDownY;

    public ChildViewPager(Context context) {
        super(context);
    }

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // Claim the gesture until its direction is known.
                requestParentDisallow(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (Math.abs(dx) > Math.abs(dy)) {
                    // A finger moving right shows the previous page (direction -1), moving left the
                    // next one (direction 1).
                    int direction = dx > 0 ? -1 : 1;
                    requestParentDisallow(canScrollHorizontally(direction));
                } else if (Math.abs(dy) > Math.abs(dx)) {
                    requestParentDisallow(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                requestParentDisallow(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void requestParentDisallow(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
