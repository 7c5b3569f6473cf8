/*
 * Long-click callback that takes the view and its position and returns a boolean.
 */
package com.dalverio.avicer.lookimage.view.listener;

import android.view.View;

public interface OnBigImageLongClickListener {
  public boolean onLongClick(View v, int position);
}
