/*
 * Binds AirDetail2Fragment's RecyclerView by id into its field; unbind nulls it and throws if
 * called twice.
 */
package com.dalverio.avicer.ui.air.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;

public class AirDetail2Fragment_ViewBinding implements Unbinder {
  private AirDetail2Fragment target;

  public AirDetail2Fragment_ViewBinding(AirDetail2Fragment target, View source) {
    this.target = target;

    // Required lookup: a missing id or wrong view type fails during binding.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AirDetail2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
  }
}
