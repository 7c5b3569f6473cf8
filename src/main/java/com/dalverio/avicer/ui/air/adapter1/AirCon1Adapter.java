/*
 * Binds price-range filter options as text chips and highlights the one whose layout position
 * equals selectPos.
 */
package com.dalverio.avicer.ui.air.adapter1;

import android.graphics.Color;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.air.bean.AirContionAllInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AirCon1Adapter extends BaseQuickAdapter<AirContionAllInfo.PlaneScreeningPriceListBean, BaseViewHolder> {
    public AirCon1Adapter(List<AirContionAllInfo.PlaneScreeningPriceListBean> data) {
        super(R.layout.item_air_con1,data);
    }

    /**
     * The highlighted position, with -1 for none. It is compared with the layout position, which
     * counts headers, and it is read only when a row is rebound.
     */
    public int selectPos=-1;
    @Override
    protected void convert(BaseViewHolder helper, AirContionAllInfo.PlaneScreeningPriceListBean item) {
        helper.setText(R.id.tv_name,item.getDisplayText());
        // Both branches set the background and text color, so a recycled row never keeps a
        // previous row's highlight.
        if(helper.getLayoutPosition()==selectPos){
            helper.itemView.setBackgroundResource(R.drawable.shape_gray1_2);
            helper.setTextColor(R.id.tv_name, Color.parseColor("#506CFF"));
        }else {
            helper.itemView.setBackgroundResource(R.drawable.shape_gray_2);
            helper.setTextColor(R.id.tv_name, Color.parseColor("#333333"));
        }
    }
}
