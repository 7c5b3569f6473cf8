/*
 * Links the image fragment's list field to the view with id rv_list when bound, and sets that
 * field back to null on unbind. Calling unbind a second time throws, because the target reference
 * is cleared after the first call.
 */
package com.dalverio.avicer.ui.air.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;

public class AirImageDetail1Fragment_ViewBinding implements Unbinder {
  private AirImageDetail1Fragment target;

  public AirImageDetail1Fragment_ViewBinding(AirImageDetail1Fragment target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no rv_list view or it is not a RecyclerView.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AirImageDetail1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
  }
}
