/*
 * Connects AirCirSquareFragment to its layout by looking up the required feed list and refresh
 * views by id and storing them in the fragment's fields; a missing or wrongly typed view throws at
 * bind time. unbind nulls both fields and throws if called a second time.
 */
package com.dalverio.avicer.ui.aircir;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AirCirSquareFragment_ViewBinding implements Unbinder {
  private AirCirSquareFragment target;

  public AirCirSquareFragment_ViewBinding(AirCirSquareFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AirCirSquareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.refreshLayout = null;
  }
}
