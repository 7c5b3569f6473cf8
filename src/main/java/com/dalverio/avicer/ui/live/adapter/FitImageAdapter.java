/*
 * Shows preset images with titles and marks only the row at selectPos with a selection indicator.
 */
package com.dalverio.avicer.ui.live.adapter;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.live.FitImageInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FitImageAdapter extends BaseQuickAdapter<FitImageInfo, BaseViewHolder> {

    /**
     * Compared with each row's layout position; after changing it, the caller must notify the
     * adapter so the old and new rows rebind.
     */
    public int selectPos;

    public FitImageAdapter() {
        super(R.layout.item_live_fit);
        selectPos = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, FitImageInfo item) {
        if (helper.getLayoutPosition() == selectPos) {
            // setGone(id, true) shows the indicator; false hides it as GONE.
            helper.setGone(R.id.iv_select, true);
        } else {
            helper.setGone(R.id.iv_select, false);
        }
        helper.setImageResource(R.id.iv_content,item.resId);
        helper.setText(R.id.tv_title,item.title);
    }
}
