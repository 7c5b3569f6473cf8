package com.dalverio.avicer.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalverio.avicer.R;
import com.dalverio.avicer.model.news.NewsInfo;

/**
 * The navigation strip in a channel's list head, the head counterpart of NavigationProvider's
 * adapter: rows of item_navigation. The head is given no entries, so it stays empty.
 */
public class HeadNavigationtAdapter extends BaseQuickAdapter<NewsInfo, BaseViewHolder> {

    public HeadNavigationtAdapter() {
        super(R.layout.item_navigation);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsInfo item) {
        // item_navigation holds only its own list; there is nothing per entry to bind
    }
}
