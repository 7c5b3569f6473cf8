package com.dalverio.avicer.ui.news.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalverio.avicer.R;
import com.dalverio.avicer.model.news.NewsInfo;

/**
 * News without a cover: title, author, views and time only. It uses the news row of the centre
 * picture with the picture and the play mark taken out.
 */
public class TextNewsItemProvider extends BaseNewsItemProvider {

    public TextNewsItemProvider(boolean isSearch) {
        super(isSearch);
    }

    @Override
    public int layout() {
        return R.layout.item_center_pic_news;
    }

    @Override
    public int viewType() {
        return NewsListAdapter.TEXT_NEWS;
    }

    @Override
    protected void setData(BaseViewHolder helper, NewsInfo data) {
        helper.setGone(R.id.iv_img, false);
        helper.setGone(R.id.iv_play, false);
    }
}
