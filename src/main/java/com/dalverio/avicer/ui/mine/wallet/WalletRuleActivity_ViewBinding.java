/*
 * Binds WalletRuleActivity's only view field, the top bar, through ButterKnife and nulls it on
 * unbind. The one-argument constructor looks the view up from the activity window's decor view. A
 * missing view throws, and a second unbind throws IllegalStateException.
 */
package com.dalverio.avicer.ui.mine.wallet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;

public class WalletRuleActivity_ViewBinding implements Unbinder {
  private WalletRuleActivity target;

  public WalletRuleActivity_ViewBinding(WalletRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletRuleActivity_ViewBinding(WalletRuleActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
  }

  @Override
  public void unbind() {
    WalletRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
  }
}
