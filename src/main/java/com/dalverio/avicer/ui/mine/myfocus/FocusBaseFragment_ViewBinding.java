/*
 * Connects FocusBaseFragment's list and refresh layout to its layout. Each view is looked up by
 * id, must exist with the expected type, and is written into the fragment's fields. unbind clears
 * those fields and drops the fragment reference.
 */
package com.dalverio.avicer.ui.mine.myfocus;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.LineRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FocusBaseFragment_ViewBinding implements Unbinder {
  private FocusBaseFragment target;

  public FocusBaseFragment_ViewBinding(FocusBaseFragment target, View source) {
    this.target = target;

    target.mRvFans = Utils.findRequiredViewAsType(source, R.id.rv_fans, "field 'mRvFans'", LineRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FocusBaseFragment target = this.target;
    // Calling unbind twice throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvFans = null;
    target.refreshLayout = null;
  }
}
