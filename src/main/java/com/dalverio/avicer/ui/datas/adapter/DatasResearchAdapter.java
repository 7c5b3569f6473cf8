/*
 * Lists research items with a rounded cover, name, description, a price behind a "¥" sign and the
 * planning time formatted by TimeUtils.getStrDayTime1. Tapping a row opens
 * DatasResearchDetailActivity with the item's id.
 */
package com.dalverio.avicer.ui.datas.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.datas.DatasReserchInfo;
import com.dalverio.avicer.ui.datas.DatasResearchDetailActivity;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DatasResearchAdapter extends BaseQuickAdapter<DatasReserchInfo.ItemsBean, BaseViewHolder> {


    public DatasResearchAdapter() {
        super(R.layout.item_datas_research);
    }

    @Override
    protected void convert(BaseViewHolder helper, DatasReserchInfo.ItemsBean item) {

        // The last argument is 12 here, while the company and report adapters pass 10.
        GlideUtils.loadRound3(mContext, item.getCover(), ((ImageView) helper.getView(R.id.iv_image)), 12);
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_desc, item.getDesc());
        // The price is joined as-is after the symbol, with no rounding or number formatting.
        helper.setText(R.id.tv_price, "¥" + item.getPrice());
        helper.setText(R.id.tv_time, TimeUtils.getStrDayTime1(item.getPlanningTime()));

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DatasResearchDetailActivity.class);
                // Appending "" sends the id as a String extra, so the detail screen has to read it
                // with getStringExtra.
                intent.putExtra("id", item.getId() + "");
                mContext.startActivity(intent);
            }
        });
    }
}
