/*
 * Binds DatasReportListActivity's top bar, list and refresh layout fields to views found by id,
 * and clears them again through ButterKnife's Unbinder. The one-argument constructor searches the
 * activity window's decor view, and unbind may run only once.
 */
package com.dalverio.avicer.ui.datas;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DatasReportListActivity_ViewBinding implements Unbinder {
  private DatasReportListActivity target;

  @UiThread
  public DatasReportListActivity_ViewBinding(DatasReportListActivity target) {
    // Searching the decor view covers the whole activity layout, so the content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DatasReportListActivity_ViewBinding(DatasReportListActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DatasReportListActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to its views.
    target.mTopBar = null;
    target.mRvList = null;
    target.mRefreshLayout = null;
  }
}
