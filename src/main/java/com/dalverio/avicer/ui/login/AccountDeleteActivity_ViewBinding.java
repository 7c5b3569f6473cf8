/*
 * Butter Knife binding for AccountDeleteActivity: finds the top bar and the next button under the
 * given root, the window's decor view by default, and assigns them to the activity's fields.
 */
package com.dalverio.avicer.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;

public class AccountDeleteActivity_ViewBinding implements Unbinder {
  private AccountDeleteActivity target;

  public AccountDeleteActivity_ViewBinding(AccountDeleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountDeleteActivity_ViewBinding(AccountDeleteActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view cannot be cast to the field type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvNext'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountDeleteActivity target = this.target;
    // Unbinding twice is rejected because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTvNext = null;
  }
}
