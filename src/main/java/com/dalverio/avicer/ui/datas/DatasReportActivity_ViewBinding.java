/*
 * Attaches DatasReportActivity's three view fields to views found by id, in either the activity's
 * decor view or a given root view. unbind clears them again and throws if called a second time.
 */
package com.dalverio.avicer.ui.datas;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DatasReportActivity_ViewBinding implements Unbinder {
  private DatasReportActivity target;

  @UiThread
  public DatasReportActivity_ViewBinding(DatasReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DatasReportActivity_ViewBinding(DatasReportActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the layout and
    // these fields must stay in agreement.
    target.tb_layout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tb_layout'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.bar_order, "field 'mTopBar'", TopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DatasReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_layout = null;
    target.viewPager = null;
    target.mTopBar = null;
  }
}
