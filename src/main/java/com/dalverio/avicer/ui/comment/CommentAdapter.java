/*
 * Renders each comment row of a list: a pinned badge, a host badge, reply and delete buttons, a
 * horizontal strip of images, the avatar and name, the like count, and expandable text. Like and
 * delete taps send requests through the hosting activity's execute, getApi and createParams. On
 * success they change the item or the list in place and then redraw every row. The host badge can
 * come from three sources: the news info and the replied-to comment, each set through a setInfo
 * overload, and the public authorId field. The caller should set these before rows are bound.
 */
package com.dalverio.avicer.ui.comment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.lookimage.ImagePreview;
import com.dalverio.avicer.model.news.CommentInfo;
import com.dalverio.avicer.model.news.NewsInfo;
import com.dalverio.avicer.ui.mine.activity.DynamicActivity;
import com.dalverio.avicer.ui.view.dialog.BaseDialog;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class CommentAdapter extends BaseQuickAdapter<CommentInfo, BaseViewHolder> {

    private BaseNoMvpActivity mBaseNoMvpActivity;
    public boolean isReply;
    public long authorId;
    private NewsInfo mNewsInfo;
    private CommentInfo replycommentInfo;

    /**
     * The context must be a BaseNoMvpActivity; any other context makes this cast throw
     * ClassCastException.
     */
    public CommentAdapter(Context context) {
        super(R.layout.item_comment);
        mBaseNoMvpActivity = (BaseNoMvpActivity) context;
    }

    public void setInfo(NewsInfo newsInfo) {
        this.mNewsInfo = newsInfo;
    }

    /**
     * Both overloads can be set on the same adapter, and convert checks each one separately.
     */
    public void setInfo(CommentInfo newsInfo) {
        this.replycommentInfo = newsInfo;
    }


    @Override
    protected void convert(BaseViewHolder helper, CommentInfo item) {
        // In this library the boolean passed to setGone means visible: true shows the view and
        // false collapses it.
        if (item.isTop()) {
            helper.setGone(R.id.tv_isTop, true);
        } else {
            helper.setGone(R.id.tv_isTop, false);

        }
        // Row views are recycled, so the badge is reset to hidden first; any of the three checks
        // below can then turn it back on.
        helper.setVisible(R.id.btn_host, false);
        if(mNewsInfo != null) {

            if ((int) mNewsInfo.getAuthorId() == item.getUserId()) {
                helper.setVisible(R.id.btn_host, true);
            }
        }
        if(replycommentInfo != null) {
            if (replycommentInfo.getAuthorInfo().getAuthorId() == item.getUserId()) {
                helper.setVisible(R.id.btn_host, true);
            }
        }
        // authorId is a public field set by the caller and holds 0 until it is set.
        if (authorId == item.getUserId()) {
            helper.setVisible(R.id.btn_host, true);
        }
        // When isReply is set the reply button is collapsed, otherwise it is shown.
        if (isReply) {
            helper.setGone(R.id.btn_reply, false);
        } else {
            helper.setGone(R.id.btn_reply, true);
        }
        //删除评论
        if (AppConfig.userId == item.getUserId()) {
            helper.setGone(R.id.btn_del, true);
            helper.setOnClickListener(R.id.btn_del, view -> {
                new BaseDialog.Builder(mContext)
                        .setTitle("提示")
                        .setMessage("确定要删除该条评论？")
                        .setPositiveButton("确定", (di, ii) -> {
                            di.dismiss();
                            //执行删除评论
                            deleteComment(item);
                        })
                        .setNegativeButton("取消", (di, i) -> di.dismiss())
                        .create().show();
            });
        } else {
            helper.setGone(R.id.btn_del, false);
        }
        // A fresh image adapter is created and bound on every bind, so a recycled row never keeps
        // the previous item's images.
        RecyclerView recyclerView = helper.getView(R.id.rv_comment);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        CommentPicAdapter commentPicAdapter = new CommentPicAdapter();
        commentPicAdapter.bindToRecyclerView(recyclerView);
        commentPicAdapter.setNewData(item.getCommentImages());
        // getCommentImages must not be null here, because its size is read directly.
        if (item.getCommentImages().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            // The tapped position becomes the start index, so the preview opens on the image that
            // was tapped.
            commentPicAdapter.setOnItemClickListener((adapter, view, position) -> {
                ImagePreview
                        .getInstance()
                        .setContext(mContext)
                        .setIndex(position)
                        .setImageList(item.getCommentImages())
                        .setEnableClickClose(true)
                        .setEnableDragClose(true)
                        .setShowCloseButton(true)
                        .setCloseIconResId(R.drawable.ic_action_close)
                        .setShowDownButton(true)
                        .setDownIconResId(R.drawable.icon_download_new)
                        .setShowIndicator(true)
                        .setErrorPlaceHolder(R.drawable.load_failed).start();
            });
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        GlideUtils.loadHead(mContext, item.getAuthorInfo().getHeadimgurl(), helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.getAuthorInfo().getName())
                .setText(R.id.tv_like_count, String.valueOf(item.getPraiseCount()))
                .setText(R.id.btn_reply, item.getCommentCount() != 0 ? item.getCommentCount() + "回复" : "回复")
                .setText(R.id.tv_time, item.getBeforeTime());

        ExpandableTextView expandableTextView = helper.getView(R.id.tv_content);

        expandableTextView.setContent(item.getContent());
        // The liked state picks both the text colour and the icon of the like counter.
        if (item.isIsLikeNum()) {
            helper.setTextColor(R.id.tv_like_count, mContext.getResources().getColor(R.color.color_main));
            helper.setImageResource(R.id.iv_like, R.mipmap.ic_base_like1);
        } else {
            helper.setTextColor(R.id.tv_like_count, mContext.getResources().getColor(R.color.color_45black));
            helper.setImageResource(R.id.iv_like, R.mipmap.ic_base_like);
        }
        //查看他人动态
        helper.setOnClickListener(R.id.iv_avatar, view -> {
            // The profile screen opens only for a positive author id; taps on any other id do
            // nothing.
            if (item.getAuthorInfo().getAuthorId() > 0) {
                Intent intent = new Intent(mContext, DynamicActivity.class);
                intent.putExtra("otherUserId", item.getAuthorInfo().getAuthorId());
                mContext.startActivity(intent);
            }
        });
        helper.setOnClickListener(R.id.tv_name, view -> {
            long otherUserId = item.getAuthorInfo().getAuthorId();
        });
        helper.setOnClickListener(R.id.ll_comment_like, view -> {
            likeComment(item);
        });
        // Taps on the reply button go to the adapter's item-child click listener rather than being
        // handled in this method.
        helper.addOnClickListener(R.id.btn_reply);
    }

    /**
     * The same request is sent whether or not the comment is already liked. On success the local
     * state flips: a liked comment with 5 praises becomes unliked with 4, and an unliked one with
     * 5 becomes liked with 6.
     */
    private void likeComment(CommentInfo item) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("likeType", 3);
        jsonObject.addProperty("commonId", item.getId());
        mBaseNoMvpActivity.execute(mBaseNoMvpActivity.getApi().commentLike(mBaseNoMvpActivity.createParams(jsonObject)), new Callback<Object>(mBaseNoMvpActivity) {
            @Override
            protected void onSuccess(Object object) {
                if (item.isIsLikeNum()) {
                    item.setIsLikeNum(false);
                    item.setPraiseCount(item.getPraiseCount() - 1);
                } else {
                    item.setPraiseCount(item.getPraiseCount() + 1);
                    item.setIsLikeNum(true);
                }
                // This redraws every row, not only the changed one.
                notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * The id is sent wrapped in a one-element array, giving {"id":[id]}. On success the item is
     * removed from mData by equality.
     */
    private void deleteComment(CommentInfo item) {
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(item.getId());
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("id", jsonArray);
        mBaseNoMvpActivity.execute(mBaseNoMvpActivity.getApi().DeleteComment(mBaseNoMvpActivity.createParams(jsonObject)), new Callback<Object>(mBaseNoMvpActivity) {
            @Override
            protected void onSuccess(Object object) {
                mData.remove(item);
                notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


    /**
     * Ids are positions, so after a deletion the ids of the following rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
