/*
 * Base for news row providers. Convert fills the title, view count, author, time, top tag and
 * close button that the news layouts share, then calls setData so each subclass can bind its own
 * views. The isSearch flag is fixed at construction and hides the close button in search results.
 */
package com.dalverio.avicer.ui.news.adapter;

import android.text.TextUtils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.news.NewsInfo;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;

public abstract class BaseNewsItemProvider extends BaseItemProvider<NewsInfo, BaseViewHolder> {
    private boolean isSearch;

    public BaseNewsItemProvider(boolean isSearch) {
        this.isSearch = isSearch;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsInfo data, int position) {
        // Rows with a null or empty name return here and skip setData too, so a recycled view can
        // keep its previous content.
        if (TextUtils.isEmpty(data.getName())){
            return;
        }
        helper.setText(R.id.tv_title, data.getName());
        // Appending an empty string turns the count into text, because setText with a bare int
        // would be read as a resource id.
        helper.setText(R.id.tv_watchs, data.getPageViews() + "");
        if (data.getAuthorInfo()!=null){
            helper.setText(R.id.tv_author, data.getAuthorInfo().getName());
        }else {
            helper.setText(R.id.tv_author,"");
        }

        helper.setText(R.id.tv_time, data.getBeforeTime());
        helper.addOnClickListener(R.id.iv_close);
        if (data.isTop()) {
            helper.setGone(R.id.tv_tag, true);
        }else {
            helper.setGone(R.id.tv_tag, false);
        }
        // The close button is hidden in search results and for top items. For example, a top item
        // in the main list shows the tag but no close button.
        if (isSearch || data.isTop()) {
            helper.setGone(R.id.iv_close, false);
        } else {
            helper.setGone(R.id.iv_close, true);
        }

        setData(helper, data);
    }

    protected abstract void setData(BaseViewHolder helper, NewsInfo data);

}
