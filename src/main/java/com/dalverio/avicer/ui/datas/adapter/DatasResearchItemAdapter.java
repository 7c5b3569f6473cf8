/*
 * Shows a plain list of strings, each next to its 1-based position.
 */
package com.dalverio.avicer.ui.datas.adapter;

import com.dalverio.avicer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DatasResearchItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public DatasResearchItemAdapter() {
        super(R.layout.item_datas_research_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.tv_name, item);
        // getAdapterPosition counts from 0, so the third string shows "3".
        helper.setText(R.id.tv_position, (helper.getAdapterPosition() + 1) +"");
    }
}
