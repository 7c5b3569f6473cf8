/*
 * Binds the subscribe screen's views from a root view into fields of an AirExperSubscribeActivity,
 * then wires five clickable views (apply, type, seats, second seats and time) to the activity's
 * single onViewClicked handler. Each clickable view found here is also kept in a field of this
 * binding, so that unbind can later detach its listener. unbind must come after construction and
 * only once: it clears every activity field and listener and then drops the target, and a second
 * call throws.
 */
package com.dalverio.avicer.ui.airexperience;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;

public class AirExperSubscribeActivity_ViewBinding implements Unbinder {
  private AirExperSubscribeActivity target;

  /**
   * Clickable views held only so unbind can remove their listeners; each stays non-null from
   * construction until unbind.
   */
  private View tvApplyView;

  private View llTypeView;

  private View llSeatsView;

  private View llSeats1View;

  private View llTimeView;

  /**
   * Uses the window's decor view as the search root, so any id anywhere in the activity's
   * hierarchy can be found.
   */
  public AirExperSubscribeActivity_ViewBinding(AirExperSubscribeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AirExperSubscribeActivity_ViewBinding(final AirExperSubscribeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the hierarchy or the view is not a TopBar; the quoted text
    // names the field in that error message.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopBar.class);
    // The view is looked up once and then used three ways: cast into the field, kept for unbind,
    // and given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'mTvApply' and method 'onViewClicked'");
    target.mTvApply = Utils.castView(view, R.id.tv_apply, "field 'mTvApply'", TextView.class);
    tvApplyView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a double
    // tap on apply reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPlaceStart = Utils.findRequiredViewAsType(source, R.id.tv_place_start, "field 'mTvPlaceStart'", TextView.class);
    target.mTvPlaceEnd = Utils.findRequiredViewAsType(source, R.id.tv_place_end, "field 'mTvPlaceEnd'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'mTvTime1'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'mLlType' and method 'onViewClicked'");
    target.mLlType = Utils.castView(view, R.id.ll_type, "field 'mLlType'", LinearLayout.class);
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSeats = Utils.findRequiredViewAsType(source, R.id.tv_seats, "field 'mTvSeats'", TextView.class);
    target.mTvSeats1 = Utils.findRequiredViewAsType(source, R.id.tv_seats1, "field 'mTvSeats1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_seats, "field 'mLlSeats' and method 'onViewClicked'");
    target.mLlSeats = Utils.castView(view, R.id.ll_seats, "field 'mLlSeats'", LinearLayout.class);
    llSeatsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPlaneName = Utils.findRequiredViewAsType(source, R.id.tv_plane_name, "field 'mTvPlaneName'", TextView.class);
    // The et_* views are bound as TextView, so the lookup passes for any TextView subclass at
    // these ids, EditText included.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", TextView.class);
    target.mEtTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'mEtTel'", TextView.class);
    target.mEtCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'mEtCardNo'", TextView.class);
    target.ll_type_0 = Utils.findRequiredViewAsType(source, R.id.ll_type_0, "field 'll_type_0'", LinearLayout.class);
    target.ll_type_1 = Utils.findRequiredViewAsType(source, R.id.ll_type_1, "field 'll_type_1'", LinearLayout.class);
    // ll_seats1 and ll_time have no matching activity field; they are looked up only to attach a
    // listener and are remembered here for unbind.
    view = Utils.findRequiredView(source, R.id.ll_seats1, "method 'onViewClicked'");
    llSeats1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled before any clearing, so a later
    // unbind call hits the null check and throws IllegalStateException.
    AirExperSubscribeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mTvApply = null;
    target.mTvPlaceStart = null;
    target.mTvPlaceEnd = null;
    target.mTvTime = null;
    target.mTvTime1 = null;
    target.mTvType = null;
    target.mLlType = null;
    target.mTvSeats = null;
    target.mTvSeats1 = null;
    target.mLlSeats = null;
    target.mTvPlaneName = null;
    target.mEtName = null;
    target.mEtTel = null;
    target.mEtCardNo = null;
    target.ll_type_0 = null;
    target.ll_type_1 = null;

    // Removing each listener drops the anonymous class that captured the final target, so the
    // views no longer reach the activity through it.
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    llSeatsView.setOnClickListener(null);
    llSeatsView = null;
    llSeats1View.setOnClickListener(null);
    llSeats1View = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
  }
}
