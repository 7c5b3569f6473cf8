/*
 * Shows a bottom-anchored dialog with one comment at the top and a paged list of its replies,
 * where the user can like the comment or a reply, follow its author and post replies. onCreate
 * fills the header from the CommentInfo passed in, sets up the CommentAdapter and requests the
 * first page. getReplyCommentData pages through replies with mSkipCount, which load-more advances
 * and a successful post resets to 0. Every network call goes through the host BaseNoMvpActivity's
 * execute, getApi and createParams, and like and follow results are written back into the shared
 * CommentInfo objects in place.
 */
package com.dalverio.avicer.ui.comment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.news.CommentAllInfo;
import com.dalverio.avicer.model.news.CommentInfo;
import com.dalverio.avicer.model.news.NewsInfo;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.ui.mine.activity.DynamicActivity;
import com.dalverio.avicer.ui.view.dialog.CommentReplyDialog;
import com.dalverio.avicer.ui.view.qmui.QMUIRoundButton;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.SPUtil;
import com.google.gson.JsonObject;

/**
 * 评论回复列表详情
 */
public class CommentDetailListDialog extends Dialog implements View.OnClickListener {
    private NewsInfo mNewsInfo;
    private Context mContext;
    private CommentAdapter mReplyCommentAdapter;

    private RecyclerView rv_replycomment;
    /**
     * Offset sent as skipCount; when it is 0 the response replaces the list, and any other value
     * appends to it.
     */
    private int mSkipCount;
    /**
     * Comment shown in the header whose replies are listed; its like and follow flags are changed
     * in place, so any other holder of the same object sees the change.
     */
    private CommentInfo commentInfo;
    private TextView tv_attention, tv_reply_amount;
    private BaseNoMvpActivity mBaseNoMvpActivity;

    public CommentDetailListDialog(Context context, CommentInfo commentInfo) {
        super(context, R.style.customDialog);
        this.commentInfo = commentInfo;
        this.mContext = context;
        // The cast requires the context to be a BaseNoMvpActivity; any other Context throws
        // ClassCastException here.
        mBaseNoMvpActivity = (BaseNoMvpActivity) context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_news_comment_reply_list);

        tv_attention = findViewById(R.id.tv_attention);
        // Hides the follow button when the comment's user id equals the id stored by SPUtil, which
        // is narrowed to int for the comparison.
        if (commentInfo.getUserId() == (int) SPUtil.getUserId(mContext)) {
            tv_attention.setVisibility(View.GONE);
        }
        // The starting label and colour follow the author's isFollowing flag;
        // attendOrCancelRecUser flips both after a successful request.
        if (commentInfo.getAuthorInfo().isFollowing()) {
            tv_attention.setText("已关注");
            tv_attention.setTextColor(mContext.getResources().getColor(R.color.color_45black));
        } else {
            tv_attention.setText("关注");
            tv_attention.setTextColor(mContext.getResources().getColor(R.color.color_main));
        }
        tv_attention.setOnClickListener(v -> {
            attendOrCancelRecUser(commentInfo);//关注或者取消关注
        });
        LinearLayout ll_avatar = findViewById(R.id.ll_avatar);
        ll_avatar.setOnClickListener(v -> {
            // The author's profile opens only for a positive author id.
            if (commentInfo.getAuthorInfo().getAuthorId() > 0) {
                Intent intent = new Intent(mContext, DynamicActivity.class);
                intent.putExtra("otherUserId", commentInfo.getAuthorInfo().getAuthorId());
                mContext.startActivity(intent);

            }
        });
        ImageView iv_back = findViewById(R.id.iv_back);
        ImageView iv_avatar = findViewById(R.id.iv_avatar);
        QMUIRoundButton btn_host = findViewById(R.id.btn_host);
        btn_host.setVisibility(View.VISIBLE);
        ImageView iv_like = findViewById(R.id.iv_like);
        TextView tv_like_count = findViewById(R.id.tv_like_count);
        ImageView iv_like2 = findViewById(R.id.iv_like2);
        TextView tv_like_count2 = findViewById(R.id.tv_like_count2);
        TextView tv_content = findViewById(R.id.tv_content);
        tv_content.setText(commentInfo.getContent());

        GlideUtils.loadHead(mContext, commentInfo.getAuthorInfo().getHeadimgurl(), iv_avatar);
        // Both counters show the same count, and every header like toggle below updates the pair
        // together so they stay in step.
        tv_like_count.setText(String.valueOf(commentInfo.getPraiseCount()));
        tv_like_count2.setText(String.valueOf(commentInfo.getPraiseCount()));

        if (commentInfo.isIsLikeNum()) {
            //已点赞
            tv_like_count.setTextColor(mContext.getResources().getColor(R.color.color_main));
            tv_like_count2.setTextColor(mContext.getResources().getColor(R.color.color_main));
            iv_like.setImageResource(R.mipmap.ic_base_like1);
            iv_like2.setImageResource(R.mipmap.ic_base_like1);
        } else {
            //未点赞
            tv_like_count.setTextColor(mContext.getResources().getColor(R.color.color_45black));
            tv_like_count2.setTextColor(mContext.getResources().getColor(R.color.color_45black));
            iv_like.setImageResource(R.mipmap.ic_base_like);
            iv_like2.setImageResource(R.mipmap.ic_base_like);
        }
        rv_replycomment = findViewById(R.id.rv_comment);
        mReplyCommentAdapter = new CommentAdapter(mContext);
        mReplyCommentAdapter.isReply = true;
        mReplyCommentAdapter.bindToRecyclerView(rv_replycomment);
        // Load-more uses the number of items already shown as the offset; for example, after one
        // full page of 20 the next request sends skipCount 20.
        mReplyCommentAdapter.setOnLoadMoreListener(() -> {
            mSkipCount = mReplyCommentAdapter.getData().size();
            getReplyCommentData();
        }, rv_replycomment);
        getReplyCommentData();
        // On a reply row, a userId of 0 sends the user to LoginActivity instead of liking. A like
        // uses type 1, so the row changes only after the server succeeds. A reply targets the
        // row's getLongCommonId, with the row's id as replyToCommentId.
        mReplyCommentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_comment_like) {
                if (mBaseNoMvpActivity.userId == 0) {
                    Intent intent2 = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent2);
                    return;
                }
                //点赞
                likeComment(mReplyCommentAdapter.getData().get(position), 1);

            }
            if (view.getId() == R.id.btn_reply) {
                //回复
                showReplySheetDialog(mReplyCommentAdapter.getData().get(position).getLongCommonId(),mReplyCommentAdapter.getData().get(position).getId());
            }


        });
        TextView tv_name = findViewById(R.id.tv_name);
        TextView tv_time = findViewById(R.id.tv_time);
        tv_reply_amount = findViewById(R.id.tv_reply_amount);
        tv_name.setText(commentInfo.getAuthorInfo().getName());
        tv_time.setText(commentInfo.getBeforeTime());
        iv_back.setOnClickListener(v -> {
            dismiss();
        });


        LinearLayout ll_comment_like = findViewById(R.id.ll_comment_like);
        LinearLayout ll_comment_comment = findViewById(R.id.ll_comment);
        LinearLayout ll_comment_like2 = findViewById(R.id.ll_comment_like2);
        // The header like changes count, icon and flag at once and then sends type 2, whose
        // success handler leaves local state alone; for example, 5 unliked becomes 6 liked before
        // the request returns.
        ll_comment_like.setOnClickListener(v -> {
            if (mBaseNoMvpActivity.userId == 0) {
                Intent intent2 = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent2);
                return;
            }
            if (!commentInfo.isIsLikeNum()) {
                commentInfo.setPraiseCount(commentInfo.getPraiseCount() + 1);
                tv_like_count.setTextColor(mContext.getResources().getColor(R.color.color_main));
                iv_like.setImageResource(R.mipmap.ic_base_like1);
                tv_like_count.setText(String.valueOf(commentInfo.getPraiseCount()));
                tv_like_count2.setTextColor(mContext.getResources().getColor(R.color.color_main));
                iv_like2.setImageResource(R.mipmap.ic_base_like1);
                tv_like_count2.setText(String.valueOf(commentInfo.getPraiseCount()));
                commentInfo.setIsLikeNum(true);
            } else {
                commentInfo.setPraiseCount(commentInfo.getPraiseCount() - 1);
                tv_like_count.setTextColor(mContext.getResources().getColor(R.color.color_45black));
                iv_like.setImageResource(R.mipmap.ic_base_like);
                tv_like_count.setText(String.valueOf(commentInfo.getPraiseCount()));
                tv_like_count2.setTextColor(mContext.getResources().getColor(R.color.color_45black));
                iv_like2.setImageResource(R.mipmap.ic_base_like);
                tv_like_count2.setText(String.valueOf(commentInfo.getPraiseCount()));
                commentInfo.setIsLikeNum(false);
            }


            //点赞
            likeComment(commentInfo, 2);
        });
        // Same toggle as the first like control, but the request is sent first; likeComment reads
        // only the id for the request, so this order does not change what is sent.
        ll_comment_like2.setOnClickListener(v -> {
            if (mBaseNoMvpActivity.userId == 0) {
                Intent intent2 = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent2);
                return;
            }
            likeComment(commentInfo, 2);
            if (!commentInfo.isIsLikeNum()) {
                commentInfo.setPraiseCount(commentInfo.getPraiseCount() + 1);
                tv_like_count.setTextColor(mContext.getResources().getColor(R.color.color_main));
                iv_like.setImageResource(R.mipmap.ic_base_like1);
                tv_like_count.setText(String.valueOf(commentInfo.getPraiseCount()));
                tv_like_count2.setTextColor(mContext.getResources().getColor(R.color.color_main));
                iv_like2.setImageResource(R.mipmap.ic_base_like1);
                tv_like_count2.setText(String.valueOf(commentInfo.getPraiseCount()));
                commentInfo.setIsLikeNum(true);
            } else {
                commentInfo.setPraiseCount(commentInfo.getPraiseCount() - 1);
                tv_like_count.setTextColor(mContext.getResources().getColor(R.color.color_45black));
                iv_like.setImageResource(R.mipmap.ic_base_like);
                tv_like_count.setText(String.valueOf(commentInfo.getPraiseCount()));
                tv_like_count2.setTextColor(mContext.getResources().getColor(R.color.color_45black));
                iv_like2.setImageResource(R.mipmap.ic_base_like);
                tv_like_count2.setText(String.valueOf(commentInfo.getPraiseCount()));
                commentInfo.setIsLikeNum(false);
            }
        });
        // Replying from the header sends the comment id as commonId and 0 as replyToCommentId.
        ll_comment_comment.setOnClickListener(v -> {
            showReplySheetDialog(commentInfo.getId(),0);
        });

        // Pins the dialog to the bottom edge at full width and content height with the
        // share_dialogstyle animation; the changed attributes are written back through
        // setAttributes so the window applies them.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.share_dialogstyle);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);

        getReplyCommentData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
        }
    }

    /**
     * 点赞评论
     *
     * @param info 评论
     */
    private void likeComment(CommentInfo info, int type) {
        // 添加点赞
        JsonObject jsonObject = new JsonObject();
        // likeType 3 and commonId identify the liked item; type (1 for reply rows, 2 for the
        // header) only decides what happens on success.
        jsonObject.addProperty("likeType", 3);
        jsonObject.addProperty("commonId", info.getId());
        mBaseNoMvpActivity.execute(mBaseNoMvpActivity.getApi().commentLike(mBaseNoMvpActivity.createParams(jsonObject)), new Callback<Object>(mBaseNoMvpActivity) {
            @Override
            protected void onSuccess(Object result) {
                // For type 1 the row's flag flips and its count moves by one only after success,
                // then the whole list redraws; type 2 callers have already updated the header
                // themselves.
                if (type == 1) {
                    if (info.isIsLikeNum()) {
                        info.setIsLikeNum(false);
                        info.setPraiseCount(info.getPraiseCount() - 1);
                    } else {
                        info.setPraiseCount(info.getPraiseCount() + 1);
                        info.setIsLikeNum(true);
                    }
                    mReplyCommentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
    private void getReplyCommentData() {
        // With no comment there is nothing to page, so no request is made.
        if (commentInfo == null) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("commentType", 3);
        jsonObject.addProperty("commonId", commentInfo.getId());
        jsonObject.addProperty("skipCount", mSkipCount);
        // Page size 20 must match the threshold below that decides whether more pages exist.
        jsonObject.addProperty("maxResultCount", 20);
        jsonObject.addProperty("sorting", "");
        mBaseNoMvpActivity.execute(mBaseNoMvpActivity.getApi().commentList(mBaseNoMvpActivity.createParams(jsonObject)), new Callback<CommentAllInfo>() {
            @Override
            protected void onSuccess(CommentAllInfo result) {
                // On the first page, the label counts the items in this response, at most 20, and
                // the adapter gets the parent comment before its data is replaced.
                if (mSkipCount == 0) {
                    if (tv_reply_amount != null)
                        tv_reply_amount.setText(result.getItems().size() + "条回复");
                    mReplyCommentAdapter.setInfo(commentInfo);
                    mReplyCommentAdapter.setNewData(result.getItems());
                } else {
                    mReplyCommentAdapter.addData(result.getItems());
                }
                // A short page means there is no more data; for example, 7 items ends load-more,
                // while exactly 20 keeps it on and the next request may come back empty.
                if (result.getItems().size() < 20) {
                    mReplyCommentAdapter.loadMoreEnd();
                } else {
                    mReplyCommentAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


    /**
     * 关注或取关用户
     *
     * @param info
     */
    private void attendOrCancelRecUser(CommentInfo info) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", info.getAuthorInfo().getAuthorId());
        // The request carries only the author id and no follow or unfollow direction.
        mBaseNoMvpActivity.execute(mBaseNoMvpActivity.getApi().attendOrCancel(mBaseNoMvpActivity.createParams(jsonObject)), new Callback<Object>() {
            @Override
            protected void onSuccess(Object result) {
                // The stored follow flag and label flip only after the server accepts the request.
                if (!info.getAuthorInfo().isFollowing()) {
                    info.getAuthorInfo().setFollowing(true);
                    tv_attention.setText("已关注");
                    tv_attention.setTextColor(mContext.getResources().getColor(R.color.color_45black));
                } else {
                    info.getAuthorInfo().setFollowing(false);
                    tv_attention.setText("关注");
                    tv_attention.setTextColor(mContext.getResources().getColor(R.color.color_main));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
    //----------------------------------------------------
    private BottomSheetDialog bottomReplyDialog;

    /**
     * Builds a new sheet on each call; commentId becomes commonId and replycommentId becomes
     * replyToCommentId in commentReply.
     */
    private void showReplySheetDialog(long commentId,long replycommentId) {
             /*
            底部评论框
             */
        View dialogView = View.inflate(mContext, R.layout.dialog_news_comment2, null);
        EditText et_content = dialogView.findViewById(R.id.et_content);
        TextView tv_send = dialogView.findViewById(R.id.tv_send);
        tv_send.setOnClickListener(v -> {
            //发送评论
            String content = et_content.getText().toString().trim();
            // Empty or whitespace-only input shows a message and keeps the sheet open; the login
            // check comes after it, so a logged-out user who typed text goes to LoginActivity and
            // the text stays.
            if (content.isEmpty()) {
                mBaseNoMvpActivity.show("评价的内容不能为空！");
                return;
            }
            if (mBaseNoMvpActivity.userId == 0) {
                Intent intent2 = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent2);
                return;
            }
            // The text is cleared and the sheet closed before the request is made, whatever the
            // request's outcome.
            et_content.setText("");
            bottomReplyDialog.dismiss();
           commentReply( content,commentId,replycommentId);
        });
        bottomReplyDialog = new CommentReplyDialog(mContext, R.style.AppBottomSheetDialogTheme);
        bottomReplyDialog.setContentView(dialogView);
        bottomReplyDialog.show();
        // Focus is requested after show so the input is ready for typing.
        et_content.setFocusableInTouchMode(true);
        et_content.requestFocus();
    }
    /**
     * 评论
     * @param content 内容
     * @param commentId 评论id
     */
    private void commentReply(String content,long commentId,long replyToCommentId) {
        // 发评论
        JsonObject jsonObject = new JsonObject();
        // commentType 3 is the same type used when listing replies in getReplyCommentData.
        jsonObject.addProperty("commentType", 3);
        jsonObject.addProperty("commonId", commentId);
        jsonObject.addProperty("content", content);
        jsonObject.addProperty("replyToCommentId", replyToCommentId);
        mBaseNoMvpActivity.execute(mBaseNoMvpActivity.getApi().createComment(mBaseNoMvpActivity.createParams(jsonObject)), new Callback<Object>(mBaseNoMvpActivity) {
            @Override
            protected void onSuccess(Object result) {
               mBaseNoMvpActivity.show("评论成功");
                // Resetting the offset makes the reload replace the list from the first page, so
                // the new reply and the updated count label appear.
                mSkipCount = 0;
                getReplyCommentData();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
