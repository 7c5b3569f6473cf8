/*
 * ButterKnife binding for AirShowLiveFragment. It fills mRvRight and refreshLayout from the view
 * given to the constructor, and unbind nulls them again.
 */
package com.dalverio.avicer.ui.airshow.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AirShowLiveFragment_ViewBinding implements Unbinder {
  private AirShowLiveFragment target;

  public AirShowLiveFragment_ViewBinding(AirShowLiveFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes these lookups throw.
    target.mRvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'mRvRight'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AirShowLiveFragment target = this.target;
    // Unbinding a second time throws, because the target reference was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRight = null;
    target.refreshLayout = null;
  }
}
