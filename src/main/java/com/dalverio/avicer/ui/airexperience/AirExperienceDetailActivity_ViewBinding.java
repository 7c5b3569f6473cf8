/*
 * Binds AirExperienceDetailActivity's fields to views found under a root view and routes clicks on
 * the plane name, phone, charter and buy views to its onViewClicked. Lookups run in the
 * constructor and throw at once if a required id is missing or has the wrong type. The four
 * clickable views are also held in this binding's fields until unbind clears the activity's
 * fields, removes the listeners and drops the target. After that, unbind throws if called again.
 */
package com.dalverio.avicer.ui.airexperience;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;

public class AirExperienceDetailActivity_ViewBinding implements Unbinder {
  private AirExperienceDetailActivity target;

  /**
   * References used only by unbind to remove click listeners; set in the constructor, nulled in
   * unbind.
   */
  private View tvGoPlaneView;

  private View llTelView;

  private View llCharterView;

  private View llBuyView;

  /**
   * Searches from the decor view, so ids anywhere in the activity's window resolve.
   */
  public AirExperienceDetailActivity_ViewBinding(AirExperienceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AirExperienceDetailActivity_ViewBinding(final AirExperienceDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mIvContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'mIvContent'", ImageView.class);
    target.mTvPlaceStart = Utils.findRequiredViewAsType(source, R.id.tv_place_start, "field 'mTvPlaceStart'", TextView.class);
    target.mTvPlaceCStart = Utils.findRequiredViewAsType(source, R.id.tv_placec_start, "field 'mTvPlaceCStart'", TextView.class);
    target.mTvPlaceEnd = Utils.findRequiredViewAsType(source, R.id.tv_place_end, "field 'mTvPlaceEnd'", TextView.class);
    target.mTvPlaceCEnd = Utils.findRequiredViewAsType(source, R.id.tv_placec_end, "field 'mTvPlaceCEnd'", TextView.class);
    // tv_go_plane is both a bound field and a click target, so the same view instance is cast,
    // stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_go_plane, "field 'mTvGoPlane' and method 'onViewClicked'");
    target.mTvGoPlane = Utils.castView(view, R.id.tv_go_plane, "field 'mTvGoPlane'", TextView.class);
    tvGoPlaneView = view;
    // Debounced so rapid repeat taps on the plane name reach onViewClicked once rather than
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvGoPlaneSeats = Utils.findRequiredViewAsType(source, R.id.tv_go_plane_seats, "field 'mTvGoPlaneSeats'", TextView.class);
    target.mTvTimeDay = Utils.findRequiredViewAsType(source, R.id.tv_time_day, "field 'mTvTimeDay'", TextView.class);
    target.mTvTimeWeek = Utils.findRequiredViewAsType(source, R.id.tv_time_week, "field 'mTvTimeWeek'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tel, "field 'mLlTel' and method 'onViewClicked'");
    target.mLlTel = Utils.castView(view, R.id.ll_tel, "field 'mLlTel'", LinearLayout.class);
    llTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_charter, "field 'mLlCharter' and method 'onViewClicked'");
    target.mLlCharter = Utils.castView(view, R.id.ll_charter, "field 'mLlCharter'", LinearLayout.class);
    llCharterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_buy, "field 'mLlBuy' and method 'onViewClicked'");
    target.mLlBuy = Utils.castView(view, R.id.ll_buy, "field 'mLlBuy'", LinearLayout.class);
    llBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_content is bound last; initView later hands it to StateView for the loading and retry
    // layouts, so it must exist by then.
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Nulling the target before clearing fields makes a second unbind fail on the null check
    // instead of touching views again.
    AirExperienceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mIvContent = null;
    target.mTvPlaceStart = null;
    target.mTvPlaceCStart = null;
    target.mTvPlaceEnd = null;
    target.mTvPlaceCEnd = null;
    target.mTvGoPlane = null;
    target.mTvGoPlaneSeats = null;
    target.mTvTimeDay = null;
    target.mTvTimeWeek = null;
    target.mLlTel = null;
    target.mLlCharter = null;
    target.mTvPrice = null;
    target.mLlBuy = null;
    target.ll_content = null;

    // Clearing listeners lets the views stop holding the anonymous classes that captured the final
    // target activity.
    tvGoPlaneView.setOnClickListener(null);
    tvGoPlaneView = null;
    llTelView.setOnClickListener(null);
    llTelView = null;
    llCharterView.setOnClickListener(null);
    llCharterView = null;
    llBuyView.setOnClickListener(null);
    llBuyView = null;
  }
}
