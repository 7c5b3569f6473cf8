/*
 * Binds like records to rows of item_my_message_base: avatar, name, liked content and time. When
 * type is 3, each row also gets a line saying what was liked. Tapping a row opens the detail page
 * for the liked object through PageHandler, chosen by its like type and id.
 */
package com.dalverio.avicer.ui.mine.mycomment;

import android.content.Context;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.CommentListBean;
import com.dalverio.avicer.model.LikeListBean;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.PageHandler;
import com.dalverio.avicer.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Description 点赞消息的列表
 */

public class MyMessageBase1Adapter extends BaseQuickAdapter<LikeListBean.ItemsBean, BaseViewHolder> {

    private int type;

    private long userId;

    private BaseNoMvpActivity mBaseNoMvpActivity;

    /**
     * context must be a BaseNoMvpActivity, or the cast throws ClassCastException.
     */
    public MyMessageBase1Adapter(Context context, int type,long userId) {
        super(R.layout.item_my_message_base);
        this.type = type;
        this.userId = userId;
        mBaseNoMvpActivity = (BaseNoMvpActivity) context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LikeListBean.ItemsBean item) {
        // These three views are hidden on every bind, so a recycled row never shows them.
        helper.setGone(R.id.tv_content, false);
        helper.setGone(R.id.tv_reply, false);
        helper.setGone(R.id.iv_del, false);

        GlideUtils.loadHead(mContext, item.getUserInfo().getHeadimgurl(), helper.getView(R.id.civ_head));
        helper.setText(R.id.tv_name, item.getUserInfo().getName());
        helper.setText(R.id.tv_news_content, item.getCommonContent());
        // Creation time is in seconds and is scaled to milliseconds; for example, 60 becomes
        // 60000.
        helper.setText(R.id.tv_time, TimeUtils.getShortTime(item.getCreationTime() * 1000L));

        // Only type 3 shows tv_op, and its label follows likeType: for example, 41 gives the forum
        // text, and both 31 and 32 give the same text. A likeType not listed here leaves tv_op's
        // existing text in place.
        if (type == 3) {
            helper.setGone(R.id.tv_op, true);
            if (item.getLikeType() == 3) {
                helper.setText(R.id.tv_op, "点赞了你的评论");
            } else if (item.getLikeType() == 1) {
                helper.setText(R.id.tv_op, "点赞了你的资讯");
            } else if (item.getLikeType() == 2) {
                helper.setText(R.id.tv_op, "点赞了你的视频");
            } else if (item.getLikeType() == 31) {
                helper.setText(R.id.tv_op, "点赞了你的飞行号");
            } else if (item.getLikeType() == 32) {
                helper.setText(R.id.tv_op, "点赞了你的飞行号");
            } else if (item.getLikeType() == 41) {
                helper.setText(R.id.tv_op, "点赞了你的论坛");
            } else if (item.getLikeType() == 42) {
                helper.setText(R.id.tv_op, "点赞了你的话题");
            }
        } else {
            // Any type other than 3 hides the line entirely.
            helper.setGone(R.id.tv_op, false);
        }

        //进入详情页面
        helper.itemView.setOnClickListener(v -> {
            // commonId is passed as a string, and likeType tells startDetail which kind of page to
            // open.
            PageHandler.startDetail(mContext, item.getLikeType(), item.getCommonId() + "");
        });

    }

    private void deleteComment(CommentListBean.ItemsBean item) {
        JsonArray array = new JsonArray();
        array.add(item.getId());
        JsonObject object = new JsonObject();
        object.add("id", array);
        mBaseNoMvpActivity.execute(mBaseNoMvpActivity.getApi().DeleteComment(mBaseNoMvpActivity.createParams(object)), new Callback<Object>(mBaseNoMvpActivity) {
            @Override
            protected void onSuccess(Object bean) {
                mData.remove(item);
                notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
