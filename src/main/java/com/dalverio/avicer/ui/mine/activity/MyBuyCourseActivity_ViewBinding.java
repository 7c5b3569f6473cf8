/*
 * Finds the purchased-courses screen's course list, top bar and refresh layout by id in a root
 * view and writes them into the activity's fields, and unbind sets them back to null. Without an
 * explicit root, the activity window's decor view is searched. unbind works once only; it throws
 * if the target was already cleared.
 */
package com.dalverio.avicer.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyBuyCourseActivity_ViewBinding implements Unbinder {
  private MyBuyCourseActivity target;

  @UiThread
  public MyBuyCourseActivity_ViewBinding(MyBuyCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBuyCourseActivity_ViewBinding(MyBuyCourseActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is missing or the view has
    // another class.
    target.rv_course = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rv_course'", RecyclerView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBuyCourseActivity target = this.target;
    // Guards against a second unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_course = null;
    target.topBar = null;
    target.refreshLayout = null;
  }
}
