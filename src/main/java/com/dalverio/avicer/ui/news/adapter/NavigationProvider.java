/*
 * Item provider for the navigation row of the multi-type news list. It uses the navigation layout,
 * reports NewsListAdapter.NAVIGATION as its view type, and on each bind attaches a new
 * NavigationAdapter to the row's RecyclerView.
 */
package com.dalverio.avicer.ui.news.adapter;

import android.support.v7.widget.RecyclerView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.news.NewsInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class NavigationProvider extends BaseNewsItemProvider {


    public NavigationProvider(boolean isSearch) {
        super(isSearch);
    }

    @Override
    protected void setData(BaseViewHolder helper, NewsInfo item) {
        RecyclerView rv_navigation = helper.getView(R.id.rv_navigation);
        // The inner adapter is built with no data and its rows bind nothing, so the bound item is
        // never passed into it.
        NavigationAdapter navigationAdapter = new NavigationAdapter();
        navigationAdapter.bindToRecyclerView(rv_navigation);
    }

    @Override
    public int layout() {
        return R.layout.navigation;
    }

    @Override
    public int viewType() {
        return NewsListAdapter.NAVIGATION;
    }


    class NavigationAdapter extends BaseQuickAdapter<NewsInfo, BaseViewHolder> {

        public NavigationAdapter() {
            super(R.layout.item_navigation);
        }

        @Override
        protected void convert(BaseViewHolder holder, NewsInfo item) {

        }
    }
}
