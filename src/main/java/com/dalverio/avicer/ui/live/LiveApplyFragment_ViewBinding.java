/*
 * Connects LiveApplyFragment's list and refresh-layout fields to the views with those ids inside
 * the given root, and clears the fields on unbind.
 */
package com.dalverio.avicer.ui.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveApplyFragment_ViewBinding implements Unbinder {
  private LiveApplyFragment target;

  public LiveApplyFragment_ViewBinding(LiveApplyFragment target, View source) {
    this.target = target;

    // Fails with a message naming the field if the id is missing or the view has another type.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LiveApplyFragment target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mRefreshLayout = null;
  }
}
