/*
 * Fills the activity's view fields by id and routes six clickable views to onViewClicked, then
 * undoes both in unbind. The constructor looks up each view under source, by default the window's
 * decor view, and casts it to the field's type. Clicks pass through ButterKnife's
 * DebouncingOnClickListener before reaching the activity. The clicked views are kept in fields so
 * unbind can detach their listeners, and unbind works only once.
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

public class AirDynDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets this to null, which marks the bindings as cleared.
     */
    private AirDynDetailActivity target;

    /**
     * Kept only so unbind can remove the click listeners it set.
     */
    private View likeView;
    private View collectView;
    private View commentIconView;
    private View backView;
    private View commentView;
    private View shareView;

    public AirDynDetailActivity_ViewBinding(AirDynDetailActivity target) {
        // Searching the decor view covers the whole window, so the layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public AirDynDetailActivity_ViewBinding(AirDynDetailActivity target, View source) {
        this.target = target;

        // The required lookups throw IllegalStateException, naming the field in the message, when
        // the id is missing or the view has another type.
        target.mLlUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'mLlUser'", RelativeLayout.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
        target.mTvTopTime = Utils.findRequiredViewAsType(source, R.id.tv_top_time, "field 'mTvTopTime'", TextView.class);
        target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.tv_like_count = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tv_like_count'", TextView.class);
        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
        target.mLlHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'mLlHead'", LinearLayout.class);
        View view;
        // A view that is both a field and a click target is found once, cast into the field and
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_like, "field 'mIvLike' and method 'onViewClicked'");
        target.mIvLike = Utils.castView(view, R.id.iv_like, "field 'mIvLike'", ImageView.class);
        likeView = view;
        // The debouncing listener ignores a click arriving before clicks are re-enabled on the
        // main thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onViewClicked'");
        target.mIvCollect = Utils.castView(view, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
        collectView = view;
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
        commentIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Back, comment and share have no field; they only forward clicks.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onViewClicked'");
        commentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AirDynDetailActivity target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields leaves the activity holding no bound views afterwards.
        target.mLlUser = null;
        target.mIvAvatar = null;
        target.mTvTopTime = null;
        target.mTvAuthor = null;
        target.mTvTitle = null;
        target.tv_like_count = null;
        target.mFlContent = null;
        target.mLlHead = null;
        target.mIvLike = null;
        target.mIvCollect = null;
        target.mRvComment = null;
        target.mTvCommentCount = null;
        target.mFlCommentIcon = null;

        // Detaching each listener drops its reference to the activity.
        likeView.setOnClickListener(null);
        likeView = null;
        collectView.setOnClickListener(null);
        collectView = null;
        commentIconView.setOnClickListener(null);
        commentIconView = null;
        backView.setOnClickListener(null);
        backView = null;
        commentView.setOnClickListener(null);
        commentView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
