/*
 * Binds CouponCodeActivity's input field and submit button and sends clicks on both to its
 * onClick(View). Each view is looked up by id, cast to its field type and stored on the activity.
 * Both views are also kept privately so that unbind() can remove their debounced listeners after
 * clearing the activity's fields.
 */
package com.dalverio.avicer.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;

public class CouponCodeActivity_ViewBinding implements Unbinder {
  private CouponCodeActivity target;

  private View view2131296554;
  private View view2131296448;

  /**
   * Looks up views in the decor view, so the activity's content view must be set first.
   */
  public CouponCodeActivity_ViewBinding(CouponCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponCodeActivity_ViewBinding(final CouponCodeActivity target, View source) {
    this.target = target;

    View view;
    // The input field also gets a click listener, so taps on it reach onClick as well, where only
    // btn_turn has a case.
    view = Utils.findRequiredView(source, R.id.et_coupon_code, "field 'mEtCouponCode' and method 'onClick'");
    target.mEtCouponCode = Utils.castView(view, R.id.et_coupon_code, "field 'mEtCouponCode'", EditText.class);
    view2131296554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_turn, "field 'mBtnTurn' and method 'onClick'");
    target.mBtnTurn = Utils.castView(view, R.id.btn_turn, "field 'mBtnTurn'", TextView.class);
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CouponCodeActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtCouponCode = null;
    target.mBtnTurn = null;

    // Clearing the listeners releases the anonymous handlers that capture the activity.
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
  }
}
