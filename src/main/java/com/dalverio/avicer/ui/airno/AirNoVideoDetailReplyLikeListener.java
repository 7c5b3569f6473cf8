package com.dalverio.avicer.ui.airno;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverio.avicer.model.news.CommentInfo;

/**
 * Click listener for the reply dialog on the video screen. It captures the activity, the comment
 * and four views when the dialog is built, and passes them on unchanged.
 */
public final class AirNoVideoDetailReplyLikeListener implements View.OnClickListener {
    private final AirNoVideoDetailActivity f$0;
    private final CommentInfo f$1;
    private final TextView f$2;
    private final ImageView f$3;
    private final TextView f$4;
    private final ImageView f$5;

    public AirNoVideoDetailReplyLikeListener(AirNoVideoDetailActivity airNoVideoDetailActivity, CommentInfo commentInfo, TextView textView, ImageView imageView, TextView textView2, ImageView imageView2) {
        this.f$0 = airNoVideoDetailActivity;
        this.f$1 = commentInfo;
        this.f$2 = textView;
        this.f$3 = imageView;
        this.f$4 = textView2;
        this.f$5 = imageView2;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view goes last; the argument order must match the activity method's
        // parameters.
        this.f$0._lambda$showReplyDialog$7$AirNoVideoDetailActivity(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, view);
    }
}
