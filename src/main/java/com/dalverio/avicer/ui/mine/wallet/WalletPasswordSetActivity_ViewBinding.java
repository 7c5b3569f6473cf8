/*
 * Binds the five annotated view fields of WalletPasswordSetActivity to views found by id and sets
 * them back to null in unbind.
 */
package com.dalverio.avicer.ui.mine.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.ui.view.VerifyCodeView2;

public class WalletPasswordSetActivity_ViewBinding implements Unbinder {
  private WalletPasswordSetActivity target;

  public WalletPasswordSetActivity_ViewBinding(WalletPasswordSetActivity target) {
    // The search root is the window's decor view, so this constructor has to run after the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public WalletPasswordSetActivity_ViewBinding(WalletPasswordSetActivity target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view type differs, and the quoted field
    // name goes into the message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'mTvTel'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", VerifyCodeView2.class);
  }

  @Override
  public void unbind() {
    WalletPasswordSetActivity target = this.target;
    // Calling unbind again throws, so bindings are cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared.
    this.target = null;

    target.mTopBar = null;
    target.mTvTel = null;
    target.tv_ok = null;
    target.tv_hint = null;
    target.mEtCode = null;
  }
}
