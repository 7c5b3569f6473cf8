/*
 * Binds each topic type to the same layout used for circles, showing its title. It registers the
 * close icon as a child click, which the host handles through its item child click listener.
 */
package com.dalverio.avicer.ui.aircir.adapter;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.aircir.bean.AirCirTopicTypeInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AircPublishTopicTypeAdapter extends BaseQuickAdapter<AirCirTopicTypeInfo,BaseViewHolder> {

    
    
    public AircPublishTopicTypeAdapter() {
        super(R.layout.item_air_cir_publish_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, AirCirTopicTypeInfo item) {
        helper.setText(R.id.tv_title, item.getTitle());

        helper.addOnClickListener(R.id.iv_close);
    }


}
