/*
 * Binds plane types as selectable text chips, the chip counterpart of AirCon41Adapter, with the
 * row at selectPos highlighted.
 */
package com.dalverio.avicer.ui.air.adapter1;

import android.graphics.Color;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.air.bean.AirContionAllInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AirCon4Adapter extends BaseQuickAdapter<AirContionAllInfo.PlaneTypeListBean, BaseViewHolder> {
    public AirCon4Adapter(List<AirContionAllInfo.PlaneTypeListBean> data) {
        super(R.layout.item_air_con1,data);
    }

    /**
     * The layout position of the chosen type. Its initial value, -1, leaves every chip
     * unhighlighted.
     */
    public int selectPos=-1;
    @Override
    protected void convert(BaseViewHolder helper, AirContionAllInfo.PlaneTypeListBean item) {
        helper.setText(R.id.tv_name,item.getName());
        // The else branch restores the plain look, so reused views lose an earlier highlight.
        if(helper.getLayoutPosition()==selectPos){
            helper.itemView.setBackgroundResource(R.drawable.shape_gray1_2);
            helper.setTextColor(R.id.tv_name, Color.parseColor("#506CFF"));
        }else {
            helper.itemView.setBackgroundResource(R.drawable.shape_gray_2);
            helper.setTextColor(R.id.tv_name, Color.parseColor("#333333"));
        }
    }
}
