/*
 * Binds WalletRechargeConfimActivity's pay button, price text, two tick images and the WeChat and
 * Alipay rows to its fields through ButterKnife, and clears them on unbind. Lookups search the
 * window's decor view unless a root view is passed.
 */
package com.dalverio.avicer.ui.mine.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;

public class WalletRechargeConfimActivity_ViewBinding implements Unbinder {
  private WalletRechargeConfimActivity target;

  public WalletRechargeConfimActivity_ViewBinding(WalletRechargeConfimActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletRechargeConfimActivity_ViewBinding(WalletRechargeConfimActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type.
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.iv_select1 = Utils.findRequiredViewAsType(source, R.id.iv_select1, "field 'iv_select1'", ImageView.class);
    target.ll_wx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'll_wx'", LinearLayout.class);
    target.ll_zfb = Utils.findRequiredViewAsType(source, R.id.ll_zfb, "field 'll_zfb'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WalletRechargeConfimActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pay = null;
    target.tv_price = null;
    target.iv_select = null;
    target.iv_select1 = null;
    target.ll_wx = null;
    target.ll_zfb = null;
  }
}
