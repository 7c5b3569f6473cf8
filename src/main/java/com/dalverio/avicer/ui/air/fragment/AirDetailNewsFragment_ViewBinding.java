/*
 * Links the fragment's list field to the view with id rv_data on bind, and clears that field on
 * unbind. A second unbind throws because the target reference is nulled after the first.
 */
package com.dalverio.avicer.ui.air.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;

public class AirDetailNewsFragment_ViewBinding implements Unbinder {
  private AirDetailNewsFragment target;

  public AirDetailNewsFragment_ViewBinding(AirDetailNewsFragment target, View source) {
    this.target = target;

    // Throws if the layout has no rv_data view or it is not a RecyclerView.
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AirDetailNewsFragment target = this.target;
    // Guards against unbinding twice, since the target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvData = null;
  }
}
