/*
 * Connects AirCirMyFragment to its layout by looking up the required list and refresh views by id
 * and storing them in the fragment's fields; a missing or wrongly typed view throws at bind time.
 * unbind nulls both fields and throws if the binding was already cleared.
 */
package com.dalverio.avicer.ui.aircir;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.LineRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AirCirMyFragment_ViewBinding implements Unbinder {
  private AirCirMyFragment target;

  public AirCirMyFragment_ViewBinding(AirCirMyFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", LineRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AirCirMyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.refreshLayout = null;
  }
}
