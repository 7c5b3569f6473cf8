/*
 * Fills each row of item_my_publish_live from a live-list bean: cover image, start time, title,
 * playback count and a status badge. Tapping the row opens PlayActivity for that live's id.
 */
package com.dalverio.avicer.ui.mine.mypublish;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.live.PlayActivity;
import com.dalverio.avicer.ui.live.bean.LiveListAllInfo;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyPublishLiveAdapter extends BaseQuickAdapter<LiveListAllInfo.ListBean, BaseViewHolder> {
    public MyPublishLiveAdapter() {
        super(R.layout.item_my_publish_live);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LiveListAllInfo.ListBean item) {
        GlideUtils.load(mContext, item.getCover(), (ImageView) helper.getView(R.id.iv_content));
        helper.setText(R.id.tv_time, TimeUtils.getStrTime(item.getBeginTime()));
        helper.setText(R.id.tv_title, item.getTitle());
        // The + "" turns the count into text, because setText with an int argument would be read
        // as a string resource id.
        helper.setText(R.id.tv_nums, item.getPlaybackVolume() + "");
        // Status 4 shows the replay label on an orange badge, 3 the live label on a blue badge,
        // and 1 the booking label. Any other value clears the label. Only statuses 4 and 3 set the
        // badge colour and icon.
        if (item.getStatus() == 4) {
            helper.setText(R.id.tv_status, "回放");
            helper.setBackgroundColor(R.id.ll_live_status, Color.parseColor("#FF8D50"));
            helper.setImageResource(R.id.iv_live_status, R.mipmap.ic_live_end);
        } else if (item.getStatus() == 3) {
            helper.setText(R.id.tv_status, "直播中");
            helper.setBackgroundColor(R.id.ll_live_status, Color.parseColor("#517EFF"));
            helper.setImageResource(R.id.iv_live_status, R.mipmap.ic_live_doing);
        } else if (item.getStatus() == 1) {
            helper.setText(R.id.tv_status, "预约");
        } else {
            helper.setText(R.id.tv_status, "");
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PlayActivity.class);
                // The live's id is passed to PlayActivity as the "liveId" extra.
                intent.putExtra("liveId", item.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
