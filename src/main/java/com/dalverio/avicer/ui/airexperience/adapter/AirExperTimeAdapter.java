/*
 * Shows date cells with day and weekday text. The cell at pos is highlighted with white text on
 * the shape_blue_2 background, and every other cell gets dark text and no background. A change to
 * pos shows only after the caller notifies the adapter.
 */
package com.dalverio.avicer.ui.airexperience.adapter;

import android.graphics.Color;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.airexperience.bean.LineTimeInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AirExperTimeAdapter extends BaseQuickAdapter<LineTimeInfo, BaseViewHolder> {
    /**
     * This is the index of the highlighted cell and starts at the first cell.
     */
    public int pos = 0;

    public AirExperTimeAdapter() {
        super(R.layout.item_air_exper_time);
    }

    @Override
    protected void convert(BaseViewHolder holder, LineTimeInfo info) {
        holder.setText(R.id.tv_day, info.day);
        holder.setText(R.id.tv_week, info.week);
        if (holder.getAdapterPosition() == pos) {
            holder.setTextColor(R.id.tv_day, Color.parseColor("#ffffff"));
            holder.setTextColor(R.id.tv_week, Color.parseColor("#ffffff"));
            holder.itemView.setBackgroundResource(R.drawable.shape_blue_2);
        } else {
            holder.setTextColor(R.id.tv_day, Color.parseColor("#131E36"));
            holder.setTextColor(R.id.tv_week, Color.parseColor("#131E36"));
            // Resource 0 clears the background, which a recycled view may still hold from a
            // highlighted cell.
            holder.itemView.setBackgroundResource(0);
        }
    }
}
