/*
 * Binds each selected circle to a row showing its name. It registers the close icon as a child
 * click, so the hosting screen's item child click listener gets close taps along with the
 * position.
 */
package com.dalverio.avicer.ui.aircir.adapter;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.aircir.bean.AirCirTypeInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AircPublishCircleTypeAdapter extends BaseQuickAdapter<AirCirTypeInfo,BaseViewHolder> {

    
    
    public AircPublishCircleTypeAdapter() {
        super(R.layout.item_air_cir_publish_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, AirCirTypeInfo item) {
        helper.setText(R.id.tv_title, item.getName());

        helper.addOnClickListener(R.id.iv_close);
    }

}
