/*
 * Connects MyCollectQuestionFragment's list and refresh-layout fields to the views found by id in
 * its layout, and clears them again on unbind.
 */
package com.dalverio.avicer.ui.mine.mycollect;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCollectQuestionFragment_ViewBinding implements Unbinder {
  private MyCollectQuestionFragment target;

  public MyCollectQuestionFragment_ViewBinding(MyCollectQuestionFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // fails at bind time.
    target.rvCollect = Utils.findRequiredViewAsType(source, R.id.rv_collect, "field 'rvCollect'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyCollectQuestionFragment target = this.target;
    // Clearing target first makes a second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCollect = null;
    target.refreshLayout = null;
  }
}
