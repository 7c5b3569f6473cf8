/*
 * Binds CooperationActivity's top bar and its call row. The row's debounced click calls
 * onViewClicked with no arguments, matching that method's signature. unbind detaches the listener,
 * clears both references and throws if called twice.
 */
package com.dalverio.avicer.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;

public class CooperationActivity_ViewBinding implements Unbinder {
  private CooperationActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View viewLlCall;

  public CooperationActivity_ViewBinding(CooperationActivity target) {
    // Searches the whole activity layout through the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CooperationActivity_ViewBinding(final CooperationActivity target, View source) {
    this.target = target;

    View view;
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBar.class);
    view = Utils.findRequiredView(source, R.id.ll_call, "method 'onViewClicked'");
    viewLlCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, because the target method has no parameter.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CooperationActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;

    viewLlCall.setOnClickListener(null);
    viewLlCall = null;
  }
}
