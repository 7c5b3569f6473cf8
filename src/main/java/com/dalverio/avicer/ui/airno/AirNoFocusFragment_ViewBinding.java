/*
 * Binds the follow screen's tab bar, list and refresh layout by id, requiring each one to exist
 * with the expected type, and clears them on unbind.
 */
package com.dalverio.avicer.ui.airno;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.PowerfulRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AirNoFocusFragment_ViewBinding implements Unbinder {
  private AirNoFocusFragment target;

  public AirNoFocusFragment_ViewBinding(AirNoFocusFragment target, View source) {
    this.target = target;

    target.mTbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'mTbLayout'", MagicIndicator.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", PowerfulRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AirNoFocusFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null lets the fragment drop its references to the old view hierarchy.
    target.mTbLayout = null;
    target.mRvList = null;
    target.mRefreshLayout = null;
  }
}
