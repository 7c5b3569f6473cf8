/*
 * Butter Knife binding for MyCouponFragment. The constructor finds the list, the empty-state
 * layout and the refresh layout by id in the inflated view and assigns them to the fragment,
 * failing if any is missing or of the wrong type. unbind nulls all three fields.
 */
package com.dalverio.avicer.ui.mine.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCouponFragment_ViewBinding implements Unbinder {
  private MyCouponFragment target;

  public MyCouponFragment_ViewBinding(MyCouponFragment target, View source) {
    this.target = target;

    target.mrycleview = Utils.findRequiredViewAsType(source, R.id.rycleview, "field 'mrycleview'", RecyclerView.class);
    target.ll_couponNull = Utils.findRequiredViewAsType(source, R.id.ll_couponNull, "field 'll_couponNull'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyCouponFragment target = this.target;
    // The first unbind clears target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrycleview = null;
    target.ll_couponNull = null;
    target.mRefreshLayout = null;
  }
}
