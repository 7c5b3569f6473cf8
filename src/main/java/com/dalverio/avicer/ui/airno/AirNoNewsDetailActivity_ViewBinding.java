/*
 * Binds AirNoNewsDetailActivity's views and click handlers, then undoes both in unbind. Fourteen
 * fields are assigned from the source view. Six views route their clicks to the activity's single
 * onViewClicked, which has to tell them apart by the view it receives. Each clicked view is also
 * kept in a private field so unbind can remove its listener.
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
import com.dalverio.avicer.ui.view.CircleImageView;
import com.dalverio.avicer.ui.view.CircleTextImage;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.PowerfulRecyclerView;

public class AirNoNewsDetailActivity_ViewBinding implements Unbinder {
  private AirNoNewsDetailActivity target;

  /**
   * These references exist so unbind can detach listeners; three of them (back, comment bar and
   * share) have no matching field on the activity.
   */
  private View ivLikeView;

  private View flCommentIconView;

  private View ivCollectView;

  private View ivBackView;

  private View llCommentView;

  private View ivShareView;

  /**
   * Uses the window's decor view as the root, so the activity must have set its content view
   * before binding.
   */
  public AirNoNewsDetailActivity_ViewBinding(AirNoNewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AirNoNewsDetailActivity_ViewBinding(final AirNoNewsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view's class does not match, and
    // the field name appears in the message.
    target.mLlUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'mLlUser'", RelativeLayout.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mIvAvatar1 = Utils.findRequiredViewAsType(source, R.id.iv_avatar1, "field 'mIvAvatar1'", CircleTextImage.class);
    target.mTvTopTime = Utils.findRequiredViewAsType(source, R.id.tv_top_time, "field 'mTvTopTime'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    target.mLlHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'mLlHead'", LinearLayout.class);
    // findRequiredView followed by castView is used where one view needs both a field and a
    // listener, so it is looked up only once.
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'iv_like' and method 'onViewClicked'");
    target.iv_like = Utils.castView(view, R.id.iv_like, "field 'iv_like'", ImageView.class);
    ivLikeView = view;
    // Butterknife's DebouncingOnClickListener drops clicks that arrive while a previous one is
    // still being dispatched, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", PowerfulRecyclerView.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    target.mTvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'mTvLikeCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_comment_icon, "field 'mFlCommentIcon' and method 'onViewClicked'");
    target.mFlCommentIcon = Utils.castView(view, R.id.fl_comment_icon, "field 'mFlCommentIcon'", RelativeLayout.class);
    flCommentIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onViewClicked'");
    target.mIvCollect = Utils.castView(view, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back, comment bar and share are bound for clicks only; the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onViewClicked'");
    llCommentView = view;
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
  }

  @Override
  public void unbind() {
    AirNoNewsDetailActivity target = this.target;
    // Calling unbind twice throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mLlUser = null;
    target.mIvAvatar = null;
    target.mIvAvatar1 = null;
    target.mTvTopTime = null;
    target.mTvAuthor = null;
    target.mTvTitle = null;
    target.mFlContent = null;
    target.mLlHead = null;
    target.iv_like = null;
    target.mRvComment = null;
    target.mTvCommentCount = null;
    target.mTvLikeCount = null;
    target.mFlCommentIcon = null;
    target.mIvCollect = null;

    // Removing each listener breaks the link from the view back to the activity, whose
    // onViewClicked the listener captured.
    ivLikeView.setOnClickListener(null);
    ivLikeView = null;
    flCommentIconView.setOnClickListener(null);
    flCommentIconView = null;
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
