/*
 * Renders one group's parameters as rows of name and value, taking its list in the constructor.
 * AirParaAdapter creates one per group row.
 */
package com.dalverio.avicer.ui.air.adapter1;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.air.bean.AirDetailParaInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AirParaItemAdapter extends BaseQuickAdapter<AirDetailParaInfo.PlaneParameterVosBean, BaseViewHolder> {
    public AirParaItemAdapter(List<AirDetailParaInfo.PlaneParameterVosBean> data) {
        super(R.layout.item_air_para_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AirDetailParaInfo.PlaneParameterVosBean item) {
        // Both fields are set on every bind, so reused rows never mix in old values.
        helper.setText(R.id.tv_title,item.getParameterName());
        helper.setText(R.id.tv_desc,item.getParameterValue());
    }
}
