/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout fields to their views in the inflated
 * layout, and nulls them again when unbinding.
 */
package com.dalverio.avicer.ui.airno.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserRecBaseFragment_ViewBinding implements Unbinder {
  private UserRecBaseFragment target;

  @UiThread
  public UserRecBaseFragment_ViewBinding(UserRecBaseFragment target, View source) {
    this.target = target;

    target.mRvFans = Utils.findRequiredViewAsType(source, R.id.rv_fans, "field 'mRvFans'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserRecBaseFragment target = this.target;
    // Calling unbind a second time throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvFans = null;
    target.refreshLayout = null;
  }
}
