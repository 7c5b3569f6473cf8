/*
 * ButterKnife binding for AirShowAddFragment. The constructor finds rv_list in the inflated view
 * and assigns it to mRvList, and unbind clears it.
 */
package com.dalverio.avicer.ui.airshow.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;

public class AirShowAddFragment_ViewBinding implements Unbinder {
  private AirShowAddFragment target;

  public AirShowAddFragment_ViewBinding(AirShowAddFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a RecyclerView.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AirShowAddFragment target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
  }
}
