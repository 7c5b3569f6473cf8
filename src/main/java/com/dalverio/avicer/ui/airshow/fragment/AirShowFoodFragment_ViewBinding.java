/*
 * ButterKnife binding for AirShowFoodFragment. The constructor assigns rv_right and refreshLayout
 * from the inflated view, and unbind sets both back to null.
 */
package com.dalverio.avicer.ui.airshow.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AirShowFoodFragment_ViewBinding implements Unbinder {
  private AirShowFoodFragment target;

  public AirShowFoodFragment_ViewBinding(AirShowFoodFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type.
    target.mRvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'mRvRight'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AirShowFoodFragment target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRight = null;
    target.refreshLayout = null;
  }
}
