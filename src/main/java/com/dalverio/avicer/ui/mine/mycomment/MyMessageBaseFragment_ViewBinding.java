/*
 * Connects MyMessageBaseFragment to its layout: the constructor finds the list and refresh views
 * by id in the given root view and stores them on the fragment, and unbind clears them again.
 */
package com.dalverio.avicer.ui.mine.mycomment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.LineRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyMessageBaseFragment_ViewBinding implements Unbinder {
  private MyMessageBaseFragment target;

  public MyMessageBaseFragment_ViewBinding(MyMessageBaseFragment target, View source) {
    this.target = target;

    target.mRvFans = Utils.findRequiredViewAsType(source, R.id.rv_fans, "field 'mRvFans'", LineRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyMessageBaseFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvFans = null;
    target.refreshLayout = null;
  }
}
