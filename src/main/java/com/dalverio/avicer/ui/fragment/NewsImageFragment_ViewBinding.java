/*
 * Finds the fragment's RecyclerView and SmartRefreshLayout in the given root view and assigns them
 * to its fields. unbind sets both fields back to null and works only once, because a second call
 * finds target null and throws IllegalStateException.
 */
package com.dalverio.avicer.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsImageFragment_ViewBinding implements Unbinder {
  private NewsImageFragment target;

  public NewsImageFragment_ViewBinding(NewsImageFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewsImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.refreshLayout = null;
  }
}
