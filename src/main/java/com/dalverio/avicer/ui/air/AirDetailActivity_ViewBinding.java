/*
 * Binds AirDetailActivity's ten view fields and attaches click listeners to seven views. Each
 * listener forwards the click to the activity's onViewClicked. The clickable views have no
 * matching fields in the activity, so the only references to them are kept here for unbind. unbind
 * nulls the ten fields and removes the seven listeners. It throws if the binding has already been
 * released.
 */
package com.dalverio.avicer.ui.air;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AirDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which marks the binding as released.
   */
  private AirDetailActivity target;

  /**
   * This and the six fields below exist only so that unbind can detach each click listener.
   */
  private View mQuestionView;

  private View mBuyView;

  private View mBackView;

  private View mDetail1View;

  private View mDetail2View;

  private View mDetail3View;

  private View mDetail4View;

  @UiThread
  public AirDetailActivity_ViewBinding(AirDetailActivity target) {
    // Searches from the window's decor view, so the whole activity content is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirDetailActivity_ViewBinding(final AirDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing or the view has the wrong type, naming
    // the field in the error.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'mTvTypeName'", TextView.class);
    target.mTbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'mTbLayout'", MagicIndicator.class);
    target.mAppbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppbarlayout'", AppBarLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.tv_air_cic_amount = Utils.findRequiredViewAsType(source, R.id.tv_air_cic_amount, "field 'tv_air_cic_amount'", TextView.class);
    target.tv_air_score = Utils.findRequiredViewAsType(source, R.id.tv_air_score, "field 'tv_air_score'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    // Only a listener is attached here; the error text names the method because no field receives
    // this view.
    view = Utils.findRequiredView(source, R.id.ll_air_question, "method 'onViewClicked'");
    mQuestionView = view;
    // Debouncing drops a quick second tap, so one touch reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_air_buy, "method 'onViewClicked'");
    mBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_air_detail1, "method 'onViewClicked'");
    mDetail1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_air_detail2, "method 'onViewClicked'");
    mDetail2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_air_detail3, "method 'onViewClicked'");
    mDetail3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_air_detail4, "method 'onViewClicked'");
    mDetail4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AirDetailActivity target = this.target;
    // A second unbind call throws instead of acting on an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvPrice = null;
    target.mTvTypeName = null;
    target.mTbLayout = null;
    target.mAppbarlayout = null;
    target.mLlContent = null;
    target.mViewPager = null;
    target.tv_air_cic_amount = null;
    target.tv_air_score = null;
    target.mBanner = null;

    // Detaching the listeners releases the anonymous classes that hold the activity, so the views
    // no longer keep it reachable.
    mQuestionView.setOnClickListener(null);
    mQuestionView = null;
    mBuyView.setOnClickListener(null);
    mBuyView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
    mDetail1View.setOnClickListener(null);
    mDetail1View = null;
    mDetail2View.setOnClickListener(null);
    mDetail2View = null;
    mDetail3View.setOnClickListener(null);
    mDetail3View = null;
    mDetail4View.setOnClickListener(null);
    mDetail4View = null;
  }
}
