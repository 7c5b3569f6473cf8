package com.dalverio.avicer.ui.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverio.avicer.model.news.CommentInfo;

/**
 * Click listener holding a comment and four views, passed with the clicked view to a
 * NewsDetailActivity method for the reply dialog.
 */
public final class NewsDetailReplyLikeListener implements View.OnClickListener {
    private final NewsDetailActivity arg$1;
    private final CommentInfo arg$2;
    private final TextView arg$3;
    private final ImageView arg$4;
    private final TextView arg$5;
    private final ImageView arg$6;

    public NewsDetailReplyLikeListener(NewsDetailActivity newsDetailActivity, CommentInfo commentInfo, TextView textView, ImageView imageView, TextView textView2, ImageView imageView2) {
        this.arg$1 = newsDetailActivity;
        this.arg$2 = commentInfo;
        this.arg$3 = textView;
        this.arg$4 = imageView;
        this.arg$5 = textView2;
        this.arg$6 = imageView2;
    }

    @Override
    public final void onClick(View view) {
        // The values are fixed when the listener is built, so every click uses the same comment
        // and views.
        NewsDetailActivity newsDetailActivity = this.arg$1;
        CommentInfo commentInfo = this.arg$2;
        TextView textView = this.arg$3;
        ImageView imageView = this.arg$4;
        TextView textView2 = this.arg$5;
        ImageView imageView2 = this.arg$6;
        newsDetailActivity._lambda$showReplyDialog$8$NewsDetailActivity(commentInfo, textView, imageView, textView2, imageView2, view);
    }
}
