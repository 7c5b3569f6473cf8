/*
 * Attaches the detail activity's view fields and click handlers to an inflated view tree, and
 * detaches them in unbind. The one-argument constructor uses the window's decor view as the root.
 * Each field is looked up by id and type-checked. Six views get a listener that forwards to
 * onViewClicked, and those views are kept in the view7f… fields so unbind can remove the
 * listeners.
 */
package com.dalverio.avicer.ui.aircir.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.CircleImageView;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.PowerfulRecyclerView;

public class AirBbsDetailActivity_ViewBinding implements Unbinder {
  private AirBbsDetailActivity target;

  /**
   * Each view7f… field holds one clickable view, only so that unbind can clear its listener.
   */
  private View view7f0901f4;

  private View view7f09014f;

  private View view7f0901c9;

  private View view7f0901b7;

  private View view7f090296;

  private View view7f09021d;

  /**
   * Binds against the whole window, so any view in the activity layout can be found.
   */
  public AirBbsDetailActivity_ViewBinding(AirBbsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are set before any listener is attached, so a click always finds the fields assigned.
   */
  public AirBbsDetailActivity_ViewBinding(final AirBbsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mLlUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'mLlUser'", RelativeLayout.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvTopTime = Utils.findRequiredViewAsType(source, R.id.tv_top_time, "field 'mTvTopTime'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    target.mLlHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'mLlHead'", LinearLayout.class);
    // Looked up once, then type-checked, because this view serves as both a field and a click
    // target. The description string names both roles for the error message.
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'mIvLike' and method 'onViewClicked'");
    target.mIvLike = Utils.castView(view, R.id.iv_like, "field 'mIvLike'", ImageView.class);
    view7f0901f4 = view;
    // The debouncing listener drops a tap that comes straight after another one before forwarding
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", PowerfulRecyclerView.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_comment_icon, "field 'mFlCommentIcon' and method 'onViewClicked'");
    target.mFlCommentIcon = Utils.castView(view, R.id.fl_comment_icon, "field 'mFlCommentIcon'", RelativeLayout.class);
    view7f09014f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onViewClicked'");
    target.mIvCollect = Utils.castView(view, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    view7f0901c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Back, comment entry and share have no field; only their click listener is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0901b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onViewClicked'");
    view7f090296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    view7f09021d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AirBbsDetailActivity target = this.target;
    // Binding is single use: a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object lives on.
    target.mLlUser = null;
    target.mIvAvatar = null;
    target.mTvTopTime = null;
    target.mTvAuthor = null;
    target.mTvTitle = null;
    target.mFlContent = null;
    target.mLlHead = null;
    target.mIvLike = null;
    target.mRvComment = null;
    target.mTvCommentCount = null;
    target.mFlCommentIcon = null;
    target.mIvCollect = null;

    // Removing each listener drops the views' references to the activity before the stored views
    // are released.
    view7f0901f4.setOnClickListener(null);
    view7f0901f4 = null;
    view7f09014f.setOnClickListener(null);
    view7f09014f = null;
    view7f0901c9.setOnClickListener(null);
    view7f0901c9 = null;
    view7f0901b7.setOnClickListener(null);
    view7f0901b7 = null;
    view7f090296.setOnClickListener(null);
    view7f090296 = null;
    view7f09021d.setOnClickListener(null);
    view7f09021d = null;
  }
}
