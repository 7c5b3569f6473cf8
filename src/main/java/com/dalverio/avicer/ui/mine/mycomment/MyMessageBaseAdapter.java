/*
 * Renders each comment item in the message list and handles its actions: convert fills avatar,
 * name, content, referenced content and time, then uses the type given at construction to choose
 * which of the reply, action-label and delete views are visible. In type 1 the label text comes
 * from the item's comment type and the reply button opens a comment detail dialog; any other type
 * shows only the delete button. Deleting sends the comment id through the hosting activity's API
 * and, on success, drops the item from the adapter's data. Tapping a row opens the detail page of
 * the commented content.
 */
package com.dalverio.avicer.ui.mine.mycomment;

import android.content.Context;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.CommentListBean;
import com.dalverio.avicer.model.news.CommentInfo;
import com.dalverio.avicer.ui.comment.CommentDetailListDialog;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.PageHandler;
import com.dalverio.avicer.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * file: MyMessageBaseAdapter
 * <p>
 *     消息 评论，评论我的  适配器
 */
public class MyMessageBaseAdapter extends BaseQuickAdapter<CommentListBean.ItemsBean, BaseViewHolder> {

    /**
     * Display mode chosen by the caller; 1 shows reply and the action label, any other value shows
     * the delete button instead.
     */
    private int type;

    /**
     * Hosting activity, used to run the delete request with its API and parameter builder.
     */
    private BaseNoMvpActivity mBaseNoMvpActivity;

    private long userId;

    public MyMessageBaseAdapter(Context context, int type, long userId) {
        super(R.layout.item_my_message_base);
        this.type = type;
        this.userId = userId;
        // The context must be a BaseNoMvpActivity, otherwise this cast throws ClassCastException.
        this.mBaseNoMvpActivity = (BaseNoMvpActivity) context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListBean.ItemsBean item) {

        GlideUtils.loadHead(mContext, item.getCommentUserInfo().getHeadimgurl(), helper.getView(R.id.civ_head));
        helper.setText(R.id.tv_name, item.getCommentUserInfo().getName());
        // setGone(id, true) makes a view visible and false hides it, so type 1 shows reply and
        // label and hides delete, and the else branch does the opposite.
        if (type == 1) {
            helper.setGone(R.id.tv_reply, true); //回复
            helper.setGone(R.id.tv_op, true); //操作
            helper.setGone(R.id.iv_del, false); //删除
            // Comment types 31 and 32 share one label; a type matching none of these branches
            // leaves the label text as it was from the view's previous binding.
            if (item.getCommentType() == 3) {
                helper.setText(R.id.tv_op, "评论了你的评论");
            } else if (item.getCommentType() == 1) {
                helper.setText(R.id.tv_op, "评论了你的文章");
            } else if (item.getCommentType() == 2) {
                helper.setText(R.id.tv_op, "评论了你的视频");
            } else if (item.getCommentType() == 31) {
                helper.setText(R.id.tv_op, "评论了你的飞行号");
            } else if (item.getCommentType() == 32) {
                helper.setText(R.id.tv_op, "评论了你的飞行号");
            } else if (item.getCommentType() == 41) {
                helper.setText(R.id.tv_op, "评论了你的论坛");
            } else if (item.getCommentType() == 42) {
                helper.setText(R.id.tv_op, "评论了你的话题");
            }
        } else {
            helper.setGone(R.id.tv_op, false); //操作
            helper.setGone(R.id.iv_del, true); //删除
            helper.setGone(R.id.tv_reply, false); //回复
        }
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_news_content, item.getCommonContent());
        // The creation time is multiplied by 1000L so the product is a long, e.g. 1600000000
        // becomes 1600000000000 before formatting.
        helper.setText(R.id.tv_time, TimeUtils.getShortTime(item.getCreationTime() * 1000L));
        helper.setOnClickListener(R.id.tv_reply, v -> {
            // Copies the fields the detail dialog needs from the list item into a CommentInfo,
            // with the commenter as author.
            CommentInfo commentInfo = new CommentInfo();
            commentInfo.setUserId(item.getCommentUserInfo().getAuthorId());
            commentInfo.setPraiseCount(item.getPraiseCount());
            commentInfo.setId(item.getId());
            commentInfo.setIsLikeNum(item.isIsLikeNum());
            commentInfo.setBeforeTime(item.getBeforeTime());
            commentInfo.setContent(item.getContent());
            commentInfo.setAuthorInfo(item.getCommentUserInfo());
            CommentDetailListDialog dialog = new CommentDetailListDialog(mContext, commentInfo);
            dialog.show();
        });
        helper.setOnClickListener(R.id.iv_del, v -> deleteComment(item));
        helper.itemView.setOnClickListener(v -> {
            // commonId is turned into a string and passed with the comment type so the right
            // detail page can be opened.
            PageHandler.startDetail(mContext, item.getCommentType(), item.getCommonId() + "");
        });
    }


    /**
     * 删除
     */
    private void deleteComment(CommentListBean.ItemsBean item) {

        // The request body is {"id": [itemId]}, a one-element array.
        JsonArray array = new JsonArray();
        array.add(item.getId());
        JsonObject params = new JsonObject();
        params.add("id", array);

        mBaseNoMvpActivity.execute(mBaseNoMvpActivity.getApi().DeleteComment(mBaseNoMvpActivity.createParams(params)),
                new Callback<Object>(mBaseNoMvpActivity) {
                    @Override
                    protected void onSuccess(Object baseResponse) {
                        // Removes the item from the adapter's backing list and redraws the whole
                        // list, since no position is tracked here.
                        mData.remove(item);
                        MyMessageBaseAdapter.this.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
