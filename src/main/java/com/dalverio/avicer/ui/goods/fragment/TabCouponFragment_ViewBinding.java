/*
 * Binds TabCouponFragment's list, tips and confirm views from an inflated layout, throwing if any
 * id is missing or has the wrong type; unbind nulls the three fields.
 */
package com.dalverio.avicer.ui.goods.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;

public class TabCouponFragment_ViewBinding implements Unbinder {
  private TabCouponFragment target;

  public TabCouponFragment_ViewBinding(TabCouponFragment target, View source) {
    this.target = target;

    target.rycleview = Utils.findRequiredViewAsType(source, R.id.rycleview, "field 'rycleview'", RecyclerView.class);
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
    target.bt_turnCoupon = Utils.findRequiredViewAsType(source, R.id.bt_turnCoupon, "field 'bt_turnCoupon'", TextView.class);
  }

  @Override
  public void unbind() {
    TabCouponFragment target = this.target;
    // target is nulled just below, so this check rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rycleview = null;
    target.ll_tips = null;
    target.bt_turnCoupon = null;
  }
}
