/*
 * Looks up the required rv_list RecyclerView into the fragment's mRvList when constructed; unbind
 * clears that field and drops the target link, and can run only once.
 */
package com.dalverio.avicer.ui.air.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;

public class AirDetail3NewFragment_ViewBinding implements Unbinder {
  private AirDetail3NewFragment target;

  public AirDetail3NewFragment_ViewBinding(AirDetail3NewFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AirDetail3NewFragment target = this.target;
    // The target field doubles as the bound flag: null means unbind already ran, so a second call
    // throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
  }
}
