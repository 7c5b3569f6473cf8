/*
 * Lists plain strings, one per row of item_bottom_dialog. Each string is shown unchanged as that
 * row's title text.
 */
package com.dalverio.avicer.ui.adapter;

import com.dalverio.avicer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DialogAdapter() {
        super(R.layout.item_bottom_dialog);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvTitle,item);
    }
}
