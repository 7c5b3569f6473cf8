/*
 * Wires UpdateTelActivity's annotated fields to the views with matching ids inside a root view,
 * and routes clicks on the code link and the submit button to its onViewClicked. Both click
 * listeners are debouncing, so rapid repeated taps are collapsed. unbind nulls every bound field
 * and detaches both listeners, and may run only once per binding.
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

public class UpdateTelActivity_ViewBinding implements Unbinder {
  private UpdateTelActivity target;

  private View tvGetCodeView;
  private View btLoginView;

  public UpdateTelActivity_ViewBinding(UpdateTelActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateTelActivity_ViewBinding(final UpdateTelActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception raised when the id is missing or the
    // view has another type.
    target.mEtPhones = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhones'", ClearEditText.class);
    target.mEtSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'mEtSmsCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    // Kept so unbind can remove the listener that was set on this view.
    tvGetCodeView = view;
    // The same onViewClicked handles both clickable views and tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_old_tel = Utils.findRequiredViewAsType(source, R.id.tv_old_tel, "field 'tv_old_tel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'mBtRegister' and method 'onViewClicked'");
    target.mBtRegister = Utils.castView(view, R.id.bt_login, "field 'mBtRegister'", Button.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLinMain = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'mLinMain'", LinearLayout.class);
    target.mTpBar = Utils.findRequiredViewAsType(source, R.id.tp_bar, "field 'mTpBar'", TopBar.class);
  }

  @Override
  public void unbind() {
    UpdateTelActivity target = this.target;
    // A second unbind fails here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhones = null;
    target.mEtSmsCode = null;
    target.mTvGetCode = null;
    target.tv_old_tel = null;
    target.mBtRegister = null;
    target.mLinMain = null;
    target.mTpBar = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
  }
}
