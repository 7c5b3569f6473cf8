/*
 * Binds AccountSafeActivity's views in ButterKnife's style. The constructor finds the three view
 * fields and the four clickable rows under the source view and assigns the fields on the activity.
 * Each row's click is routed through a DebouncingOnClickListener to onViewClicked, passing the
 * clicked view. The row views are kept so unbind can detach their listeners before it clears every
 * reference. unbind may run once only.
 */
package com.dalverio.avicer.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  /**
   * Row references are held only so unbind can remove their listeners.
   */
  private View viewLlTel;

  private View viewLlUpdatePwd;

  private View viewLlUpdatePayPwd;

  private View viewLlDeleteAccount;

  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another type, and the
    // quoted text names the field in that error.
    target.mTpBar = Utils.findRequiredViewAsType(source, R.id.tp_bar, "field 'mTpBar'", TopBar.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'mTvTel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tel, "method 'onViewClicked'");
    viewLlTel = view;
    // DebouncingOnClickListener drops further clicks until the pending one has been handled, so a
    // double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_pwd, "method 'onViewClicked'");
    viewLlUpdatePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_pay_pwd, "method 'onViewClicked'");
    viewLlUpdatePayPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete_account, "method 'onViewClicked'");
    viewLlDeleteAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSafeActivity target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTpBar = null;
    target.mTvId = null;
    target.mTvTel = null;

    // Removing each listener drops the row's reference to the activity before the field is nulled.
    viewLlTel.setOnClickListener(null);
    viewLlTel = null;
    viewLlUpdatePwd.setOnClickListener(null);
    viewLlUpdatePwd = null;
    viewLlUpdatePayPwd.setOnClickListener(null);
    viewLlUpdatePayPwd = null;
    viewLlDeleteAccount.setOnClickListener(null);
    viewLlDeleteAccount = null;
  }
}
