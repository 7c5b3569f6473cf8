/*
 * Click listener that passes a tap on a reply's like control to NewsDetailActivity. It carries the
 * comment and two like-count text and icon pairs, all fixed at construction, so the activity can
 * refresh both displays.
 */
package com.dalverio.avicer.ui.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverio.avicer.model.news.CommentInfo;

public final class NewsDetailReplyLikeListener implements View.OnClickListener {
    private final NewsDetailActivity activity;
    private final CommentInfo commentInfo;
    private final TextView likeCount;
    private final ImageView likeIcon;
    private final TextView likeCount2;
    private final ImageView likeIcon2;

    public NewsDetailReplyLikeListener(NewsDetailActivity activity, CommentInfo commentInfo, TextView likeCount, ImageView likeIcon, TextView likeCount2, ImageView likeIcon2) {
        this.activity = activity;
        this.commentInfo = commentInfo;
        this.likeCount = likeCount;
        this.likeIcon = likeIcon;
        this.likeCount2 = likeCount2;
        this.likeIcon2 = likeIcon2;
    }

    @Override
    public final void onClick(View view) {
        // The tapped view goes last, and every other argument comes from the final fields, so each
        // instance always acts on the same comment.
        this.activity._lambda$showReplyDialog$8$NewsDetailActivity(this.commentInfo, this.likeCount, this.likeIcon, this.likeCount2, this.likeIcon2, view);
    }
}
