/*
 * Provides centered single-picture news rows. After the shared fields are set, it picks the play
 * overlay from the item type and media type, then loads the first cover image into iv_img with a
 * placeholder.
 */
package com.dalverio.avicer.ui.news.adapter;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.news.NewsInfo;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseViewHolder;

public class CenterPicNewsItemProvider extends BaseNewsItemProvider {

    public CenterPicNewsItemProvider(boolean isSearch) {
        super(isSearch);
    }

    @Override
    public int layout() {
        return R.layout.item_center_pic_news;
    }

    @Override
    public int viewType() {
        return NewsListAdapter.CENTER_SINGLE_PIC_NEWS;
    }

    @Override
    protected void setData(BaseViewHolder helper, NewsInfo data) {
        // Type 1 hides the overlay. Any other type shows it, with the music icon when mediaType is
        // 1 and the video play selector otherwise.
        if (data.getType()==1){
            helper.setGone(R.id.iv_play, false);
        }else{
            helper.setVisible(R.id.iv_play, true);
            if (data.getMediaType()==1){
                helper.setImageResource(R.id.iv_play, R.drawable.ic_music);
            }else {
                helper.setImageResource(R.id.iv_play, R.drawable.selector_play_video);
            }
        }

        // getCoverImages must not return null. With an empty list no load happens, and iv_img
        // keeps whatever it showed before.
        if (data.getCoverImages().size() > 0) {
            GlideUtils.load1(mContext, data.getCoverImages().get(0), helper.getView(R.id.iv_img), R.mipmap.ic_place_315_210);
        }

    }

}
