/*
 * Shows one row per score section: its name, its percentage as text with a trailing "%", and the
 * same value as the progress bar. A percentage of 40 gives "40%" and a bar at 40.
 */
package com.dalverio.avicer.ui.adapter;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.air.bean.AirDetailInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AirScoreHorAdapter extends BaseQuickAdapter<AirDetailInfo.ScoreSectionListBean, BaseViewHolder> {
    public AirScoreHorAdapter() {
        super(R.layout.item_air_score_hor);
    }

    @Override
    protected void convert(BaseViewHolder helper, AirDetailInfo.ScoreSectionListBean item) {
        helper.setText(R.id.tv_name,item.getSection());
        helper.setText(R.id.tv_progress,item.getPercentage()+"%");
        helper.setProgress(R.id.progress,item.getPercentage());
    }
}
