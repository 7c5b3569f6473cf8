/*
 * Finds the address screen's pull-to-refresh layout, address list and create-address text in a
 * root view and stores them in the activity's fields; unbind clears those fields again. The
 * one-argument constructor uses the window's decor view as the root, so the whole window is
 * searched by id. A binding can be cleared only once, because unbind nulls target and a second
 * call throws.
 */
package com.dalverio.avicer.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyAddressActivity_ViewBinding implements Unbinder {
  private MyAddressActivity target;

  @UiThread
  public MyAddressActivity_ViewBinding(MyAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAddressActivity_ViewBinding(MyAddressActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the root view or the view
    // found is not of the requested class.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerAddress = Utils.findRequiredViewAsType(source, R.id.recycler_address, "field 'recyclerAddress'", RecyclerView.class);
    target.createAddress = Utils.findRequiredViewAsType(source, R.id.tv_createAddress, "field 'createAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerAddress = null;
    target.createAddress = null;
  }
}
