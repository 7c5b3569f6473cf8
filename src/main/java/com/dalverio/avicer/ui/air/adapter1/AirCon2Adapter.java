/*
 * Binds seat filter options as text chips, reusing the price filter's row layout and highlighting
 * the row at selectPos.
 */
package com.dalverio.avicer.ui.air.adapter1;

import android.graphics.Color;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.air.bean.AirContionAllInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AirCon2Adapter extends BaseQuickAdapter<AirContionAllInfo.PlaneScreeningSeatListBean, BaseViewHolder> {
    public AirCon2Adapter(List<AirContionAllInfo.PlaneScreeningSeatListBean> data) {
        super(R.layout.item_air_con1,data);
    }

    /**
     * -1 means no row is highlighted. The value is checked against getLayoutPosition, so it
     * includes any header rows, and it takes effect only on the next bind.
     */
    public int selectPos=-1;
    @Override
    protected void convert(BaseViewHolder helper, AirContionAllInfo.PlaneScreeningSeatListBean item) {
        helper.setText(R.id.tv_name,item.getDisplayText());
        // Setting both states explicitly keeps recycled views from carrying a stale highlight.
        if(helper.getLayoutPosition()==selectPos){
            helper.itemView.setBackgroundResource(R.drawable.shape_gray1_2);
            helper.setTextColor(R.id.tv_name, Color.parseColor("#506CFF"));
        }else {
            helper.itemView.setBackgroundResource(R.drawable.shape_gray_2);
            helper.setTextColor(R.id.tv_name, Color.parseColor("#333333"));
        }
    }
}
