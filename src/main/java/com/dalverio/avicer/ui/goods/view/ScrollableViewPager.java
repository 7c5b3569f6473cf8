/*
 * ViewPager whose swipe handling can be switched off. While scrollable is false, both touch
 * overrides return false, so the pager neither intercepts nor consumes touches. Swiping stays
 * disabled from construction until setCanScrollble(true) is called.
 */
package com.dalverio.avicer.ui.goods.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * <p>Class  Name: ScrollableViewPager.java .</p>
 * <p>Description: 可设置能否滑动的ViewPager .</p>
 */
public class ScrollableViewPager extends ViewPager {
    /**是否可以滑动*/
    private boolean scrollable=false;


    public ScrollableViewPager(Context context) {
        super(context);
    }

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(!scrollable){
            return false;
        }else{
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here leaves touch events to the page contents, so views inside the pages
        // still get taps and their own scrolling.
        if(!scrollable){
            return false;
        }else{
            return super.onInterceptTouchEvent(ev);
        }
    }

    public boolean isCanScrollble() {
        return scrollable;
    }

    public void setCanScrollble(boolean scrollable) {
        this.scrollable = scrollable;
    }



}
