/*
 * Provides BANNER rows with the view_head_banner layout. The shared convert in
 * BaseNewsItemProvider fills the common fields first, and setData then gives the banner a
 * Glide-based image loader.
 */
package com.dalverio.avicer.ui.news.adapter;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.news.NewsInfo;
import com.dalverio.avicer.utils.GlideImageLoader;
import com.chad.library.adapter.base.BaseViewHolder;
import com.youth.banner.Banner;

public class BannerProvider extends BaseNewsItemProvider {

    public BannerProvider(boolean isSearch) {
        super(isSearch);
    }

    @Override
    public int layout() {
        return R.layout.view_head_banner;
    }

    @Override
    public int viewType() {
        return NewsListAdapter.BANNER;
    }

    @Override
    protected void setData(BaseViewHolder helper, NewsInfo data) {

        // A new GlideImageLoader is created each time this row is bound.
        Banner banner = helper.getView(R.id.banner);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
    }
}
