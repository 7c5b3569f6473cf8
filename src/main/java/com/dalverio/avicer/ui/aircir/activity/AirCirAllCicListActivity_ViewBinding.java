/*
 * Sets the tab-strip and pager fields of an AirCirAllCicListActivity and sends clicks on back,
 * publish and search to its onViewClicked; unbind reverses both steps. The constructor needs the
 * layout already in place. unbind may be called only once, since it throws when target is already
 * null.
 */
package com.dalverio.avicer.ui.aircir.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AirCirAllCicListActivity_ViewBinding implements Unbinder {
  private AirCirAllCicListActivity target;

  private View view2131296695;

  private View view2131297025;

  private View view2131297048;

  public AirCirAllCicListActivity_ViewBinding(AirCirAllCicListActivity target) {
    // Searches from the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AirCirAllCicListActivity_ViewBinding(final AirCirAllCicListActivity target, View source) {
    this.target = target;

    View view;
    target.mTbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'mTbLayout'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // These three views have no field on the activity. The private view fields are their only
    // references, kept so unbind can clear the listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_publish, "method 'onViewClicked'");
    view2131297025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    view2131297048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AirCirAllCicListActivity target = this.target;
    // target doubles as the still-bound flag and is cleared right away, so a second unbind fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbLayout = null;
    target.mViewPager = null;

    // Listeners are removed before the references are dropped, because each listener captures the
    // activity.
    view2131296695.setOnClickListener(null);
    view2131296695 = null;
    view2131297025.setOnClickListener(null);
    view2131297025 = null;
    view2131297048.setOnClickListener(null);
    view2131297048 = null;
  }
}
