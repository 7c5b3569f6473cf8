/*
 * Wires a PublishLiveActivity's views into its fields and sends clicks on seven of those views to
 * the one activity method onViewClicked, which must tell them apart by the view it is passed. The
 * constructor finds each view under the given root and fails on any that is missing or of the
 * wrong type. It also keeps each clickable view in a field of its own, so unbind can later detach
 * that view's listener. unbind clears the activity's view fields and those listeners, and it may
 * run only once.
 */
package com.dalverio.avicer.ui.airno.publish;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;

public class PublishLiveActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null; a null value marks the binding as already
   * cleared.
   */
  private PublishLiveActivity target;

  /**
   * These fields exist only so unbind can remove the listeners. rl_live_type and iv_title have no
   * activity field, so these fields are the only references to them here.
   */
  private View rlStartTimeView;
  private View etTimeView;
  private View rlCnvpclubTypeView;
  private View ivContentView;
  private View btApplyView;
  private View rlLiveTypeView;
  private View ivTitleView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set,
   * or the required lookups fail.
   */
  public PublishLiveActivity_ViewBinding(PublishLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishLiveActivity_ViewBinding(final PublishLiveActivity target, View source) {
    this.target = target;

    target.mIbLeft = Utils.findRequiredViewAsType(source, R.id.ibLeft, "field 'mIbLeft'", ImageView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mEtDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'mEtDesc'", EditText.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    View view;
    // Finding the view and casting it are separate steps because the same view is also stored and
    // given a listener. The description string names both the field and the method, so a lookup
    // failure reports each of them.
    view = Utils.findRequiredView(source, R.id.rl_start_time, "field 'mRlStartTime' and method 'onViewClicked'");
    target.mRlStartTime = Utils.castView(view, R.id.rl_start_time, "field 'mRlStartTime'", RelativeLayout.class);
    rlStartTimeView = view;
    // A DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a fast double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same method with the clicked view, so onViewClicked must
        // branch on that view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_time, "field 'mTvTime' and method 'onViewClicked'");
    target.mTvTime = Utils.castView(view, R.id.et_time, "field 'mTvTime'", TextView.class);
    etTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_live_agree = Utils.findRequiredViewAsType(source, R.id.tv_live_agree, "field 'tv_live_agree'", TextView.class);
    target.tv_live_type = Utils.findRequiredViewAsType(source, R.id.tv_live_type, "field 'tv_live_type'", TextView.class);
    target.tv_cnvpclub_type = Utils.findRequiredViewAsType(source, R.id.tv_cnvpclub_type, "field 'tv_cnvpclub_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_cnvpclub_type, "field 'rl_cnvpclub_type' and method 'onViewClicked'");
    target.rl_cnvpclub_type = Utils.castView(view, R.id.rl_cnvpclub_type, "field 'rl_cnvpclub_type'", RelativeLayout.class);
    rlCnvpclubTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_content, "field 'mIvContent' and method 'onViewClicked'");
    target.mIvContent = Utils.castView(view, R.id.iv_content, "field 'mIvContent'", ImageView.class);
    ivContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_apply, "field 'mBtApply' and method 'onViewClicked'");
    target.mBtApply = Utils.castView(view, R.id.bt_apply, "field 'mBtApply'", Button.class);
    btApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view only gets a listener: the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.rl_live_type, "method 'onViewClicked'");
    rlLiveTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title, "method 'onViewClicked'");
    ivTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishLiveActivity target = this.target;
    // A second call to unbind throws, so each binding can be cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to views of a layout that is going
    // away.
    target.mIbLeft = null;
    target.mEtTitle = null;
    target.mEtDesc = null;
    target.mTvStartTime = null;
    target.mRlStartTime = null;
    target.mTvTime = null;
    target.tv_live_agree = null;
    target.tv_live_type = null;
    target.tv_cnvpclub_type = null;
    target.rl_cnvpclub_type = null;
    target.mIvContent = null;
    target.mBtApply = null;

    // Each anonymous listener captures the final target, so removing the listeners cuts the views'
    // link back to the activity.
    rlStartTimeView.setOnClickListener(null);
    rlStartTimeView = null;
    etTimeView.setOnClickListener(null);
    etTimeView = null;
    rlCnvpclubTypeView.setOnClickListener(null);
    rlCnvpclubTypeView = null;
    ivContentView.setOnClickListener(null);
    ivContentView = null;
    btApplyView.setOnClickListener(null);
    btApplyView = null;
    rlLiveTypeView.setOnClickListener(null);
    rlLiveTypeView = null;
    ivTitleView.setOnClickListener(null);
    ivTitleView = null;
  }
}
