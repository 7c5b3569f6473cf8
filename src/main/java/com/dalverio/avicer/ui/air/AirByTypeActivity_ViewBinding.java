/*
 * Binds the six views of AirByTypeActivity from a root view and sends clicks on the ll_con overlay
 * to onViewClicked. unbind reverses this by nulling the fields and detaching the click listener.
 */
package com.dalverio.avicer.ui.air;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AirByTypeActivity_ViewBinding implements Unbinder {
  private AirByTypeActivity target;

  /**
   * Kept so unbind can still reach the overlay to remove its listener after the activity's field
   * is nulled.
   */
  private View llConView;

  public AirByTypeActivity_ViewBinding(AirByTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AirByTypeActivity_ViewBinding(final AirByTypeActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mTbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'mTbLayout'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mRvCon1 = Utils.findRequiredViewAsType(source, R.id.rv_con1, "field 'mRvCon1'", RecyclerView.class);
    // One lookup serves both the field and the click handler, and the description names both for
    // the error message if the view is missing.
    View view = Utils.findRequiredView(source, R.id.ll_con, "field 'mLlCon' and method 'onViewClicked'");
    target.mLlCon = Utils.castView(view, R.id.ll_con, "field 'mLlCon'", LinearLayout.class);
    llConView = view;
    // The debouncing listener ignores a click that follows another one too closely, so a rapid
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AirByTypeActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mBanner = null;
    target.mTbLayout = null;
    target.mViewPager = null;
    target.mRvCon1 = null;
    target.mLlCon = null;

    // Removing the listener stops the overlay view from keeping a reference to the activity
    // through the click handler.
    llConView.setOnClickListener(null);
    llConView = null;
  }
}
