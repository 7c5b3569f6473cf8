/*
 * Shows one booked trip per row: the departure and destination places, the package name, the plane
 * name and the departure date. Rows get no click handling in this adapter.
 */
package com.dalverio.avicer.ui.airexperience.adapter;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.airexperience.bean.AirExperAppointInfo;
import com.dalverio.avicer.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AirExperMyAdapter extends BaseQuickAdapter<AirExperAppointInfo.ListBean, BaseViewHolder> {

    public AirExperMyAdapter() {
        super(R.layout.item_air_exper_my);
    }

    @Override
    protected void convert(BaseViewHolder holder, AirExperAppointInfo.ListBean bean) {
        holder.setText(R.id.tv_place_start, bean.getDeparturePlace());
        holder.setText(R.id.tv_place_end, bean.getDestinationPlace());
        holder.setText(R.id.tv_name, bean.getPackageName());
        holder.setText(R.id.tv_plane_name, bean.getPlaneName());
        // The departure date passes through TimeUtils.getStrTime, which decides its display
        // format.
        holder.setText(R.id.tv_time, TimeUtils.getStrTime(bean.getDepartureDate()));
    }
}
