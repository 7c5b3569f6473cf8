/*
 * Binds PayConfimActivity's pay button, price text, the two selection icons and the two pay-method
 * rows to their views by id, and nulls those fields on unbind. The unbind call must come after
 * binding and may be made only once.
 */
package com.dalverio.avicer.ui.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;

public class PayConfimActivity_ViewBinding implements Unbinder {
  private PayConfimActivity target;

  /**
   * Looks all six views up under the activity window's decor view.
   */
  public PayConfimActivity_ViewBinding(PayConfimActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayConfimActivity_ViewBinding(PayConfimActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is not of the expected class; the quoted
    // field name is used in the failure message.
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.iv_select1 = Utils.findRequiredViewAsType(source, R.id.iv_select1, "field 'iv_select1'", ImageView.class);
    target.ll_wx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'll_wx'", LinearLayout.class);
    target.ll_zfb = Utils.findRequiredViewAsType(source, R.id.ll_zfb, "field 'll_zfb'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PayConfimActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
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
