/*
 * Finds the RecyclerView by id in the activity's window, or in a given view, and stores it in
 * mRvList. unbind nulls that field and throws if it is called again after the first time.
 */
package com.dalverio.avicer.ui.air.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;

public class AirParamDetailActivity_ViewBinding implements Unbinder {
  private AirParamDetailActivity target;

  @UiThread
  public AirParamDetailActivity_ViewBinding(AirParamDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirParamDetailActivity_ViewBinding(AirParamDetailActivity target, View source) {
    this.target = target;

    // Throws at bind time if rv_list is absent or is not a RecyclerView.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AirParamDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
  }
}
