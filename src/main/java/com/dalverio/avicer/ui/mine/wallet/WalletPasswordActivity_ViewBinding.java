/*
 * Binds the four annotated view fields of WalletPasswordActivity to views found by id and clears
 * them in unbind.
 */
package com.dalverio.avicer.ui.mine.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.ui.view.VerifyCodeView;

public class WalletPasswordActivity_ViewBinding implements Unbinder {
  private WalletPasswordActivity target;

  public WalletPasswordActivity_ViewBinding(WalletPasswordActivity target) {
    // The decor view is the search root, so this constructor needs the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  public WalletPasswordActivity_ViewBinding(WalletPasswordActivity target, View source) {
    this.target = target;

    // The lookup throws if the view is missing or has the wrong type; the field name is used in
    // that error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'mTvTel'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", VerifyCodeView.class);
    target.mTvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletPasswordActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTvTel = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
  }
}
