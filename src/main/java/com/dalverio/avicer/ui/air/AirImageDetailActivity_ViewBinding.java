/*
 * Connects AirImageDetailActivity to its layout. The constructor finds the tab strip, pager and
 * banner by id, stores them in the activity's fields, and wires the back icon to onViewClicked.
 * unbind reverses this by nulling those fields and removing the click listener, and it may run
 * only once.
 */
package com.dalverio.avicer.ui.air;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AirImageDetailActivity_ViewBinding implements Unbinder {
  private AirImageDetailActivity target;

  private View view2131296695;

  @UiThread
  public AirImageDetailActivity_ViewBinding(AirImageDetailActivity target) {
    // When no source view is given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirImageDetailActivity_ViewBinding(final AirImageDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or has another type, so a layout mismatch fails at
    // bind time.
    target.mTbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'mTbLayout'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296695 = view;
    // The debouncing listener ignores extra taps made in quick succession before it hands the
    // click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AirImageDetailActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbLayout = null;
    target.mViewPager = null;
    target.mBanner = null;

    view2131296695.setOnClickListener(null);
    view2131296695 = null;
  }
}
