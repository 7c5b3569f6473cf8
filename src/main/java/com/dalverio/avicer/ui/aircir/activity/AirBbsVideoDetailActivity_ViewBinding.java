/*
 * Connects the views of an AirBbsVideoDetailActivity to its fields and sends clicks on six views
 * to its single onViewClicked method, then undoes both in unbind. The constructor looks up each
 * required view under the given root, casts it to the field's type and stores it on the target.
 * Clickable views are also kept in the private view fields so unbind can detach their listeners.
 * The layout must be in place before construction, and unbind may run only once, because a second
 * call finds target null and throws.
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

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.PowerfulRecyclerView;

public class AirBbsVideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind clears it to null, and that is how a repeated unbind is detected.
   */
  private AirBbsVideoDetailActivity target;

  /**
   * Holds the back button only so unbind can remove its click listener. The other view fields
   * below do the same for their own clickable views.
   */
  private View view2131296695;

  private View view2131296756;

  private View view2131296591;

  private View view2131296713;

  private View view2131296918;

  private View view2131296797;

  public AirBbsVideoDetailActivity_ViewBinding(AirBbsVideoDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public AirBbsVideoDetailActivity_ViewBinding(final AirBbsVideoDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when the id is absent. A layout
    // missing any of these ids breaks binding at once instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296695 = view;
    // The debouncing listener ignores a repeat click that arrives before the current one has been
    // handled, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view reports to the same onViewClicked, which has to tell them apart by
        // the view's id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step and are not kept in a view
    // field, because unbind only has to null the target's field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'mIvLike' and method 'onViewClicked'");
    target.mIvLike = Utils.castView(view, R.id.iv_like, "field 'mIvLike'", ImageView.class);
    view2131296756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", PowerfulRecyclerView.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_comment_icon, "field 'mFlCommentIcon' and method 'onViewClicked'");
    target.mFlCommentIcon = Utils.castView(view, R.id.fl_comment_icon, "field 'mFlCommentIcon'", RelativeLayout.class);
    view2131296591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onViewClicked'");
    target.mIvCollect = Utils.castView(view, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'mLlHead'", LinearLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.mAliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
    // ll_comment and iv_share have no field on the activity; they are looked up only to attach the
    // click handler, so the private view fields are their only references here.
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onViewClicked'");
    view2131296918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    view2131296797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local so the check and the clearing happen before any field is touched.
    AirBbsVideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used; a second unbind then fails at the check
    // above.
    this.target = null;

    target.ivBack = null;
    target.tv_title = null;
    target.mFlContent = null;
    target.mIvLike = null;
    target.mRvComment = null;
    target.mTvCommentCount = null;
    target.mFlCommentIcon = null;
    target.mIvCollect = null;
    target.mLlHead = null;
    target.ll_content = null;
    target.mAliyunVodPlayerView = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds an
    // anonymous listener that captures the activity.
    view2131296695.setOnClickListener(null);
    view2131296695 = null;
    view2131296756.setOnClickListener(null);
    view2131296756 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296918.setOnClickListener(null);
    view2131296918 = null;
    view2131296797.setOnClickListener(null);
    view2131296797 = null;
  }
}
