/*
 * Butter Knife binding for BingTelActivity: assigns the two input fields, send-code view, confirm
 * button, root layout and top bar, and attaches click listeners that forward to onViewClicked. The
 * clickable views are also kept in fields so unbind can detach their listeners.
 */
package com.dalverio.avicer.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.ClearEditText;
import com.dalverio.avicer.ui.view.TopBar;

public class BingTelActivity_ViewBinding implements Unbinder {
  private BingTelActivity target;

  /**
   * Held only so unbind can remove the listener set on it.
   */
  private View tvGetCodeView;

  private View btLoginView;

  public BingTelActivity_ViewBinding(BingTelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BingTelActivity_ViewBinding(final BingTelActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhones = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhones'", ClearEditText.class);
    target.mEtSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'mEtSmsCode'", ClearEditText.class);
    // Found once and used for both the field and the click listener; the description string
    // appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    tvGetCodeView = view;
    // Debouncing ignores further clicks until the main thread has processed the first, so a quick
    // double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'mBtRegister' and method 'onViewClicked'");
    target.mBtRegister = Utils.castView(view, R.id.bt_login, "field 'mBtRegister'", Button.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLinMain = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'mLinMain'", LinearLayout.class);
    target.mTpBar = Utils.findRequiredViewAsType(source, R.id.tp_bar, "field 'mTpBar'", TopBar.class);
  }

  @Override
  public void unbind() {
    BingTelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Later calls throw because target is cleared here.
    this.target = null;

    target.mEtPhones = null;
    target.mEtSmsCode = null;
    target.mTvGetCode = null;
    target.mBtRegister = null;
    target.mLinMain = null;
    target.mTpBar = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
  }
}
