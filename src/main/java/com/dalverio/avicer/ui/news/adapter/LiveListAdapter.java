/*
 * Inflates item_live_list rows for String items; convert sets nothing, so each row shows the
 * layout exactly as inflated.
 */
package com.dalverio.avicer.ui.news.adapter;

import com.dalverio.avicer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LiveListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public LiveListAdapter() {
        super(R.layout.item_live_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {


    }
}
