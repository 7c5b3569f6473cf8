/*
 * Callback interface that receives the clicked view and its int position.
 */
package com.dalverio.avicer.lookimage.view.listener;

import android.view.View;

public interface OnBigImageClickListener {
  public void onClick(View v, int  position);
}
