/*
 * Looks up the fragment's list RecyclerView and SmartRefreshLayout in the given root view and
 * clears both fields on unbind. There is only the two-argument constructor, so the caller supplies
 * the fragment's inflated view. A second unbind throws IllegalStateException.
 */
package com.dalverio.avicer.ui.mine.mypublish;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPublishBaseFragment_ViewBinding implements Unbinder {
  private MyPublishBaseFragment target;

  public MyPublishBaseFragment_ViewBinding(MyPublishBaseFragment target, View source) {
    this.target = target;

    target.rvCollect = Utils.findRequiredViewAsType(source, R.id.rv_collect, "field 'rvCollect'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyPublishBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCollect = null;
    target.refreshLayout = null;
  }
}
