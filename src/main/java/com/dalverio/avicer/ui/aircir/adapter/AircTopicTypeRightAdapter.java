/*
 * Binds each topic type to a right-hand panel row showing its title, its discussion count followed
 * by a fixed Chinese suffix, and a cover image loaded through GlideUtils.
 */
package com.dalverio.avicer.ui.aircir.adapter;

import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.aircir.bean.AirCirTopicTypeInfo;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AircTopicTypeRightAdapter  extends BaseQuickAdapter<AirCirTopicTypeInfo,BaseViewHolder> {

    

    
    public AircTopicTypeRightAdapter() {
        super(R.layout.item_air_cir_topic_right);
    }

    @Override
    protected void convert(BaseViewHolder helper, AirCirTopicTypeInfo item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_desc, item.getDiscussCount() + "讨论");
        GlideUtils.load(mContext, item.getCover(), (ImageView)helper.getView(R.id.iv_content));
    }
}
