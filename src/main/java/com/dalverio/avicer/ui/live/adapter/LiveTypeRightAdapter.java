/*
 * Shows the live sessions of a category with cover, host avatar, title, nickname, playback count
 * and a status label. Tapping a row starts PlayActivity from mContext and passes the session's id
 * under the extra key "liveId". Views and the click listener are set again on every bind, so
 * recycled rows always reflect and open the current item.
 */
package com.dalverio.avicer.ui.live.adapter;

import android.content.Intent;
import android.view.View;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.live.PlayActivity;
import com.dalverio.avicer.ui.live.bean.LiveListAllInfo;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LiveTypeRightAdapter extends BaseQuickAdapter<LiveListAllInfo.ListBean, BaseViewHolder> {

    public LiveTypeRightAdapter() {
        super(R.layout.item_live_type_right);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListAllInfo.ListBean item) {
        GlideUtils.load(mContext, item.getCover(), helper.getView(R.id.iv_content));
        GlideUtils.load(mContext, item.getCreatorHeadPicture(), helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_nickname, item.getCreatorNickname());
        // Appending "" turns the count into a String, so even an int count goes to the text
        // overload rather than the one that takes a string resource id.
        helper.setText(R.id.tv_nums, item.getPlaybackVolume() + "");
        // Only statuses 4, 3 and 1 set a label. Any other status clears the label.
        if (item.getStatus() == 4) {
            // The labels are 4 replay ("回放"), 3 live now ("直播中") and 1 reservation ("预约").
            helper.setText(R.id.tv_status, "回放");
        } else if (item.getStatus() == 3) {
            helper.setText(R.id.tv_status, "直播中");
        } else if (item.getStatus() == 1) {
            helper.setText(R.id.tv_status, "预约");
        } else {
            helper.setText(R.id.tv_status, "");
        }
        // The anonymous listener captures this bind's item, so each click sends the id of the row
        // that was tapped.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PlayActivity.class);
                // The extra is keyed "liveId"; the receiving activity has to read the same key to
                // find the session.
                intent.putExtra("liveId", item.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
