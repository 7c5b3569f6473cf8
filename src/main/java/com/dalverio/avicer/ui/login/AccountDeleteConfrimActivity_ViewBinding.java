/*
 * Butter Knife binding for AccountDeleteConfrimActivity: assigns the top bar, phone label, code
 * input, send-code button and confirm button from the given root, and unbind sets them back to
 * null.
 */
package com.dalverio.avicer.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;

public class AccountDeleteConfrimActivity_ViewBinding implements Unbinder {
  private AccountDeleteConfrimActivity target;

  public AccountDeleteConfrimActivity_ViewBinding(
      AccountDeleteConfrimActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AccountDeleteConfrimActivity_ViewBinding(AccountDeleteConfrimActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view cannot be cast to the field type, so
    // binding fails early instead of leaving a null field.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'mTvTel'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mTvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'mTvOk'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountDeleteConfrimActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTvTel = null;
    target.mEtCode = null;
    target.mTvCode = null;
    target.mTvOk = null;
  }
}
