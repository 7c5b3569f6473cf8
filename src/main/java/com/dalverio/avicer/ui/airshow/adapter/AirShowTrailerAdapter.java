/*
 * Binds air show entries into list rows with image, title, address and a start–end date span.
 * Tapping a row opens AirShowDetailActivity with the show's id.
 */
package com.dalverio.avicer.ui.airshow.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.airshow.activity.AirShowDetailActivity;
import com.dalverio.avicer.ui.airshow.bean.AirShowInfo;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AirShowTrailerAdapter extends BaseQuickAdapter<AirShowInfo, BaseViewHolder> {

    public AirShowTrailerAdapter() {
        super(R.layout.item_air_show_trailer);
    }

    @Override
    public void convert(BaseViewHolder helper, AirShowInfo item) {
        GlideUtils.load(mContext, item.getImageUrl(), (ImageView) helper.getView(R.id.iv_content));
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_address, item.getAddress());
        // Start and end go through Long.valueOf and TimeUtils.getStrDayTime and are joined by a
        // hyphen, the same range format AirShowTicketsAdapter uses.
        helper.setText(R.id.tv_time, TimeUtils.getStrDayTime(Long.valueOf(item.getStartTime())) +
                "-" + TimeUtils.getStrDayTime(Long.valueOf(item.getEndTime())));
        // The anonymous listener is recreated on each bind and captures the current item, so a
        // recycled row opens the show it displays.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, AirShowDetailActivity.class);
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });
    }

}
