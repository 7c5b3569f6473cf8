/*
 * Connects the order detail screen's views to fields of OrderDetailActivity and sends clicks on
 * ten of those views to its onViewClicked method. The constructor looks up each view by id under a
 * root view, casts it to the field's declared type and stores it on the activity. For each
 * clickable view it attaches a debouncing listener and keeps the view in a private field of this
 * binder. unbind later reads those kept views to detach the listeners and nulls every activity
 * field, so the binder supports one bind and one unbind.
 */
package com.dalverio.avicer.ui.goods.acitivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value means unbind has already run.
   */
  private OrderDetailActivity target;

  /**
   * Holds the ten views that received a click listener, so unbind can detach them without another
   * lookup; the remaining views only go into activity fields.
   */
  private View llContractView;
  private View tvCopyView;
  private View llGetMapView;
  private View llZiTiView;
  private View ivGetGoodsView;
  private View tvIsGetGoodsView;
  private View btFirstView;
  private View btSecondView;
  private View btThirdView;
  private View tvGroupDetailView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or the required lookups below will fail.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Target is final because the anonymous listeners below capture it and call back into the
   * activity on each click.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup names the destination field in its description string, which the library uses in
    // its error message when an id is missing or the view has a different type.
    target.mTpBar = Utils.findRequiredViewAsType(source, R.id.tp_bar, "field 'mTpBar'", TopBar.class);
    target.mIvHeaderIcon = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeaderIcon'", ImageView.class);
    target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mTvHeader'", TextView.class);
    target.mTvResttime = Utils.findRequiredViewAsType(source, R.id.tv_resttime, "field 'mTvResttime'", TextView.class);
    target.mIvLoc = Utils.findRequiredViewAsType(source, R.id.iv_loc, "field 'mIvLoc'", ImageView.class);
    target.mTvCustomNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_customname, "field 'mTvCustomNamePhone'", TextView.class);
    target.mCustomaddress = Utils.findRequiredViewAsType(source, R.id.customaddress, "field 'mCustomaddress'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    // Clickable views take two steps: find the raw View, then cast it for the field, keeping the
    // uncast reference for listener cleanup.
    view = Utils.findRequiredView(source, R.id.ll_contract, "field 'mLlContract' and method 'onViewClicked'");
    target.mLlContract = Utils.castView(view, R.id.ll_contract, "field 'mLlContract'", LinearLayout.class);
    llContractView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same method and pass the clicked view, so onViewClicked must
        // branch on the view's id to tell contact, copy, map and the other actions apart.
        target.onViewClicked(p0);
      }
    });
    target.mOrderId = Utils.findRequiredViewAsType(source, R.id.orderId, "field 'mOrderId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tv_copy' and method 'onViewClicked'");
    target.tv_copy = Utils.castView(view, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.orderTime, "field 'mOrderTime'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_getMap, "field 'mLlGetMap' and method 'onViewClicked'");
    target.mLlGetMap = Utils.castView(view, R.id.ll_getMap, "field 'mLlGetMap'", LinearLayout.class);
    llGetMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvConnect = Utils.findRequiredViewAsType(source, R.id.tv_connect, "field 'mTvConnect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ziTi, "field 'mLlZiTi' and method 'onViewClicked'");
    target.mLlZiTi = Utils.castView(view, R.id.ll_ziTi, "field 'mLlZiTi'", LinearLayout.class);
    llZiTiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvGetGoodsCode = Utils.findRequiredViewAsType(source, R.id.tv_getGoodsCode, "field 'mTvGetGoodsCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_getGoods, "field 'mIvGetGoods' and method 'onViewClicked'");
    target.mIvGetGoods = Utils.castView(view, R.id.iv_getGoods, "field 'mIvGetGoods'", ImageView.class);
    ivGetGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This text view is clickable as well as bound, so taps on it reach the same onViewClicked
    // path as the buttons.
    view = Utils.findRequiredView(source, R.id.tv_isGetGoods, "field 'mTvIsGetGoods' and method 'onViewClicked'");
    target.mTvIsGetGoods = Utils.castView(view, R.id.tv_isGetGoods, "field 'mTvIsGetGoods'", TextView.class);
    tvIsGetGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlNormalOrder = Utils.findRequiredViewAsType(source, R.id.ll_normalOrder, "field 'mLlNormalOrder'", LinearLayout.class);
    target.mOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.order_total_price, "field 'mOrderTotalPrice'", TextView.class);
    target.mOrderFreightPrice = Utils.findRequiredViewAsType(source, R.id.tv_freight_price, "field 'mOrderFreightPrice'", TextView.class);
    target.mCouponsPrice = Utils.findRequiredViewAsType(source, R.id.coupons_price, "field 'mCouponsPrice'", TextView.class);
    target.mPayPrice = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'mPayPrice'", TextView.class);
    target.tv_payName = Utils.findRequiredViewAsType(source, R.id.tv_payName, "field 'tv_payName'", TextView.class);
    // The three bottom actions are bound as TextView, not Button, so the activity can only use
    // TextView methods on these fields.
    view = Utils.findRequiredView(source, R.id.bt_first, "field 'mBtFirst' and method 'onViewClicked'");
    target.mBtFirst = Utils.castView(view, R.id.bt_first, "field 'mBtFirst'", TextView.class);
    btFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_second, "field 'mBtSecond' and method 'onViewClicked'");
    target.mBtSecond = Utils.castView(view, R.id.bt_second, "field 'mBtSecond'", TextView.class);
    btSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_third, "field 'mBtThird' and method 'onViewClicked'");
    target.mBtThird = Utils.castView(view, R.id.bt_third, "field 'mBtThird'", TextView.class);
    btThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only assigned and get no listener; they are for the activity to show, hide
    // or fill in later.
    target.mLlGroupingTeam = Utils.findRequiredViewAsType(source, R.id.ll_grouping_team, "field 'mLlGroupingTeam'", LinearLayout.class);
    target.mTvGroupStatus = Utils.findRequiredViewAsType(source, R.id.tv_group_status, "field 'mTvGroupStatus'", TextView.class);
    target.tv_integral_price = Utils.findRequiredViewAsType(source, R.id.tv_integral_price, "field 'tv_integral_price'", TextView.class);
    target.tv_wallet_pay = Utils.findRequiredViewAsType(source, R.id.tv_wallet_pay, "field 'tv_wallet_pay'", TextView.class);
    target.tv_AliWeChat_pay = Utils.findRequiredViewAsType(source, R.id.tv_AliWeChat_pay, "field 'tv_AliWeChat_pay'", TextView.class);
    target.tv_order_type = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tv_order_type'", TextView.class);
    target.mRlGroup = Utils.findRequiredViewAsType(source, R.id.rl_group, "field 'mRlGroup'", RelativeLayout.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", LinearLayout.class);
    target.ll_wallet = Utils.findRequiredViewAsType(source, R.id.ll_wallet, "field 'll_wallet'", LinearLayout.class);
    target.ll_AliWeChat = Utils.findRequiredViewAsType(source, R.id.ll_AliWeChat, "field 'll_AliWeChat'", LinearLayout.class);
    target.ll_integral = Utils.findRequiredViewAsType(source, R.id.ll_integral, "field 'll_integral'", LinearLayout.class);
    target.ll_coupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'll_coupon'", LinearLayout.class);
    target.rl_address = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    target.ll_virtual_tel = Utils.findRequiredViewAsType(source, R.id.ll_virtual_tel, "field 'll_virtual_tel'", LinearLayout.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    // This view has no activity field; it is found only to attach the click listener, as the
    // description mentions only the method, and it is reached again solely through
    // tvGroupDetailView.
    view = Utils.findRequiredView(source, R.id.tv_group_detail, "method 'onViewClicked'");
    tvGroupDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run once and only after construction; every listener field is assumed non-null here
   * because the constructor either sets all of them or fails.
   */
  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call finds the target already nulled and throws, which catches a double unbind
    // instead of silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder's reference is dropped before the field clearing, so the binder stops holding the
    // activity even though the local copy is still used below.
    this.target = null;

    // Nulling every bound field removes the activity's references to the view tree, so the views
    // are not kept alive after the screen is torn down.
    target.mTpBar = null;
    target.mIvHeaderIcon = null;
    target.mTvHeader = null;
    target.mTvResttime = null;
    target.mIvLoc = null;
    target.mTvCustomNamePhone = null;
    target.mCustomaddress = null;
    target.mRecycler = null;
    target.mLlContract = null;
    target.mOrderId = null;
    target.tv_copy = null;
    target.mOrderTime = null;
    target.mTvAddress = null;
    target.mLlGetMap = null;
    target.mTvConnect = null;
    target.mLlZiTi = null;
    target.mTvGetGoodsCode = null;
    target.mIvGetGoods = null;
    target.mTvIsGetGoods = null;
    target.mLlNormalOrder = null;
    target.mOrderTotalPrice = null;
    target.mOrderFreightPrice = null;
    target.mCouponsPrice = null;
    target.mPayPrice = null;
    target.tv_payName = null;
    target.mBtFirst = null;
    target.mBtSecond = null;
    target.mBtThird = null;
    target.mLlGroupingTeam = null;
    target.mTvGroupStatus = null;
    target.tv_integral_price = null;
    target.tv_wallet_pay = null;
    target.tv_AliWeChat_pay = null;
    target.tv_order_type = null;
    target.mRlGroup = null;
    target.mRlBottom = null;
    target.ll_wallet = null;
    target.ll_AliWeChat = null;
    target.ll_integral = null;
    target.ll_coupon = null;
    target.rl_address = null;
    target.ll_virtual_tel = null;
    target.tv_tel = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // captured target; the kept view reference is then nulled too, leaving the binder holding no
    // views.
    llContractView.setOnClickListener(null);
    llContractView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    llGetMapView.setOnClickListener(null);
    llGetMapView = null;
    llZiTiView.setOnClickListener(null);
    llZiTiView = null;
    ivGetGoodsView.setOnClickListener(null);
    ivGetGoodsView = null;
    tvIsGetGoodsView.setOnClickListener(null);
    tvIsGetGoodsView = null;
    btFirstView.setOnClickListener(null);
    btFirstView = null;
    btSecondView.setOnClickListener(null);
    btSecondView = null;
    btThirdView.setOnClickListener(null);
    btThirdView = null;
    tvGroupDetailView.setOnClickListener(null);
    tvGroupDetailView = null;
  }
}
