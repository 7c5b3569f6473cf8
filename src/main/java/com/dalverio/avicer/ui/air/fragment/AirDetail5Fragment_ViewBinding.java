/*
 * Looks up the required rv_list RecyclerView into the fragment's mRvList when constructed; unbind
 * clears that field and the target link, and throws IllegalStateException if called a second time.
 */
package com.dalverio.avicer.ui.air.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;

public class AirDetail5Fragment_ViewBinding implements Unbinder {
  private AirDetail5Fragment target;

  public AirDetail5Fragment_ViewBinding(AirDetail5Fragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AirDetail5Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
  }
}
