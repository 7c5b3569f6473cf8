/*
 * Draws a product review: author, avatar, text, time, reply and like counts, a rating, an optional
 * three-column image grid and an optional follow-up review with its own grid. The type given to
 * the constructor decides whether the like and reply controls show. When they do, their taps reach
 * the host as child clicks on R.id.ll_like and R.id.ll_comment. Each grid gets a new
 * GoodCommentImageAdapter on every bind, and that adapter opens a full-screen preview on tap.
 */
package com.dalverio.avicer.ui.goods.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.goods.bean.CommentModel;
import com.dalverio.avicer.ui.goods.view.RatView;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GoodCommentAdapter extends BaseQuickAdapter<CommentModel.CommentDataBean.CommentListBean.ItemsBean, BaseViewHolder> {

    private int type;

    public GoodCommentAdapter(int type) {
        super(R.layout.item_good_comment);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentModel.CommentDataBean.CommentListBean.ItemsBean item) {

        helper.setText(R.id.tv_name, item.getFromNickname());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, TimeUtils.getStrTime(item.getCreationTime()));
        helper.setText(R.id.tv_comment_amount, item.getReplyCount() + "");
        helper.setText(R.id.tv_like_amount, item.getLikeNum() + "");
        GlideUtils.load(mContext, item.getFromHeadimg(), (ImageView) helper.getView(R.id.civ_head));
        // A null or empty image list makes the grid INVISIBLE, so it keeps its space instead of
        // collapsing as GONE would.
        if (item.getCommentImg() == null || item.getCommentImg().size() == 0) {
            helper.setVisible(R.id.rv_comment_image, false);
        } else {
            helper.setVisible(R.id.rv_comment_image, true);
            RecyclerView recyclerView = helper.getView(R.id.rv_comment_image);
            // Nested scrolling is turned off so the grid does not scroll on its own inside the
            // outer list. bindToRecyclerView then attaches the new adapter to this grid.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            recyclerView.setNestedScrollingEnabled(false);
            GoodCommentImageAdapter commentImageAdapter = new GoodCommentImageAdapter(item.getCommentImg());
            commentImageAdapter.bindToRecyclerView(recyclerView);
        }
        // Type 1 hides both controls and leaves R.id.lineView untouched. Any other type hides the
        // line, shows both controls and sets the like icon: a like status of 0 gives the normal
        // icon, and any other value gives the pressed one.
        if (type == 1) {
            helper.setGone(R.id.ll_like, false);
            helper.setGone(R.id.ll_comment, false);
        } else {
            helper.setGone(R.id.lineView, false);
            helper.setGone(R.id.ll_like, true);
            helper.setGone(R.id.ll_comment, true);

            if (item.getLikeStatus() == 0) {
                helper.setImageResource(R.id.iv_like, R.mipmap.icon_like_normal);
            } else {
                helper.setImageResource(R.id.iv_like, R.mipmap.icon_like_press);
            }
            helper.addOnClickListener(R.id.ll_like);
            helper.addOnClickListener(R.id.ll_comment);

        }

        RatView ratGood = helper.getView(R.id.rat_good);
        // A positive score is applied to the rating view; otherwise the view is reset to zero.
        if (item.getDescScore() > 0) {
            ratGood.setProgress(item.getDescScore());
        } else {
            ratGood.setProgress(0);
        }


        //追加评论
        if (item.getAppendComment() != null) {
            // All three are shown first; the follow-up grid may then be turned INVISIBLE below
            // when it has no images.
            helper.setGone(R.id.ll_comment2, true);
            helper.setGone(R.id.tv_content1, true);
            helper.setGone(R.id.rv_comment_image1, true);

            if (item.getAppendComment().getCommentImg() == null || item.getAppendComment().getCommentImg().size() == 0) {
                helper.setVisible(R.id.rv_comment_image1, false);
            } else {
                helper.setVisible(R.id.rv_comment_image1, true);
                RecyclerView recyclerView = helper.getView(R.id.rv_comment_image1);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                recyclerView.setNestedScrollingEnabled(false);
                GoodCommentImageAdapter commentImageAdapter = new GoodCommentImageAdapter(item.getAppendComment().getCommentImg());
                commentImageAdapter.bindToRecyclerView(recyclerView);
            }
            // The gap between the two creation times is divided by 86400 and truncated to an int,
            // so 172800 gives 2 and 100000 gives 1. This counts whole days when both times are in
            // seconds.
            int timeDay = (int) ((item.getAppendComment().getCreationTime() - item.getCreationTime()) / (3600 * 24));
            helper.setText(R.id.tv_comment_day, "用户" + timeDay + "天后追评");
            helper.setText(R.id.tv_content1, item.getAppendComment().getContent());
        } else {
            // Hidden with GONE so that a recycled row that showed a follow-up does not keep it.
            helper.setGone(R.id.ll_comment2, false);
            helper.setGone(R.id.tv_content1, false);
            helper.setGone(R.id.rv_comment_image1, false);
        }


    }
}
