/*
 * Binds AirConActivity's view fields to views found under a root view and forwards clicks on four
 * of them to the activity's onViewClicked. The constructor looks up every required view by id, and
 * the same pass fills the fields and attaches the click listeners. The four clickable views are
 * also kept in this object so that unbind can detach their listeners later. unbind nulls every
 * field it filled and removes those listeners; it may run only once, since the target reference is
 * the only record of whether binding is still live.
 */
package com.dalverio.avicer.ui.air;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.internal.FlowLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.PowerfulRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AirConActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which is how a second unbind call is detected.
   */
  private AirConActivity target;

  /**
   * Kept only so that unbind can remove the click listener from this view; the activity's own
   * field is nulled separately.
   */
  private View mPriceView;

  private View mSeatView;

  private View mAttrView;

  private View mConView;

  @UiThread
  public AirConActivity_ViewBinding(AirConActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirConActivity_ViewBinding(final AirConActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is absent or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mIvPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'mIvPrice'", ImageView.class);
    // Found as a plain View first because the same view is both stored in a field and given a
    // listener; castView then checks that it really is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'mLlPrice' and method 'onViewClicked'");
    target.mLlPrice = Utils.castView(view, R.id.ll_price, "field 'mLlPrice'", LinearLayout.class);
    mPriceView = view;
    // The debouncing listener ignores a rapid second tap, so one touch cannot fire onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable layouts share this one handler, which must tell them apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.mIvSeat = Utils.findRequiredViewAsType(source, R.id.iv_seat, "field 'mIvSeat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_seat, "field 'mLlSeat' and method 'onViewClicked'");
    target.mLlSeat = Utils.castView(view, R.id.ll_seat, "field 'mLlSeat'", LinearLayout.class);
    mSeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvAttr = Utils.findRequiredViewAsType(source, R.id.iv_attr, "field 'mIvAttr'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_attr, "field 'mLlAttr' and method 'onViewClicked'");
    target.mLlAttr = Utils.castView(view, R.id.ll_attr, "field 'mLlAttr'", LinearLayout.class);
    mAttrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFlList = Utils.findRequiredViewAsType(source, R.id.fl_list, "field 'mFlList'", FlowLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", PowerfulRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvCon1 = Utils.findRequiredViewAsType(source, R.id.rv_con1, "field 'mRvCon1'", RecyclerView.class);
    target.mRvCon2 = Utils.findRequiredViewAsType(source, R.id.rv_con2, "field 'mRvCon2'", RecyclerView.class);
    target.mRvCon3 = Utils.findRequiredViewAsType(source, R.id.rv_con3, "field 'mRvCon3'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_con, "field 'mLlCon' and method 'onViewClicked'");
    target.mLlCon = Utils.castView(view, R.id.ll_con, "field 'mLlCon'", LinearLayout.class);
    mConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'mLlList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirConActivity target = this.target;
    // Guards against a double unbind; the second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding counts as released even if a later step
    // throws.
    this.target = null;

    target.mTopBar = null;
    target.mIvPrice = null;
    target.mLlPrice = null;
    target.mIvSeat = null;
    target.mLlSeat = null;
    target.mIvAttr = null;
    target.mLlAttr = null;
    target.mFlList = null;
    target.mRvList = null;
    target.mRefreshLayout = null;
    target.mRvCon1 = null;
    target.mRvCon2 = null;
    target.mRvCon3 = null;
    target.mLlCon = null;
    target.mLlList = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer holds it after unbind.
    mPriceView.setOnClickListener(null);
    mPriceView = null;
    mSeatView.setOnClickListener(null);
    mSeatView = null;
    mAttrView.setOnClickListener(null);
    mAttrView = null;
    mConView.setOnClickListener(null);
    mConView = null;
  }
}
