/*
 * Looks up a TopBar, a RecyclerView and a SmartRefreshLayout by id and stores them in a
 * TaFocusActivity's fields, then sets those fields back to null on unbind. The one-argument
 * constructor searches the activity's window decor view.
 */
package com.dalverio.avicer.ui.mine.myfocus;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaFocusActivity_ViewBinding implements Unbinder {
  private TaFocusActivity target;

  public TaFocusActivity_ViewBinding(TaFocusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaFocusActivity_ViewBinding(TaFocusActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mRvFans = Utils.findRequiredViewAsType(source, R.id.rv_fans, "field 'mRvFans'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TaFocusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of touching the
    // activity again.
    this.target = null;

    target.mTopBar = null;
    target.mRvFans = null;
    target.mRefreshLayout = null;
  }
}
