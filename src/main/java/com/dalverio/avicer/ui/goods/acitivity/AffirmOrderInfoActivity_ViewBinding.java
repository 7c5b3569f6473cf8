/*
 * Connects AffirmOrderInfoActivity's view fields to the views in its layout and sends clicks on
 * five views to the activity's onClick. The constructor finds each required view by id, casts it
 * to the field's type and assigns it. For the clickable views it also keeps the view in a field of
 * its own and installs a debouncing listener. unbind reverses this: it clears every field on the
 * activity, then detaches each stored listener, and it can run only once per binding.
 */
package com.dalverio.avicer.ui.goods.acitivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.qmui.QMUILinearLayout;

public class AffirmOrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bindings; unbind sets it to null, which is how a second unbind
   * is detected.
   */
  private AffirmOrderInfoActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners. sw_integral and
   * iv_question have no field on the activity, so these are the only references held to them.
   */
  private View viewSubmit;
  private View viewWalletCheck;
  private View viewCoupon;
  private View viewSwIntegral;
  private View viewQuestion;

  /**
   * Uses the window's decor view as the search root, so a view with a matching id anywhere in the
   * window can be bound.
   */
  public AffirmOrderInfoActivity_ViewBinding(AffirmOrderInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is not found in source, and its description string names
   * the field or method in that error. findRequiredViewAsType and castView also check that the
   * view has the expected class.
   */
  public AffirmOrderInfoActivity_ViewBinding(final AffirmOrderInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view long enough to cast it, store it and
    // attach the listener.
    View view;
    target.tv_goods_store = Utils.findRequiredViewAsType(source, R.id.tv_goods_store, "field 'tv_goods_store'", TextView.class);
    target.tv_receive_name = Utils.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'tv_receive_name'", TextView.class);
    target.ll_name = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'll_name'", LinearLayout.class);
    // The field close_tips is bound to the id close_tips_layout, so the field and id names differ
    // here. The same holds below for cousponsView, coupInfoView and posPriceView.
    target.close_tips = Utils.findRequiredViewAsType(source, R.id.close_tips_layout, "field 'close_tips'", LinearLayout.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.ll_virtual_tel = Utils.findRequiredViewAsType(source, R.id.ll_virtual_tel, "field 'll_virtual_tel'", LinearLayout.class);
    target.tv_receive_phone = Utils.findRequiredViewAsType(source, R.id.tv_receive_phone, "field 'tv_receive_phone'", TextView.class);
    target.tv_receive_address = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tv_receive_address'", TextView.class);
    target.tv_default = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tv_default'", TextView.class);
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", EditText.class);
    target.cousponsView = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'cousponsView'", TextView.class);
    target.tv_all_price = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tv_all_price'", TextView.class);
    target.tv_integral_tip = Utils.findRequiredViewAsType(source, R.id.tv_integral_tip, "field 'tv_integral_tip'", TextView.class);
    target.coupInfoView = Utils.findRequiredViewAsType(source, R.id.tv_more_coup, "field 'coupInfoView'", TextView.class);
    target.posPriceView = Utils.findRequiredViewAsType(source, R.id.pos_price, "field 'posPriceView'", TextView.class);
    target.tv_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
    // This view is both a field and a click target. It is found once without a type, then cast to
    // TextView for submitView, and the untyped reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submitView' and method 'onClick'");
    target.submitView = Utils.castView(view, R.id.submit, "field 'submitView'", TextView.class);
    viewSubmit = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after an earlier debounced
    // click, so a quick double tap on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners pass the clicked view to the same target.onClick, so the view's id is
        // what tells them apart.
        target.onClick(v);
      }
    });
    target.tv_expressage = Utils.findRequiredViewAsType(source, R.id.tv_expressage, "field 'tv_expressage'", TextView.class);
    target.rl_expressage = Utils.findRequiredViewAsType(source, R.id.rl_expressage, "field 'rl_expressage'", RelativeLayout.class);
    target.tv_couponName = Utils.findRequiredViewAsType(source, R.id.tv_couponName, "field 'tv_couponName'", TextView.class);
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    target.tv_integral_money = Utils.findRequiredViewAsType(source, R.id.tv_integral_money, "field 'tv_integral_money'", TextView.class);
    target.tv_wallet_money = Utils.findRequiredViewAsType(source, R.id.tv_wallet_money, "field 'tv_wallet_money'", TextView.class);
    target.tv_walletPay = Utils.findRequiredViewAsType(source, R.id.tv_walletPay, "field 'tv_walletPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_wallet_check, "field 'iv_wallet_check' and method 'onClick'");
    target.iv_wallet_check = Utils.castView(view, R.id.iv_wallet_check, "field 'iv_wallet_check'", ImageView.class);
    viewWalletCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_moreIcon = Utils.findRequiredViewAsType(source, R.id.iv_moreIcon, "field 'iv_moreIcon'", ImageView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'll_coupon' and method 'onClick'");
    target.ll_coupon = Utils.castView(view, R.id.ll_coupon, "field 'll_coupon'", LinearLayout.class);
    viewCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_coupon_price = Utils.findRequiredViewAsType(source, R.id.ll_coupon_price, "field 'll_coupon_price'", LinearLayout.class);
    target.ll_integral = Utils.findRequiredViewAsType(source, R.id.ll_integral, "field 'll_integral'", LinearLayout.class);
    target.ll_integral_price = Utils.findRequiredViewAsType(source, R.id.ll_integral_price, "field 'll_integral_price'", LinearLayout.class);
    // These four are bound as plain View with no class check, so any view class in the layout
    // fits.
    target.view_coupon = Utils.findRequiredView(source, R.id.view_coupon, "field 'view_coupon'");
    target.view_coupon_price = Utils.findRequiredView(source, R.id.view_coupon_price, "field 'view_coupon_price'");
    target.view_integral = Utils.findRequiredView(source, R.id.view_integral, "field 'view_integral'");
    target.view_integral_price = Utils.findRequiredView(source, R.id.view_integral_price, "field 'view_integral_price'");
    // ll_alone_buy must be a QMUILinearLayout, unlike the plain LinearLayout bindings around it,
    // or the typed lookup fails.
    target.ll_alone_buy = Utils.findRequiredViewAsType(source, R.id.ll_alone_buy, "field 'll_alone_buy'", QMUILinearLayout.class);
    target.ll_shopping_cart_buy = Utils.findRequiredViewAsType(source, R.id.ll_shopping_cart_buy, "field 'll_shopping_cart_buy'", LinearLayout.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.rv_goods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rv_goods'", RecyclerView.class);
    target.et_message = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'et_message'", EditText.class);
    target.et_invoice = Utils.findRequiredViewAsType(source, R.id.et_invoice, "field 'et_invoice'", EditText.class);
    // A click-only binding: the description names only the method, and the view is not assigned to
    // any activity field.
    view = Utils.findRequiredView(source, R.id.sw_integral, "method 'onClick'");
    viewSwIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_question, "method 'onClick'");
    viewQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the activity's fields first so the activity no longer holds the layout's views. Then it
   * detaches the five listeners, each of which captured target.
   */
  @Override
  public void unbind() {
    AffirmOrderInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_goods_store = null;
    target.tv_receive_name = null;
    target.ll_name = null;
    target.close_tips = null;
    target.ll_address = null;
    target.ll_virtual_tel = null;
    target.tv_receive_phone = null;
    target.tv_receive_address = null;
    target.tv_default = null;
    target.et_tel = null;
    target.cousponsView = null;
    target.tv_all_price = null;
    target.tv_integral_tip = null;
    target.coupInfoView = null;
    target.posPriceView = null;
    target.tv_goods_price = null;
    target.submitView = null;
    target.tv_expressage = null;
    target.rl_expressage = null;
    target.tv_couponName = null;
    target.tv_integral = null;
    target.tv_integral_money = null;
    target.tv_wallet_money = null;
    target.tv_walletPay = null;
    target.iv_wallet_check = null;
    target.iv_moreIcon = null;
    target.iv_status = null;
    target.ll_coupon = null;
    target.ll_coupon_price = null;
    target.ll_integral = null;
    target.ll_integral_price = null;
    target.view_coupon = null;
    target.view_coupon_price = null;
    target.view_integral = null;
    target.view_integral_price = null;
    target.ll_alone_buy = null;
    target.ll_shopping_cart_buy = null;
    target.iv_image = null;
    target.tv_goods_name = null;
    target.tv_size = null;
    target.tv_price = null;
    target.tv_num = null;
    target.rv_goods = null;
    target.et_message = null;
    target.et_invoice = null;

    // Setting the listener to null lets the anonymous listener, which holds the activity, be
    // collected even if the view itself is still alive.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewWalletCheck.setOnClickListener(null);
    viewWalletCheck = null;
    viewCoupon.setOnClickListener(null);
    viewCoupon = null;
    viewSwIntegral.setOnClickListener(null);
    viewSwIntegral = null;
    viewQuestion.setOnClickListener(null);
    viewQuestion = null;
  }
}
