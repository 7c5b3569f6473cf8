/*
 * Renders one row per course video. Each row shows the title, a 1-based index, a lock or
 * free-preview badge that depends on purchase state and preview seconds, and a play icon that is
 * highlighted on the row matching curPos. It also shows a duration fetched from the video URL on a
 * background thread. isBuy and curPos are public fields that callers set, and changes show only
 * when rows are rebound.
 */
package com.dalverio.avicer.ui.course.adapter;

import android.app.Activity;
import android.media.MediaMetadataRetriever;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.course.CourseDetailInfo;
import com.dalverio.avicer.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;

public class CourseGroupListAdapter extends BaseQuickAdapter<CourseDetailInfo.VideosBean, BaseViewHolder> {

    /**
     * The default true means a purchased course, so rows show neither the lock nor the free badge.
     */
    public boolean isBuy = true;

    /**
     * -1 matches no layout position, so no row starts highlighted.
     */
    public int curPos = -1;


    public CourseGroupListAdapter() {
        super(R.layout.item_course_group);
    }

    @Override
    public void convert(BaseViewHolder holder, CourseDetailInfo.VideosBean videosBean) {
        holder.setText(R.id.tv_video_title, videosBean.getName());
        // Adapter positions start at 0, so the first row shows "1".
        holder.setText(R.id.tv_id, "" + (holder.getAdapterPosition() + 1));
        if (isBuy) {
            // For setGone, true makes the view visible and false removes it from layout.
            holder.setGone(R.id.iv_lock, false);
            holder.setGone(R.id.tv_free_look, false);
        } else {
            // 课程没有购买的情况下，可以处理不同的逻辑  免费试听
            if (videosBean.getPreviewSecond() > 0) {
                // An unpurchased video with preview seconds greater than 0 shows the free badge,
                // otherwise it shows the lock.
                holder.setGone(R.id.tv_free_look, true);
                holder.setGone(R.id.iv_lock, false);
            } else {
                holder.setGone(R.id.iv_lock, true);
                holder.setGone(R.id.tv_free_look, false);
            }
        }

        if (holder.getLayoutPosition() == curPos) {
            holder.setImageResource(R.id.iv_play, R.mipmap.ic_course_play);
        } else {
            holder.setImageResource(R.id.iv_play, R.mipmap.ic_course_play1);
        }

        // Tagging the row with its bean lets the late duration result check that the holder has
        // not since been recycled for another video.
        holder.itemView.setTag(R.id.tv_video_time, videosBean);
        // Reading metadata goes over the network, so it runs on a new thread for each bind. The
        // result is posted back through mContext, which must therefore be an Activity.
        new Thread(() -> {
            int localDuration = getRingDuring(videosBean.getUrl());
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If the holder now shows a different bean, the stale duration is dropped
                    // rather than written into the wrong row.
                    if (holder.itemView.getTag(R.id.tv_video_time) != videosBean) {
                        return;
                    }
                    // The retriever reports milliseconds, so 125000 becomes 125 seconds before
                    // formatting.
                    holder.setText(R.id.tv_video_time, TimeUtils.secToTime(localDuration / 1000));
                }
            });
        }).start();
    }

    /**
     * 获取网络视频时长
     */
    public int getRingDuring(String url) {
        // Returns the duration in milliseconds, or 0 if extraction or parsing throws. A null url
        // sets no data source.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url != null) {
                HashMap<String, String> headers = new HashMap<String, String>();
                // The request is sent with a fixed browser User-Agent header.
                headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                retriever.setDataSource(url, headers);
            }
            return Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception ex) {
            // duration unavailable, fall back to 0
        } finally {
            // The retriever is released on every path, including after an early return.
            try { retriever.release(); } catch (java.io.IOException ignored) { }
        }
        return 0;
    }
}
