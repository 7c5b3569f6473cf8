/*
 * Connects WalletRechargeActivity's top bar, both option RecyclerViews, the amount and total
 * texts, the pay button and the discount card to its fields through ButterKnife, and nulls them on
 * unbind. The one-argument constructor uses the activity window's decor view as the search root.
 */
package com.dalverio.avicer.ui.mine.wallet;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;

public class WalletRechargeActivity_ViewBinding implements Unbinder {
  private WalletRechargeActivity target;

  public WalletRechargeActivity_ViewBinding(WalletRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every view is required: a missing id or a wrong view type makes the lookup throw, with the
   * quoted field name in the message.
   */
  public WalletRechargeActivity_ViewBinding(WalletRechargeActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mRvDiscounts = Utils.findRequiredViewAsType(source, R.id.rv_discounts, "field 'mRvDiscounts'", RecyclerView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvActMoney = Utils.findRequiredViewAsType(source, R.id.tv_act_money, "field 'mTvActMoney'", TextView.class);
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    target.card_discount_recharge = Utils.findRequiredViewAsType(source, R.id.card_discount_recharge, "field 'card_discount_recharge'", CardView.class);
  }

  @Override
  public void unbind() {
    WalletRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mRvDiscounts = null;
    target.mRvList = null;
    target.mTvMoney = null;
    target.mTvActMoney = null;
    target.mTvPay = null;
    target.card_discount_recharge = null;
  }
}
