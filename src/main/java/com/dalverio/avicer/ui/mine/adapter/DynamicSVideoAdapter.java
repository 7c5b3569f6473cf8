/*
 * Shows a user's posts as short-video tiles with the first cover image and the view count.
 */
package com.dalverio.avicer.ui.mine.adapter;

import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.UserTrendsAsyncBean;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DynamicSVideoAdapter extends BaseQuickAdapter<UserTrendsAsyncBean.ItemsBean, BaseViewHolder> {


    public DynamicSVideoAdapter() {
        super(R.layout.item_dynamic_svideo);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserTrendsAsyncBean.ItemsBean item) {

        // Each item needs at least one cover image, since only the first is read.
        GlideUtils.load(mContext, item.getCoverImages().get(0), (ImageView) helper.getView(R.id.iv_content));
        // Appending to an empty string passes text, so the count is not taken as a string resource
        // id.
        helper.setText(R.id.tv_play_times, item.getPageViews() + "");

    }

}
