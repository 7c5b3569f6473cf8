/*
 * Looks up the top bar, list and refresh layout needed by MyResearchListActivity and assigns them
 * to its fields. Each lookup is required and fails if its id is missing from the layout. No click
 * listeners are bound, so unbind only clears these three fields, and it throws if called a second
 * time.
 */
package com.dalverio.avicer.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyResearchListActivity_ViewBinding implements Unbinder {
  private MyResearchListActivity target;

  public MyResearchListActivity_ViewBinding(MyResearchListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyResearchListActivity_ViewBinding(MyResearchListActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyResearchListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mRvList = null;
    target.refreshLayout = null;
  }
}
