/*
 * Connects OrderRefundDetailActivity's annotated fields to views in its layout and routes taps on
 * three of them to onViewClicked. The constructor looks up each id under source, casts the view to
 * the field's type and stores it on the target; if a view is missing or of the wrong type, the
 * quoted field description is used in the error. The three clickable views are also kept in view2,
 * view3 and view4 so that unbind can remove their listeners. unbind clears every field and
 * listener and throws if it is called a second time.
 */
package com.dalverio.avicer.ui.goods.acitivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;

public class OrderRefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private OrderRefundDetailActivity target;

  /**
   * Kept only so that unbind can detach the tkbh_app listener; view3 and view4 do the same for
   * qxsq_app and txthwl_app.
   */
  private View view2;

  private View view3;

  private View view4;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found.
   */
  public OrderRefundDetailActivity_ViewBinding(OrderRefundDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderRefundDetailActivity_ViewBinding(OrderRefundDetailActivity target, View source) {
    this.target = target;

    // view is reused for each clickable id. Its value is copied into view2, view3 or view4 before
    // the next lookup overwrites it.
    View view;
    target.mTpBar = Utils.findRequiredViewAsType(source, R.id.tp_bar, "field 'mTpBar'", TopBar.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mTyjlLayout = Utils.findRequiredViewAsType(source, R.id.tyjl_layout, "field 'mTyjlLayout'", LinearLayout.class);
    target.mGoodsRefundList = Utils.findRequiredViewAsType(source, R.id.goods_refund_list, "field 'mGoodsRefundList'", RecyclerView.class);
    target.mTkyyApp = Utils.findRequiredViewAsType(source, R.id.tkyy_app, "field 'mTkyyApp'", TextView.class);
    target.mTyjeApp = Utils.findRequiredViewAsType(source, R.id.tyje_app, "field 'mTyjeApp'", TextView.class);
    target.mSqsjApp = Utils.findRequiredViewAsType(source, R.id.sqsj_app, "field 'mSqsjApp'", TextView.class);
    // findRequiredView and castView are used here instead of findRequiredViewAsType because the
    // listener needs the raw view. The message names both the field and the method for error
    // reports.
    view = Utils.findRequiredView(source, R.id.tkbh_app, "field 'mTkbhApp' and method 'onViewClicked'");
    target.mTkbhApp = Utils.castView(view, R.id.tkbh_app, "field 'mTkbhApp'", TextView.class);
    view2 = view;
    // DebouncingOnClickListener ignores a tap that comes before clicks are re-enabled on the main
    // thread, so one quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvFefundStatus = Utils.findRequiredViewAsType(source, R.id.tv_refund_status, "field 'mTvFefundStatus'", TextView.class);
    target.mTvRestTime = Utils.findRequiredViewAsType(source, R.id.tv_rest_time, "field 'mTvRestTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qxsq_app, "field 'mQxsqApp' and method 'onViewClicked'");
    target.mQxsqApp = Utils.castView(view, R.id.qxsq_app, "field 'mQxsqApp'", Button.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txthwl_app, "field 'mTxthwlApp' and method 'onViewClicked'");
    target.mTxthwlApp = Utils.castView(view, R.id.txthwl_app, "field 'mTxthwlApp'", Button.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlRefundOp = Utils.findRequiredViewAsType(source, R.id.ll_refund_op, "field 'mLlRefundOp'", LinearLayout.class);
    target.layout_order_refund_applying = Utils.findRequiredViewAsType(source, R.id.layout_order_refund_applying, "field 'layout_order_refund_applying'", LinearLayout.class);
    target.layout_order_refund_base = Utils.findRequiredViewAsType(source, R.id.layout_order_refund_base, "field 'layout_order_refund_base'", LinearLayout.class);
    target.layout_order_refund_refused = Utils.findRequiredViewAsType(source, R.id.layout_order_refund_refused, "field 'layout_order_refund_refused'", LinearLayout.class);
    target.layout_order_refund_agree = Utils.findRequiredViewAsType(source, R.id.layout_order_refund_agree, "field 'layout_order_refund_agree'", LinearLayout.class);
    target.layout_order_refund_waiting = Utils.findRequiredViewAsType(source, R.id.layout_order_refund_waiting, "field 'layout_order_refund_waiting'", LinearLayout.class);
    target.layout_order_refund_success = Utils.findRequiredViewAsType(source, R.id.layout_order_refund_success, "field 'layout_order_refund_success'", LinearLayout.class);
  }

  /**
   * Clears the field references first and then detaches the three listeners. Throws
   * IllegalStateException if a previous unbind has already run.
   */
  @Override
  public void unbind() {
    OrderRefundDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTpBar = null;
    target.mIvStatus = null;
    target.mTyjlLayout = null;
    target.mGoodsRefundList = null;
    target.mTkyyApp = null;
    target.mTyjeApp = null;
    target.mSqsjApp = null;
    target.mTkbhApp = null;
    target.mTvFefundStatus = null;
    target.mTvRestTime = null;
    target.mQxsqApp = null;
    target.mTxthwlApp = null;
    target.mLlRefundOp = null;
    target.layout_order_refund_applying = null;
    target.layout_order_refund_base = null;
    target.layout_order_refund_refused = null;
    target.layout_order_refund_agree = null;
    target.layout_order_refund_waiting = null;
    target.layout_order_refund_success = null;

    // The listeners capture target, so a clickable view that outlived the activity would otherwise
    // keep it reachable.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
  }
}
