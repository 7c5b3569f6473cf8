/*
 * Binds ticket entries with a rounded image, title, address, price and a start–end date range,
 * then styles a status label from the isSub flag. A value of 1 gets the shape_air_buy background
 * and white text, and any other value gets a gray background and blue text. A tap opens
 * AirShowTicketsDetailActivity with only the ticket id.
 */
package com.dalverio.avicer.ui.airshow.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.airshow.activity.AirShowTicketsDetailActivity;
import com.dalverio.avicer.ui.airshow.bean.AirShowTicketInfo;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AirShowTicketsAdapter extends BaseQuickAdapter<AirShowTicketInfo.ListBean, BaseViewHolder> {

    public AirShowTicketsAdapter() {
        super(R.layout.item_air_show_tickets);
    }

    @Override
    public void convert(BaseViewHolder helper, AirShowTicketInfo.ListBean item) {
        GlideUtils.loadRound2(mContext, item.getImageUrl(), (ImageView) helper.getView(R.id.iv_content));
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_address, item.getAddress());
        helper.setText(R.id.tv_price, "￥" + item.getMixPrice());
        // Both ends go through TimeUtils.getStrDayTime and are joined by a hyphen.
        helper.setText(R.id.tv_time, TimeUtils.getStrDayTime(Long.valueOf(item.getStartTime())) +
                "-" + TimeUtils.getStrDayTime(Long.valueOf(item.getEndTime())));
        // Both branches set the background, price visibility, text and color, so no styling from a
        // previously bound ticket survives recycling.
        if (item.getIsSub() == 1) {
            helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_air_buy);
            helper.setGone(R.id.tv_price, true);
            helper.setText(R.id.tv_status, "可预定");
            helper.setTextColor(R.id.tv_status, Color.parseColor("#ffffff"));
        } else {
            helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_gray_15);
            // Unavailable tickets hide their price. The bookable branch shows it again for
            // recycled rows.
            helper.setGone(R.id.tv_price, false);
            helper.setText(R.id.tv_status, "暂未开放");
            // Color.parseColor reads the eight-digit form as ARGB, so the leading ff makes this
            // blue fully opaque.
            helper.setTextColor(R.id.tv_status, Color.parseColor("#ff517eff"));
        }
        helper.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, AirShowTicketsDetailActivity.class);
            intent.putExtra("id", item.getId());
            mContext.startActivity(intent);
        });
    }
}
