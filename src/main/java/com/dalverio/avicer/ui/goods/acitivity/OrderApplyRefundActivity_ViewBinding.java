/*
 * Connects the activity's annotated fields to views found by id under a root view. Clicks on the
 * contact, reason and submit views are routed to onViewClicked through debouncing listeners. Each
 * lookup throws if the view is missing or has the wrong type, and its message names the field.
 * unbind clears every field and listener, and calling it a second time throws
 * IllegalStateException.
 */
package com.dalverio.avicer.ui.goods.acitivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;

public class OrderApplyRefundActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a repeated call.
   */
  private OrderApplyRefundActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View llContractView;

  private View refundReasonLayoutView;

  private View submitApplicationView;

  public OrderApplyRefundActivity_ViewBinding(OrderApplyRefundActivity target) {
    // Uses the window's decor view as the root, so the activity layout must already be set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public OrderApplyRefundActivity_ViewBinding(final OrderApplyRefundActivity target, View source) {
    this.target = target;

    View view;
    target.mTpBar = Utils.findRequiredViewAsType(source, R.id.tp_bar, "field 'mTpBar'", TopBar.class);
    target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mTvHeader'", TextView.class);
    target.mIvLoc = Utils.findRequiredViewAsType(source, R.id.iv_loc, "field 'mIvLoc'", ImageView.class);
    target.mTvCustomname = Utils.findRequiredViewAsType(source, R.id.tv_customname, "field 'mTvCustomname'", TextView.class);
    target.mTvCustomphone = Utils.findRequiredViewAsType(source, R.id.tv_customphone, "field 'mTvCustomphone'", TextView.class);
    target.mCustomaddress = Utils.findRequiredViewAsType(source, R.id.customaddress, "field 'mCustomaddress'", TextView.class);
    target.mMerchantIcon = Utils.findRequiredViewAsType(source, R.id.merchant_icon, "field 'mMerchantIcon'", ImageView.class);
    target.mMerchantName = Utils.findRequiredViewAsType(source, R.id.merchant_name, "field 'mMerchantName'", TextView.class);
    target.mLlMerchant = Utils.findRequiredViewAsType(source, R.id.ll_merchant, "field 'mLlMerchant'", LinearLayout.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mContract = Utils.findRequiredViewAsType(source, R.id.contract, "field 'mContract'", TextView.class);
    // One lookup serves both the field and the click source, and the message names both if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.ll_contract, "field 'mLlContract' and method 'onViewClicked'");
    target.mLlContract = Utils.castView(view, R.id.ll_contract, "field 'mLlContract'", LinearLayout.class);
    llContractView = view;
    // The listener filters rapid repeated taps, so one quick burst reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefundReason = Utils.findRequiredViewAsType(source, R.id.refund_reason, "field 'mRefundReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refund_reason_layout, "field 'mRefundReasonLayout' and method 'onViewClicked'");
    target.mRefundReasonLayout = Utils.castView(view, R.id.refund_reason_layout, "field 'mRefundReasonLayout'", LinearLayout.class);
    refundReasonLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefundAmount = Utils.findRequiredViewAsType(source, R.id.refund_amount, "field 'mRefundAmount'", TextView.class);
    target.mEditReason = Utils.findRequiredViewAsType(source, R.id.edit_reason, "field 'mEditReason'", EditText.class);
    target.mRefundPics = Utils.findRequiredViewAsType(source, R.id.refund_pics, "field 'mRefundPics'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit_application, "field 'mSubmitApplication' and method 'onViewClicked'");
    target.mSubmitApplication = Utils.castView(view, R.id.submit_application, "field 'mSubmitApplication'", TextView.class);
    submitApplicationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlRefundAmount = Utils.findRequiredViewAsType(source, R.id.ll_refund_amount, "field 'mLlRefundAmount'", LinearLayout.class);
    target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.refund_amount1, "field 'mEtAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderApplyRefundActivity target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared so the activity no longer holds its views after unbinding.
    target.mTpBar = null;
    target.mTvHeader = null;
    target.mIvLoc = null;
    target.mTvCustomname = null;
    target.mTvCustomphone = null;
    target.mCustomaddress = null;
    target.mMerchantIcon = null;
    target.mMerchantName = null;
    target.mLlMerchant = null;
    target.ll_address = null;
    target.mRecycler = null;
    target.mContract = null;
    target.mLlContract = null;
    target.mRefundReason = null;
    target.mRefundReasonLayout = null;
    target.mRefundAmount = null;
    target.mEditReason = null;
    target.mRefundPics = null;
    target.mSubmitApplication = null;
    target.mLlRefundAmount = null;
    target.mEtAmount = null;

    // Listeners are removed so the views stop calling back into the released target.
    llContractView.setOnClickListener(null);
    llContractView = null;
    refundReasonLayoutView.setOnClickListener(null);
    refundReasonLayoutView = null;
    submitApplicationView.setOnClickListener(null);
    submitApplicationView = null;
  }
}
