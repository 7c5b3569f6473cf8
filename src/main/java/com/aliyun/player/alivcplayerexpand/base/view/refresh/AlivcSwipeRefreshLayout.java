/*
 * Takes over a touch gesture from the child only when the child cannot scroll up and the finger
 * has moved below its press point. ACTION_DOWN records the start point and clears the drag flag.
 * ACTION_MOVE sets the flag on downward motion. ACTION_UP or ACTION_CANCEL clears it. onTouchEvent
 * simply passes events on to the parent class.
 */
package com.aliyun.player.alivcplayerexpand.base.view.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class AlivcSwipeRefreshLayout extends SwipeRefreshLayout {
    private float startY;
    private float startX;
    /**
     * Set on a downward move and cleared on down, up or cancel; it is the value
     * onInterceptTouchEvent returns while the child is at its top.
     */
    private boolean mIsDragger;

    public AlivcSwipeRefreshLayout(Context context) {
        super(context);
    }

    public AlivcSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The parent's return value is discarded, so the result below depends only on this class's
        // own drag tracking.
        super.onInterceptTouchEvent(event);
        if(!canChildScrollUp()) {
            float endY;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //继承并重写方法，对滑动事件进行自定义处理
                    startY = event.getY();
                    startX = event.getX();
                    mIsDragger = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    endY = event.getY();
                    float distanceY = endY - startY;
                    Log.e("test", "distanceY" + distanceY);
                    // Example: a press at y=100 and a move to y=130 give distanceY 30, so the
                    // gesture is claimed. Moving upward never sets the flag, but it does not clear
                    // it either; only UP or CANCEL does.
                    if (distanceY > 0) {
                        mIsDragger = true;;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mIsDragger = false;
                    break;
            }
            return mIsDragger;
        }else{
            // While the child can still scroll up, every event is left to the child.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean touchEvent = super.onTouchEvent(event);
        Log.e("test", "onTouchEvent" + touchEvent);
        return touchEvent;
    }
}
