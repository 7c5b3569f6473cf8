/*
 * Connects MyCollectBaseFragment's list and refresh layout fields to the views found under the
 * given root, and sets them back to null on unbind.
 */
package com.dalverio.avicer.ui.mine.mycollect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCollectBaseFragment_ViewBinding implements Unbinder {
  private MyCollectBaseFragment target;

  @UiThread
  public MyCollectBaseFragment_ViewBinding(MyCollectBaseFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // contain both views.
    target.rvCollect = Utils.findRequiredViewAsType(source, R.id.rv_collect, "field 'rvCollect'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectBaseFragment target = this.target;
    // Only the first unbind succeeds; a repeat throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCollect = null;
    target.refreshLayout = null;
  }
}
