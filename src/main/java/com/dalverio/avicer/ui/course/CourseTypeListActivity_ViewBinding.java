/*
 * Binds CourseTypeListActivity's top bar, refresh layout and category grid to their views by id,
 * and nulls those fields on unbind.
 */
package com.dalverio.avicer.ui.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseTypeListActivity_ViewBinding implements Unbinder {
  private CourseTypeListActivity target;

  /**
   * Looks the views up under the activity window's decor view.
   */
  public CourseTypeListActivity_ViewBinding(CourseTypeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseTypeListActivity_ViewBinding(CourseTypeListActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type; the quoted field name
    // appears in that failure message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rv_type = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rv_type'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseTypeListActivity target = this.target;
    // unbind works once; a repeat call throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mRefreshLayout = null;
    target.rv_type = null;
  }
}
