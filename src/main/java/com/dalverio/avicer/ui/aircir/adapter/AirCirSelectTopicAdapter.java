/*
 * Fills item_air_cir_select_topic rows from AirCirTopicTypeInfo with the title, introduction,
 * discussion count and view count; no click handling is set here.
 */
package com.dalverio.avicer.ui.aircir.adapter;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.aircir.bean.AirCirTopicTypeInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AirCirSelectTopicAdapter extends BaseQuickAdapter<AirCirTopicTypeInfo, BaseViewHolder> {
    public AirCirSelectTopicAdapter() {
        super(R.layout.item_air_cir_select_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, AirCirTopicTypeInfo item) {

        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_desc, item.getIntroduce());
        // Each count is concatenated before a fixed label, so a count of 12 shows as "12人正在讨论圈子".
        helper.setText(R.id.tv_nums, item.getDiscussCount() + "人正在讨论圈子");
        helper.setText(R.id.tv_views, item.getViews() + "浏览量");

    }
}
