/*
 * Fling callback that takes two motion events plus x and y velocities and returns a boolean.
 */
package com.dalverio.avicer.lookimage.view.photoview;

import android.view.MotionEvent;

/**
 * 单个快速滑动监听器
 */
public interface OnSingleFlingListener {
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
