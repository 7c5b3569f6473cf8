/*
 * Connects PushActivity to its layout with Butter Knife. The constructor fills ten view fields by
 * id and type, then routes clicks from five views to the activity's onViewClicked; two of those
 * five are also fields. unbind clears both kinds of binding in one pass. The activity holds the
 * typed fields, and this object holds the clickable views so their listeners can be removed.
 * Construction must follow the layout being set, and unbind may run only once.
 */
package com.dalverio.avicer.ui.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.CircleImageView;
import com.dalverio.avicer.ui.view.CircleTextImage;

public class PushActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a repeated unbind is detected.
   */
  private PushActivity target;

  /**
   * Held only to detach listeners in unbind; iv_more, iv_beaty and iv_end have no activity field
   * at all.
   */
  private View btnRecordView;
  private View tvCommentView;
  private View ivMoreView;
  private View ivBeatyView;
  private View ivEndView;

  public PushActivity_ViewBinding(PushActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be inflated into
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  public PushActivity_ViewBinding(final PushActivity target, View source) {
    this.target = target;

    View view;
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    // Each required lookup throws when the id is missing or the view has another type, naming the
    // field from the quoted description.
    target.mIvAvatar1 = Utils.findRequiredViewAsType(source, R.id.iv_avatar1, "field 'mIvAvatar1'", CircleTextImage.class);
    target.mIvV = Utils.findRequiredViewAsType(source, R.id.iv_v, "field 'mIvV'", ImageView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.mTvFansAmount = Utils.findRequiredViewAsType(source, R.id.tv_fans_amount, "field 'mTvFansAmount'", TextView.class);
    target.tv_watch_count = Utils.findRequiredViewAsType(source, R.id.tv_watch_count, "field 'tv_watch_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'btn_record' and method 'onViewClicked'");
    // The field is named btn_record but its id is tv_record; this cast is what ties the two
    // together.
    target.btn_record = Utils.castView(view, R.id.tv_record, "field 'btn_record'", TextView.class);
    btnRecordView = view;
    // Each listener captures the final target and hands the clicked view to onViewClicked, which
    // must switch on the id to handle all five sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tv_comment' and method 'onViewClicked'");
    target.tv_comment = Utils.castView(view, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.push_container, "field 'mContainer'", FrameLayout.class);
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_beaty, "method 'onViewClicked'");
    ivBeatyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_end, "method 'onViewClicked'");
    ivEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PushActivity target = this.target;
    // Throws on a second call rather than touching already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mIvAvatar1 = null;
    target.mIvV = null;
    target.mTvAuthor = null;
    target.mTvFansAmount = null;
    target.tv_watch_count = null;
    target.btn_record = null;
    target.tv_comment = null;
    target.mContainer = null;
    target.mRvComment = null;

    // Removing the listeners drops their captured reference to the activity from the views.
    btnRecordView.setOnClickListener(null);
    btnRecordView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivBeatyView.setOnClickListener(null);
    ivBeatyView = null;
    ivEndView.setOnClickListener(null);
    ivEndView = null;
  }
}
