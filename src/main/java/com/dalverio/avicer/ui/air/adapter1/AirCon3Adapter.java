/*
 * Binds manufacturer attribute filter options, labelled by name rather than display text, in the
 * same chip layout with one highlighted row.
 */
package com.dalverio.avicer.ui.air.adapter1;

import android.graphics.Color;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.air.bean.AirContionAllInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AirCon3Adapter extends BaseQuickAdapter<AirContionAllInfo.ManufacturerAttributeListBean, BaseViewHolder> {
    public AirCon3Adapter(List<AirContionAllInfo.ManufacturerAttributeListBean> data) {
        super(R.layout.item_air_con1,data);
    }

    /**
     * The row to highlight, by layout position. The default -1 matches no row, so nothing is
     * highlighted until a caller sets it and the rows are rebound.
     */
    public int selectPos=-1;
    @Override
    protected void convert(BaseViewHolder helper, AirContionAllInfo.ManufacturerAttributeListBean item) {
        helper.setText(R.id.tv_name,item.getName());
        // Every bind resets the background and text color, because RecyclerView reuses row views.
        if(helper.getLayoutPosition()==selectPos){
            helper.itemView.setBackgroundResource(R.drawable.shape_gray1_2);
            helper.setTextColor(R.id.tv_name, Color.parseColor("#506CFF"));
        }else {
            helper.itemView.setBackgroundResource(R.drawable.shape_gray_2);
            helper.setTextColor(R.id.tv_name, Color.parseColor("#333333"));
        }
    }
}
