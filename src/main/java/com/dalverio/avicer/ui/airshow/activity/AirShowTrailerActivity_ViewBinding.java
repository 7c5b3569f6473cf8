/*
 * Assigns the trailer activity's RecyclerView, TopBar and SmartRefreshLayout fields from the
 * source view and nulls them on unbind, which works only once; no click listeners are bound.
 */
package com.dalverio.avicer.ui.airshow.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AirShowTrailerActivity_ViewBinding implements Unbinder {
  private AirShowTrailerActivity target;

  public AirShowTrailerActivity_ViewBinding(AirShowTrailerActivity target) {
    // The decor view is the lookup root, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AirShowTrailerActivity_ViewBinding(AirShowTrailerActivity target, View source) {
    this.target = target;

    target.rv_course = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rv_course'", RecyclerView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AirShowTrailerActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_course = null;
    target.topBar = null;
    target.refreshLayout = null;
  }
}
