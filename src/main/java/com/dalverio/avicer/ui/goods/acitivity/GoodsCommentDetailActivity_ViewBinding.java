/*
 * Links GoodsCommentDetailActivity's annotated fields to views found under a source view, and
 * routes clicks on four of those views to its onViewClicked. The one-argument constructor uses the
 * activity window's decor view as that source. Views with click listeners are kept in fields so
 * that unbind can detach them. unbind then clears every field it set, and a second call throws.
 */
package com.dalverio.avicer.ui.goods.acitivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.goods.view.RatView;
import com.dalverio.avicer.ui.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsCommentDetailActivity_ViewBinding implements Unbinder {
  private GoodsCommentDetailActivity target;

  /**
   * These four fields hold the views that get click listeners. They exist only so unbind can
   * remove those listeners.
   */
  private View view7f0901f4;

  private View view7f09068b;

  private View view7f090706;

  private View view7f090173;

  public GoodsCommentDetailActivity_ViewBinding(GoodsCommentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsCommentDetailActivity_ViewBinding(final GoodsCommentDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing or wrongly typed view makes ButterKnife's Utils throw,
    // and the quoted text names the field in the message.
    target.mCivHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'mCivHead'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mRatGood = Utils.findRequiredViewAsType(source, R.id.rat_good, "field 'mRatGood'", RatView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'mTvContent1'", TextView.class);
    target.ll_comment2 = Utils.findRequiredViewAsType(source, R.id.ll_comment2, "field 'll_comment2'", LinearLayout.class);
    target.tv_comment_day = Utils.findRequiredViewAsType(source, R.id.tv_comment_day, "field 'tv_comment_day'", TextView.class);
    target.mRvCommentImage = Utils.findRequiredViewAsType(source, R.id.rv_comment_image, "field 'mRvCommentImage'", RecyclerView.class);
    target.mRvCommentImage1 = Utils.findRequiredViewAsType(source, R.id.rv_comment_image1, "field 'mRvCommentImage1'", RecyclerView.class);
    target.mRvCommentRelay = Utils.findRequiredViewAsType(source, R.id.rv_comment_relay, "field 'mRvCommentRelay'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // A clickable view is found once, cast into its field and kept for unbind. Its
    // DebouncingOnClickListener passes the click to onViewClicked, which acts on the view id.
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'mIvLike' and method 'onViewClicked'");
    target.mIvLike = Utils.castView(view, R.id.iv_like, "field 'mIvLike'", ImageView.class);
    view7f0901f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like_amount, "field 'mTvLikeAmount' and method 'onViewClicked'");
    target.mTvLikeAmount = Utils.castView(view, R.id.tv_like_amount, "field 'mTvLikeAmount'", TextView.class);
    view7f09068b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view_line is bound as a plain View, so it needs no type cast.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mTvRelayAmount = Utils.findRequiredViewAsType(source, R.id.tv_relay_amount, "field 'mTvRelayAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_relay, "field 'mTvRelay' and method 'onViewClicked'");
    target.mTvRelay = Utils.castView(view, R.id.tv_relay, "field 'mTvRelay'", TextView.class);
    view7f090706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mTvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'mTvGoods'", TextView.class);
    // ibLeft has no field on the activity. It is looked up only to attach its click listener.
    view = Utils.findRequiredView(source, R.id.ibLeft, "method 'onViewClicked'");
    view7f090173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsCommentDetailActivity target = this.target;
    // target is cleared before any field, so a repeated unbind reaches this check instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field on the activity is set back to null.
    target.mCivHead = null;
    target.mTvName = null;
    target.mRatGood = null;
    target.mTvTime = null;
    target.mTvContent = null;
    target.mTvContent1 = null;
    target.ll_comment2 = null;
    target.tv_comment_day = null;
    target.mRvCommentImage = null;
    target.mRvCommentImage1 = null;
    target.mRvCommentRelay = null;
    target.mRefreshLayout = null;
    target.mIvLike = null;
    target.mTvLikeAmount = null;
    target.mViewLine = null;
    target.mTvRelayAmount = null;
    target.mTvRelay = null;
    target.mRlBottom = null;
    target.mIvGoods = null;
    target.mTvGoods = null;

    // Removing the listeners drops their references to the activity, which each listener holds in
    // order to call onViewClicked.
    view7f0901f4.setOnClickListener(null);
    view7f0901f4 = null;
    view7f09068b.setOnClickListener(null);
    view7f09068b = null;
    view7f090706.setOnClickListener(null);
    view7f090706 = null;
    view7f090173.setOnClickListener(null);
    view7f090173 = null;
  }
}
