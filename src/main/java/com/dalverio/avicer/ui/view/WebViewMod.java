package com.dalverio.avicer.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * WebView whose own scrolling can be locked through {@link #scrollable}: the course detail shows an
 * unpaid text course with its page held at the top. While locked, drag moves are swallowed and
 * scroll requests are ignored, so the page neither moves nor flings; taps and zoom-free touches
 * still reach the page.
 */
public class WebViewMod extends WebView {

    /**
     * True lets the page scroll; false holds it still. Read on every touch and scroll.
     */
    public boolean scrollable = true;

    public WebViewMod(Context context) {
        super(context);
    }

    public WebViewMod(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewMod(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scrollable && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (!scrollable) {
            return false;
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    public void flingScroll(int vx, int vy) {
        if (scrollable) {
            super.flingScroll(vx, vy);
        }
    }
}
