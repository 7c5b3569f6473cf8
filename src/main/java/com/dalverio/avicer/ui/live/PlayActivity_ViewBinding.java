/*
 * Binds PlayActivity's view fields and click handling to its layout through Butter Knife. The
 * constructor looks up each required view by id and casts it into the activity's fields. It also
 * wires six clickable views to the activity's single onViewClicked method. unbind later reverses
 * every step. The activity owns the typed fields, while this object keeps the clickable views so
 * their listeners can be removed. Construct once after the layout is in place, and unbind once
 * before the activity is discarded.
 */
package com.dalverio.avicer.ui.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.CircleImageView;

public class PlayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as its already-cleared marker.
   */
  private PlayActivity target;

  /**
   * Kept only so unbind can detach listeners; the head image, share and close views have no
   * activity field, so these references are their only handle.
   */
  private View tvAuthorView;
  private View btFocusView;
  private View tvCommentView;
  private View rlHeadImage1View;
  private View ivShareView;
  private View ivCloseView;

  public PlayActivity_ViewBinding(PlayActivity target) {
    // Searches the whole window from the decor view, so setContentView must already have run or
    // the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public PlayActivity_ViewBinding(final PlayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text only feeds that error message.
    target.mAliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor' and method 'onViewClicked'");
    target.mTvAuthor = Utils.castView(view, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    tvAuthorView = view;
    // Every listener forwards the clicked view to the same onViewClicked, so that method must tell
    // sources apart by view id. The debouncing listener drops a second click that arrives before
    // the main thread has finished handling the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_focus, "field 'mBtFocus' and method 'onViewClicked'");
    target.mBtFocus = Utils.castView(view, R.id.bt_focus, "field 'mBtFocus'", TextView.class);
    btFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
    target.rl_info = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rl_info'", RelativeLayout.class);
    target.ll_no_live = Utils.findRequiredViewAsType(source, R.id.ll_no_live, "field 'll_no_live'", LinearLayout.class);
    target.mTvFansAmount = Utils.findRequiredViewAsType(source, R.id.tv_fans_amount, "field 'mTvFansAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tv_comment' and method 'onViewClicked'");
    target.tv_comment = Utils.castView(view, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_watch_count = Utils.findRequiredViewAsType(source, R.id.tv_watch_count, "field 'tv_watch_count'", TextView.class);
    // Bound for its click alone, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.rl_head_image1, "method 'onViewClicked'");
    rlHeadImage1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlayActivity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views it no longer shows.
    target.mAliyunVodPlayerView = null;
    target.mIvAvatar = null;
    target.mTvAuthor = null;
    target.mBtFocus = null;
    target.mRvComment = null;
    target.rl_info = null;
    target.ll_no_live = null;
    target.mTvFansAmount = null;
    target.tv_comment = null;
    target.tv_watch_count = null;

    // Each anonymous listener captures the activity, so detaching them stops the views from
    // keeping it reachable after unbind.
    tvAuthorView.setOnClickListener(null);
    tvAuthorView = null;
    btFocusView.setOnClickListener(null);
    btFocusView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    rlHeadImage1View.setOnClickListener(null);
    rlHeadImage1View = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
