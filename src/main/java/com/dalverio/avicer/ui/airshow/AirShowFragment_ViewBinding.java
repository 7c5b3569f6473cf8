/*
 * Binds the fragment's view fields and click handlers to its layout and undoes both in unbind.
 * Each of the five clickable views routes its clicks to onViewClicked. Their references are kept
 * in fields so that unbind can detach the listeners. ll_air_trailer is bound only for its click
 * and has no field on the fragment. All lookups fail if an id is missing or a view has the wrong
 * type.
 */
package com.dalverio.avicer.ui.airshow;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AirShowFragment_ViewBinding implements Unbinder {
  private AirShowFragment target;

  /**
   * Kept only so unbind can remove the click listeners attached in the constructor.
   */
  private View airTrailerView;
  private View airShow1View;
  private View airShow2View;
  private View airShow3View;
  private View airShow4View;

  public AirShowFragment_ViewBinding(final AirShowFragment target, View source) {
    this.target = target;

    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mTbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'mTbLayout'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // The view is found untyped and then cast. The plain View gets the listener and the cast
    // result goes into the field. The message names both field and method, so a failure points at
    // both bindings.
    view = Utils.findRequiredView(source, R.id.ll_air_show1, "field 'mLlAirShow1' and method 'onViewClicked'");
    target.mLlAirShow1 = Utils.castView(view, R.id.ll_air_show1, "field 'mLlAirShow1'", LinearLayout.class);
    airShow1View = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a quick double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_air_show2, "field 'mLlAirShow2' and method 'onViewClicked'");
    target.mLlAirShow2 = Utils.castView(view, R.id.ll_air_show2, "field 'mLlAirShow2'", LinearLayout.class);
    airShow2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_air_show3, "field 'mLlAirShow3' and method 'onViewClicked'");
    target.mLlAirShow3 = Utils.castView(view, R.id.ll_air_show3, "field 'mLlAirShow3'", LinearLayout.class);
    airShow3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_air_show4, "field 'mLlAirShow4' and method 'onViewClicked'");
    target.mLlAirShow4 = Utils.castView(view, R.id.ll_air_show4, "field 'mLlAirShow4'", LinearLayout.class);
    airShow4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_appbar = Utils.findRequiredViewAsType(source, R.id.ll_appbar, "field 'll_appbar'", LinearLayout.class);
    // The trailer entry has no field on the fragment, so it is looked up only to attach the click
    // handler. Its message mentions the method alone.
    view = Utils.findRequiredView(source, R.id.ll_air_trailer, "method 'onViewClicked'");
    airTrailerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AirShowFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mTbLayout = null;
    target.mViewPager = null;
    target.mLlAirShow1 = null;
    target.mLlAirShow2 = null;
    target.mLlAirShow3 = null;
    target.mLlAirShow4 = null;
    target.ll_appbar = null;

    // Removing the listeners stops the views from calling back into the fragment after unbind; the
    // stored references are then dropped.
    airShow1View.setOnClickListener(null);
    airShow1View = null;
    airShow2View.setOnClickListener(null);
    airShow2View = null;
    airShow3View.setOnClickListener(null);
    airShow3View = null;
    airShow4View.setOnClickListener(null);
    airShow4View = null;
    airTrailerView.setOnClickListener(null);
    airTrailerView = null;
  }
}
