package com.dalverio.avicer.ui.news.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalverio.avicer.R;
import com.dalverio.avicer.model.news.NewsInfo;
import com.dalverio.avicer.utils.GlideUtils;

/**
 * News with a group of cover pictures. It uses the news row of the centre picture, which shows the
 * group's first picture, with no play mark.
 */
public class ThreePicNewsItemProvider extends BaseNewsItemProvider {

    public ThreePicNewsItemProvider(boolean isSearch) {
        super(isSearch);
    }

    @Override
    public int layout() {
        return R.layout.item_center_pic_news;
    }

    @Override
    public int viewType() {
        return NewsListAdapter.THREE_PICS_NEWS;
    }

    @Override
    protected void setData(BaseViewHolder helper, NewsInfo data) {
        helper.setGone(R.id.iv_play, false);
        if (data.getCoverImages() != null && data.getCoverImages().size() > 0) {
            helper.setGone(R.id.iv_img, true);
            GlideUtils.load1(mContext, data.getCoverImages().get(0), helper.getView(R.id.iv_img), R.mipmap.ic_place_315_210);
        } else {
            helper.setGone(R.id.iv_img, false);
        }
    }
}
