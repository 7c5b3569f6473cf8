/*
 * Tap callback that receives the tapped view and float x and y coordinates.
 */
package com.dalverio.avicer.lookimage.view.photoview;

import android.view.View;

/**
 * 当用户点击屏幕上的任意位置时得到的回调（无论在哪里）
 */
public interface OnViewTapListener {
	void onViewTap(View view, float x, float y);
}
