/*
 * Draws a pickup-station row with the station name, a full address line and a check mark when the
 * station is selected.
 */
package com.dalverio.avicer.ui.goods.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.goods.bean.PickListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class Getzitiaddress extends BaseQuickAdapter<PickListBean, BaseViewHolder> {
    public Getzitiaddress(@Nullable List<PickListBean> data) {
        super(R.layout.item_getaddress, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PickListBean item) {
        helper.setText(R.id.tv_location,item.getStationName());
        // The parts follow the "地址：" prefix with no separators between them.
        helper.setText(R.id.tv_locationDesc,"地址："+item.getProvince()+item.getCity()+item.getArea()+item.getAddress());

        // Both branches set visibility, so a recycled row never keeps another station's check
        // mark.
        if (item.isIsselect()){
            helper.getView(R.id.iv_gou).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.iv_gou).setVisibility(View.GONE);
        }
    }
}
