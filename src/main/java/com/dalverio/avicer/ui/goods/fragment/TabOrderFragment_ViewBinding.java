/*
 * Binds TabOrderFragment's RecyclerView and SmartRefreshLayout fields by id from the root view;
 * binding fails if either view is missing or has the wrong type. unbind clears both fields.
 */
package com.dalverio.avicer.ui.goods.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TabOrderFragment_ViewBinding implements Unbinder {
  private TabOrderFragment target;

  public TabOrderFragment_ViewBinding(TabOrderFragment target, View source) {
    this.target = target;

    target.rycleview = Utils.findRequiredViewAsType(source, R.id.rycleview, "field 'rycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TabOrderFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rycleview = null;
    target.refreshLayout = null;
  }
}
