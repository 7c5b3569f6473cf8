/*
 * Connects AirNoVideoDetailActivity's fields to views in its layout by id, and routes six
 * clickable views to the activity's single onViewClicked(View). Each id is required, so a missing
 * view or wrong type throws during construction instead of leaving a null field. The clickable
 * views are kept here so unbind can later detach their listeners and clear every field. unbind
 * works once per binding.
 */
package com.dalverio.avicer.ui.airno;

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
import com.dalverio.avicer.ui.view.powerfulrecyclerview.PowerfulRecyclerView;
import com.dalverio.avicer.ui.view.video.MyJZVideoPlayerStandard;

public class AirNoVideoDetailActivity_ViewBinding implements Unbinder {
  private AirNoVideoDetailActivity target;

  /**
   * Held only so unbind can remove this view's listener; the same applies to the five fields
   * below.
   */
  private View viewIvBack;

  private View viewIvShare;

  private View viewIvCollect;

  private View viewIvLike;

  private View viewLlComment;

  private View viewFlCommentIcon;

  /**
   * Searches the window's decor view, so it must run after the activity has set its content view.
   * Otherwise the required lookups find nothing and throw.
   */
  public AirNoVideoDetailActivity_ViewBinding(AirNoVideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AirNoVideoDetailActivity_ViewBinding(final AirNoVideoDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the activity field, kept in its own
    // field for unbind, then given a listener.
    View view;
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", MyJZVideoPlayerStandard.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops clicks that arrive right after another one, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same method with the tapped view. The activity tells them
        // apart from that argument.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onViewClicked'");
    target.mIvCollect = Utils.castView(view, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    viewIvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'iv_like' and method 'onViewClicked'");
    target.iv_like = Utils.castView(view, R.id.iv_like, "field 'iv_like'", ImageView.class);
    viewIvLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", PowerfulRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'mLlComment' and method 'onViewClicked'");
    target.mLlComment = Utils.castView(view, R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
    viewLlComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    target.mTvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'mTvLikeCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_comment_icon, "field 'mFlCommentIcon' and method 'onViewClicked'");
    // The view under fl_comment_icon must be a RelativeLayout; castView throws if the layout
    // declares another type there.
    target.mFlCommentIcon = Utils.castView(view, R.id.fl_comment_icon, "field 'mFlCommentIcon'", RelativeLayout.class);
    viewFlCommentIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    // iv_share has no activity field, only a listener, so this binding holds the sole reference to
    // it.
    viewIvShare = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    viewIvShare.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AirNoVideoDetailActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoPlayer = null;
    target.ivBack = null;
    target.mIvCollect = null;
    target.iv_like = null;
    target.mRvComment = null;
    target.mLlComment = null;
    target.mTvCommentCount = null;
    target.mTvLikeCount = null;
    target.mFlCommentIcon = null;
    target.mFlContent = null;

    // Removing the listeners ends the views' references back to the activity through the click
    // callbacks. The view fields are then dropped.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvCollect.setOnClickListener(null);
    viewIvCollect = null;
    viewIvLike.setOnClickListener(null);
    viewIvLike = null;
    viewLlComment.setOnClickListener(null);
    viewLlComment = null;
    viewFlCommentIcon.setOnClickListener(null);
    viewFlCommentIcon = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
  }
}
