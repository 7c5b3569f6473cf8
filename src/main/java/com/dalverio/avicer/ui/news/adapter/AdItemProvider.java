/*
 * Renders rows of type NewsListAdapter.AD with the item_news_ad layout. It reads the time, title
 * and image from the NewsInfo's mItemsBean, not from its top-level fields.
 */
package com.dalverio.avicer.ui.news.adapter;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.news.NewsInfo;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.TimeUtilss;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;

public class AdItemProvider extends BaseItemProvider<NewsInfo, BaseViewHolder> {
    @Override
    public int layout() {
        return R.layout.item_news_ad;
    }

    @Override
    public int viewType() {
        return NewsListAdapter.AD;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsInfo data, int position) {
        // The 1L factor makes the begin time a long before it is passed to getTimeString.
        helper.setText(R.id.tv_time, TimeUtilss.getTimeString(data.mItemsBean.getBeginTime() * 1L));
        // In this adapter library, setGone with true makes a view visible. So the ad label is
        // shown while the tag and the just-filled time view are hidden.
        helper.setGone(R.id.tv_ad, true);
        helper.setGone(R.id.tv_tag, false);
        helper.setGone(R.id.tv_time, false);
        helper.setText(R.id.tv_title, data.mItemsBean.getName());
        GlideUtils.loadRound2(mContext, data.mItemsBean.getImageUrl(), helper.getView(R.id.iv_img), R.mipmap.ic_place_315_210);
        // Registers iv_close so that a tap on it goes to the adapter's child click listener rather
        // than the row click.
        helper.addOnClickListener(R.id.iv_close);
    }
}
