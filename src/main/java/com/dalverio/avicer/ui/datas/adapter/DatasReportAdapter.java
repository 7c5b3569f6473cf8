/*
 * Renders report summaries into item_datas_home rows: a rounded header image, the title and the
 * creation time formatted by TimeUtils.getStrTime. DatasReport2Fragment fills it page by page
 * through setNewData and addData, and a tap opens DatasReportDetailActivity with the report id.
 */
package com.dalverio.avicer.ui.datas.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.datas.DatashomeInfo;
import com.dalverio.avicer.ui.datas.DatasReportDetailActivity;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DatasReportAdapter extends BaseQuickAdapter<DatashomeInfo.ListBean, BaseViewHolder>{


    public DatasReportAdapter() {
        super(R.layout.item_datas_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, DatashomeInfo.ListBean item) {

        GlideUtils.loadRound3(mContext, item.getHeadImage(), ((ImageView) helper.getView(R.id.iv_image)), 10);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, TimeUtils.getStrTime(item.getCreatedTime()));
        // Set on each bind so a recycled row never keeps a listener for an earlier report.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DatasReportDetailActivity.class);
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
