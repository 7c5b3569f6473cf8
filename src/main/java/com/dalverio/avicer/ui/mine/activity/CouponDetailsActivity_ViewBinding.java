/*
 * Binds CouponDetailsActivity's labels, layouts, top bar and two buttons, and sends clicks on both
 * buttons to its onClick(View). Each required view is found by id and cast to its field type; a
 * missing or mismatched view fails at bind time with the field's name. The two clickable views are
 * kept in private fields so that unbind() can remove their debounced listeners after clearing
 * every activity field. unbind() works once; a second call throws.
 */
package com.dalverio.avicer.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;

public class CouponDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() nulls it, and that marks the binding as cleared.
   */
  private CouponDetailsActivity target;

  /**
   * The share and use buttons, held only so their listeners can be removed in unbind().
   */
  private View view2131296438;
  private View view2131296439;

  /**
   * Looks up views in the decor view, so the content view must be set before this runs.
   */
  public CouponDetailsActivity_ViewBinding(CouponDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponDetailsActivity_ViewBinding(final CouponDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'mTvCouponName'", TextView.class);
    target.mTvCouponDes = Utils.findRequiredViewAsType(source, R.id.tv_coupon_des, "field 'mTvCouponDes'", TextView.class);
    target.mLlPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'mLlPrice'", LinearLayout.class);
    target.mTvLinmitPrice = Utils.findRequiredViewAsType(source, R.id.tv_linmit_price, "field 'mTvLinmitPrice'", TextView.class);
    target.mTvCouponDate = Utils.findRequiredViewAsType(source, R.id.tv_coupon_date, "field 'mTvCouponDate'", TextView.class);
    // The share button is both a field and a click target, so it is found once and cast, and the
    // same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_coupon_share, "field 'mBtnCouponShare' and method 'onClick'");
    target.mBtnCouponShare = Utils.castView(view, R.id.btn_coupon_share, "field 'mBtnCouponShare'", Button.class);
    view2131296438 = view;
    // The debounced listener drops repeated clicks that arrive in quick succession before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCouponPonson = Utils.findRequiredViewAsType(source, R.id.tv_coupon_ponson, "field 'mTvCouponPonson'", TextView.class);
    target.tvprice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvprice'", TextView.class);
    target.tvcoupondes2 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_des2, "field 'tvcoupondes2'", TextView.class);
    target.mtvsign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mtvsign'", TextView.class);
    target.tv_kefu = Utils.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tv_kefu'", TextView.class);
    target.tv_partGoods = Utils.findRequiredViewAsType(source, R.id.tv_partGoods, "field 'tv_partGoods'", TextView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.tv_coupon_code = Utils.findRequiredViewAsType(source, R.id.tv_coupon_code, "field 'tv_coupon_code'", TextView.class);
    target.ll_useDes = Utils.findRequiredViewAsType(source, R.id.ll_useDes, "field 'll_useDes'", RelativeLayout.class);
    // The use button has no activity field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.btn_coupon_touse, "method 'onClick'");
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CouponDetailsActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every injected field, so the activity's code must not touch these views after unbind.
    target.mTvCouponName = null;
    target.mTvCouponDes = null;
    target.mLlPrice = null;
    target.mTvLinmitPrice = null;
    target.mTvCouponDate = null;
    target.mBtnCouponShare = null;
    target.mTvCouponPonson = null;
    target.tvprice = null;
    target.tvcoupondes2 = null;
    target.mtvsign = null;
    target.tv_kefu = null;
    target.tv_partGoods = null;
    target.mTopBar = null;
    target.tv_coupon_code = null;
    target.ll_useDes = null;

    // Detaches the listeners so the buttons no longer reference handlers that capture the
    // activity, then drops the button references.
    view2131296438.setOnClickListener(null);
    view2131296438 = null;
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
  }
}
