/*
 * Draws a reply under a review: author, avatar, reply text, time and like count, with the like
 * icon and count colour showing whether the user liked it. Taps on the like area reach the host as
 * child clicks on R.id.ll_like.
 */
package com.dalverio.avicer.ui.goods.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.goods.bean.CommentReplyModel;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GoodCommentReplyAdapter extends BaseQuickAdapter<CommentReplyModel.ItemsBean, BaseViewHolder> {


    public GoodCommentReplyAdapter() {
        super(R.layout.item_good_comment_reply);

    }

    @Override
    protected void convert(BaseViewHolder helper, CommentReplyModel.ItemsBean item) {
        helper.setText(R.id.tv_name, item.getFromNickname());
        helper.setText(R.id.tv_content, item.getReplyContent());
        helper.setText(R.id.tv_time, TimeUtils.getStrTime(item.getCreationTime()));
        helper.setText(R.id.tv_like_amount, item.getLikeNum() + "");
        GlideUtils.load(mContext, item.getFromHeadimg(), (ImageView) helper.getView(R.id.civ_head));

        // A like status of 0 selects the normal icon and "#7A7A7A" text; any other value selects
        // the pressed icon and "#DF473E". Each branch sets both, so recycled rows carry no stale
        // state.
        if (item.getLikeStatus() == 0) {
            helper.setImageResource(R.id.iv_like, R.mipmap.icon_like_normal);
            helper.setTextColor(R.id.tv_like_amount, Color.parseColor("#7A7A7A"));
        } else {
            helper.setImageResource(R.id.iv_like, R.mipmap.icon_like_press);
            helper.setTextColor(R.id.tv_like_amount, Color.parseColor("#DF473E"));
        }
        helper.addOnClickListener(R.id.ll_like);
    }
}
