/*
 * Click listener that hands a tap on a reply's like control to AirNoVideoDetailActivity. It passes
 * on the comment and two count/icon view pairs, all fixed at construction, plus the clicked view.
 * One instance therefore serves exactly one comment.
 */
package com.dalverio.avicer.ui.airno;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverio.avicer.model.news.CommentInfo;

public final class AirNoVideoDetailReplyLikeListener implements View.OnClickListener {
    private final AirNoVideoDetailActivity activity;
    private final CommentInfo commentInfo;
    private final TextView likeCount;
    private final ImageView likeIcon;
    private final TextView likeCount2;
    private final ImageView likeIcon2;

    public AirNoVideoDetailReplyLikeListener(AirNoVideoDetailActivity activity, CommentInfo commentInfo, TextView likeCount, ImageView likeIcon, TextView likeCount2, ImageView likeIcon2) {
        this.activity = activity;
        this.commentInfo = commentInfo;
        this.likeCount = likeCount;
        this.likeIcon = likeIcon;
        this.likeCount2 = likeCount2;
        this.likeIcon2 = likeIcon2;
    }

    @Override
    public final void onClick(View view) {
        // Holds no state beyond the constructor arguments. All handling is left to the activity
        // method with this exact name, which receives both view pairs.
        this.activity._lambda$showReplyDialog$7$AirNoVideoDetailActivity(this.commentInfo, this.likeCount, this.likeIcon, this.likeCount2, this.likeIcon2, view);
    }
}
