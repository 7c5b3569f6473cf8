/*
 * Shows detail parameters in groups. Each row has a group name and a nested list of that group's
 * name/value pairs, drawn by AirParaItemAdapter.
 */
package com.dalverio.avicer.ui.air.adapter1;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.air.bean.AirDetailParaInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AirParaAdapter extends BaseQuickAdapter<AirDetailParaInfo, BaseViewHolder> {
    public AirParaAdapter() {
        super(R.layout.item_air_para);
    }

    @Override
    protected void convert(BaseViewHolder helper, AirDetailParaInfo item) {
        helper.setText(R.id.tv_para,item.getName());
        RecyclerView rv_list1=helper.getView(R.id.rv_list1);
        // Setting a new layout manager and adapter on every bind keeps a recycled row from showing
        // a previous group's parameters.
        rv_list1.setLayoutManager(new LinearLayoutManager(mContext));
        AirParaItemAdapter adapter1=new AirParaItemAdapter(item.getPlaneParameterVos());
        rv_list1.setAdapter(adapter1);
    }
}
