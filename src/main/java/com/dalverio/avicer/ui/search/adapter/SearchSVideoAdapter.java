package com.dalverio.avicer.ui.search.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalverio.avicer.R;
import com.dalverio.avicer.model.news.NewsInfo;
import com.dalverio.avicer.utils.GlideUtils;

/**
 * Short-video search results as a grid of covers with their view counts (the cells of a user's
 * short-video grid).
 */
public class SearchSVideoAdapter extends BaseQuickAdapter<NewsInfo, BaseViewHolder> {

    public SearchSVideoAdapter() {
        super(R.layout.item_dynamic_svideo);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsInfo item) {
        String cover = item.getCoverImages() != null && item.getCoverImages().size() > 0
                ? item.getCoverImages().get(0) : null;
        GlideUtils.load(mContext, cover, (ImageView) helper.getView(R.id.iv_content));
        helper.setText(R.id.tv_play_times, item.getPageViews() + "");
    }
}
