/*
 * Links MyPublishLiveFragment's list and refresh-layout fields to views in the inflated layout,
 * and nulls them on unbind.
 */
package com.dalverio.avicer.ui.mine.mypublish;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPublishLiveFragment_ViewBinding implements Unbinder {
  private MyPublishLiveFragment target;

  public MyPublishLiveFragment_ViewBinding(MyPublishLiveFragment target, View source) {
    this.target = target;

    // An exception that names the field is thrown here if either id is absent or bound to another
    // view type.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyPublishLiveFragment target = this.target;
    // A second unbind throws. Once the fields are nulled, the fragment's callbacks skip
    // finishRefresh on the cleared layout.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mRefreshLayout = null;
  }
}
