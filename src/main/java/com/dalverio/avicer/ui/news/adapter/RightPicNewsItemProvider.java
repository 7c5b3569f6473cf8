package com.dalverio.avicer.ui.news.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalverio.avicer.R;
import com.dalverio.avicer.model.news.NewsInfo;
import com.dalverio.avicer.utils.GlideUtils;

/**
 * News with one cover picture: the news row with its picture and no play mark.
 */
public class RightPicNewsItemProvider extends BaseNewsItemProvider {

    public RightPicNewsItemProvider(boolean isSearch) {
        super(isSearch);
    }

    @Override
    public int layout() {
        return R.layout.item_center_pic_news;
    }

    @Override
    public int viewType() {
        return NewsListAdapter.RIGHT_PIC_VIDEO_NEWS;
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
