/*
 * Binds the payment result screen's top bar, status icon, status text, order check text and scroll
 * container into WalletPayResultActivity's fields through ButterKnife, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches any root it is given.
 */
package com.dalverio.avicer.ui.mine.wallet;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;

public class WalletPayResultActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so that a second unbind can tell the bindings are already cleared.
   */
  private WalletPayResultActivity target;

  public WalletPayResultActivity_ViewBinding(WalletPayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletPayResultActivity_ViewBinding(WalletPayResultActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name goes into the message; note that mTvOrderCheck comes from R.id.order_check.
    target.mBarOrder = Utils.findRequiredViewAsType(source, R.id.bar_order, "field 'mBarOrder'", TopBar.class);
    target.mIvPayStatus = Utils.findRequiredViewAsType(source, R.id.iv_pay_status, "field 'mIvPayStatus'", ImageView.class);
    target.mTvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'mTvPayStatus'", TextView.class);
    target.mTvOrderCheck = Utils.findRequiredViewAsType(source, R.id.order_check, "field 'mTvOrderCheck'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    WalletPayResultActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarOrder = null;
    target.mIvPayStatus = null;
    target.mTvPayStatus = null;
    target.mTvOrderCheck = null;
    target.mRefreshLayout = null;
  }
}
