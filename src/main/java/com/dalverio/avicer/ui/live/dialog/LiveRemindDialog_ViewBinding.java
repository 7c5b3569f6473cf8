/*
 * Wires LiveRemindDialog's eight annotated view fields to views found by id under a root view, and
 * sets them back to null on unbind.
 */
package com.dalverio.avicer.ui.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.CircleImageView;

public class LiveRemindDialog_ViewBinding implements Unbinder {
  private LiveRemindDialog target;

  /**
   * Uses the dialog window's decor view as the search root, so the dialog's content view must
   * already be set.
   */
  public LiveRemindDialog_ViewBinding(LiveRemindDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType fails when an id is missing or the view has the wrong type; the quoted
   * field description names the field in that error.
   */
  public LiveRemindDialog_ViewBinding(LiveRemindDialog target, View source) {
    this.target = target;

    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvFcous = Utils.findRequiredViewAsType(source, R.id.tv_fcous, "field 'mTvFcous'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShare'", TextView.class);
    target.mTvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'mTvRemind'", TextView.class);
    target.iv_content = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'iv_content'", ImageView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    // Unbinding is one-shot: target is cleared first, so a second call throws
    // IllegalStateException.
    LiveRemindDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUserName = null;
    target.mTvFcous = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvShare = null;
    target.mTvRemind = null;
    target.iv_content = null;
    target.mIvHead = null;
  }
}
