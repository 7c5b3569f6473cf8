/*
 * Fills each item_datas_company row from one company list entry: a rounded cover image, the name,
 * a labelled business scope, the legal representative with the establishment time, and a labelled
 * address. Tapping a row opens DatasCompanyDetailActivity with the entry's id under the "id"
 * extra.
 */
package com.dalverio.avicer.ui.datas.adapter;

import android.content.Intent;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.datas.DatasCompanyInfo;
import com.dalverio.avicer.ui.datas.DatasCompanyDetailActivity;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DatasCompanyAdapter extends BaseQuickAdapter<DatasCompanyInfo.ListBean, BaseViewHolder> {


    public DatasCompanyAdapter() {
        super(R.layout.item_datas_company);
    }

    @Override
    protected void convert(BaseViewHolder helper, DatasCompanyInfo.ListBean item) {

        GlideUtils.loadRound3(mContext, item.getCover(), ((ImageView) helper.getView(R.id.iv_image)), 10);
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_company_doing, "经营范围:" + item.getBusinessScope());
        // Representative and establishment time share one TextView, split by a run of spaces; the
        // time is shown year-and-month via TimeUtils.getStrYearMonth rather than raw.
        helper.setText(R.id.tv_company_user, "法定代表:" + item.getLegalRepresentative() + "      成立时间:" + TimeUtils.getStrYearMonth(item.getEstablishmentTime()));
        helper.setText(R.id.tv_address, "地      址:" + item.getAddress());

        // The listener is set again on every bind, so a recycled row always opens the item now
        // bound to it.
        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, DatasCompanyDetailActivity.class);
            intent.putExtra("id", item.getId());
            mContext.startActivity(intent);
        });
    }
}
