/*
 * Binds DatasResearchListActivity's top bar, list, refresh layout and banner fields to views found
 * by id, and nulls them again through ButterKnife's Unbinder. The one-argument constructor
 * searches the activity window's decor view, and unbind may run only once.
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
import com.youth.banner.Banner;

public class DatasResearchListActivity_ViewBinding implements Unbinder {
  private DatasResearchListActivity target;

  @UiThread
  public DatasResearchListActivity_ViewBinding(DatasResearchListActivity target) {
    // The decor view covers the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DatasResearchListActivity_ViewBinding(DatasResearchListActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    // The field here is named refreshLayout, not mRefreshLayout, matching the activity's
    // declaration.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DatasResearchListActivity target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to its views.
    target.mTopBar = null;
    target.mRvList = null;
    target.refreshLayout = null;
    target.mBanner = null;
  }
}
