/*
 * Binds the three views the news list fragment needs by id from the root view, requiring each one
 * to exist with the expected type, and clears them again on unbind.
 */
package com.dalverio.avicer.ui.airno;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TipView;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.PowerfulRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AirNoBaseFragment_ViewBinding implements Unbinder {
  private AirNoBaseFragment target;

  public AirNoBaseFragment_ViewBinding(AirNoBaseFragment target, View source) {
    this.target = target;

    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'", TipView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mRvNews'", PowerfulRecyclerView.class);
  }

  @Override
  public void unbind() {
    AirNoBaseFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the fragment's references to the old view hierarchy.
    target.mTipView = null;
    target.mRefreshLayout = null;
    target.mRvNews = null;
  }
}
