/*
 * Butter Knife binding for TabDynamicVideoFragment. The constructor looks up the required grid and
 * refresh layout by id in the inflated view and assigns them to the fragment, failing if either is
 * missing or of the wrong type. unbind nulls both fields and the target.
 */
package com.dalverio.avicer.ui.mine.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TabDynamicVideoFragment_ViewBinding implements Unbinder {
  private TabDynamicVideoFragment target;

  public TabDynamicVideoFragment_ViewBinding(TabDynamicVideoFragment target, View source) {
    this.target = target;

    target.rvCollect = Utils.findRequiredViewAsType(source, R.id.rv_collect, "field 'rvCollect'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TabDynamicVideoFragment target = this.target;
    // The first unbind clears target, so a repeated call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCollect = null;
    target.refreshLayout = null;
  }
}
