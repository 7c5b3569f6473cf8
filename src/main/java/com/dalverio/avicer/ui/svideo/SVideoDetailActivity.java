/*
 * Shows a list of short videos one at a time. initParam reads the list and start index from the
 * intent, initView finds the views and builds a gesture detector, and showVideo fills in the
 * author, text and counts, restarts the Jzvd player on that video and counts a view.
 * dispatchTouchEvent passes every touch to the detector, whose vertical flings post showVideo for
 * the neighbouring index, so curPos is the only state that moves. Playback follows the activity
 * lifecycle through Jzvd's static pause, resume, back and release calls.
 */
package com.dalverio.avicer.ui.svideo;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.news.NewsInfo;
import com.dalverio.avicer.ui.view.video.MyJZVideoPlayerStandard;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 小视频详情
 * <p>
 * Plays one short video of the list the caller passes ("mNewsInfos", starting at "curPos") with
 * its author, text and counts; an upward or downward fling moves to the next or previous video of
 * that list. "mSkipCount" and "type" (which list the videos came from, 3 for a user's own short
 * videos) are kept as given. Each video shown counts one view.
 */
public class SVideoDetailActivity extends BaseNoMvpActivity {

    private MyJZVideoPlayerStandard mVideoPlayer;
    private ImageView mIvBack;
    private ImageView mIvHead;
    private TextView mTvName;
    private TextView mTvContent;
    private TextView mTvLike;
    private TextView mTvComment;
    private TextView mTvStatus;

    /**
     * Never null after initParam; a missing extra becomes an empty list, and then no video is
     * shown.
     */
    private List<NewsInfo> mNewsInfos;
    /**
     * Index of the video on screen; showVideo sets it, and initView resets an out-of-range start
     * to 0.
     */
    private int curPos;
    private int mSkipCount;
    private int type;
    private GestureDetector mGestureDetector;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_svideo_detail;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initParam() {
        mNewsInfos = (List<NewsInfo>) getIntent().getSerializableExtra("mNewsInfos");
        if (mNewsInfos == null) {
            mNewsInfos = new ArrayList<>();
        }
        curPos = getIntent().getIntExtra("curPos", 0);
        mSkipCount = getIntent().getIntExtra("mSkipCount", 0);
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setDarkMode(this);
        mVideoPlayer = findViewById(R.id.video_player);
        mIvBack = findViewById(R.id.iv_back);
        mIvHead = findViewById(R.id.iv_head);
        mTvName = findViewById(R.id.tv_name);
        mTvContent = findViewById(R.id.tv_content);
        mTvLike = findViewById(R.id.tv_like);
        mTvComment = findViewById(R.id.tv_comment);
        mTvStatus = findViewById(R.id.tv_status);

        mIvBack.setOnClickListener(v -> onBackPressed());
        mVideoPlayer.setFullFalse();
        // A short video starts again when it ends.
        mVideoPlayer.isList = true;
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only flings that are more vertical than horizontal count: velocityY -1500 with
                // velocityX 400 moves on, while velocityY 300 with velocityX -900 is ignored.
                if (Math.abs(velocityY) <= Math.abs(velocityX)) {
                    return false;
                }
                // Posted, so the player finishes handling this touch before it is reset.
                if (velocityY < 0 && curPos < mNewsInfos.size() - 1) {
                    // A negative velocityY is an upward fling; on the last item, such as curPos 4
                    // of 5, it falls through and returns false.
                    int next = curPos + 1;
                    mVideoPlayer.post(() -> showVideo(next));
                    return true;
                }
                if (velocityY > 0 && curPos > 0) {
                    int previous = curPos - 1;
                    mVideoPlayer.post(() -> showVideo(previous));
                    return true;
                }
                return false;
            }
        });
        // A start index of 7 for a 3-item list, or -1, becomes 0.
        if (curPos < 0 || curPos >= mNewsInfos.size()) {
            curPos = 0;
        }
        if (mNewsInfos.size() > 0) {
            showVideo(curPos);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The views get every touch as well; a vertical fling only switches the video.
        if (mGestureDetector != null) {
            mGestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * position must be a valid index; initView and the fling checks guarantee this before calling.
     */
    private void showVideo(int position) {
        curPos = position;
        NewsInfo info = mNewsInfos.get(position);
        if (info.getAuthorInfo() != null) {
            GlideUtils.loadHead(this, info.getAuthorInfo().getHeadimgurl(), mIvHead);
            mTvName.setText(info.getAuthorInfo().getName());
        } else {
            GlideUtils.loadHead(this, null, mIvHead);
            mTvName.setText("");
        }
        mTvContent.setText(info.getContent());
        mTvLike.setText(info.getPraiseCount() + "赞");
        mTvComment.setText(info.getCommentCount() + "评论");
        // 1 is an approved video.
        mTvStatus.setVisibility(info.getAuditStatus() != 1 ? View.VISIBLE : View.GONE);

        // Stops whatever is playing before setUp reuses the same player for the new path.
        Jzvd.releaseAllVideos();
        // Without a cover the thumbnail keeps whatever image was loaded last.
        if (info.getCoverImages() != null && info.getCoverImages().size() > 0) {
            GlideUtils.load(this, info.getCoverImages().get(0), mVideoPlayer.thumbImageView);
        }
        mVideoPlayer.setUp(info.getVideoPath(), "", 0);
        mVideoPlayer.startVideo();
        // Runs on every showing, so flinging back to a video counts it again.
        addVideoCount(info.getId());
    }

    /**
     * Counts a view; the result is ignored.
     */
    private void addVideoCount(long id) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);
        execute(getApi().AddMiniVideoCount(createParams(jsonObject)), new Callback<Object>() {
            @Override
            protected void onSuccess(Object data) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Jzvd pauses the current player while the screen is hidden, and goOnPlayOnResume picks it
        // up again.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    public void onBackPressed() {
        // Jzvd handles back itself when the player is in a state it can step out of, such as full
        // screen; only otherwise does the screen close.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player so no video keeps playing after the screen is gone.
        Jzvd.releaseAllVideos();
    }
}
