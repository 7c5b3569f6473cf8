/*
 * Binds NewsInfo items into item_more_news_info rows showing the title and, when the item has
 * covers, a rounded thumbnail of the first one.
 */
package com.dalverio.avicer.ui.news.adapter;

import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.news.NewsInfo;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MoreNewsInfoAdapter extends BaseQuickAdapter<NewsInfo, BaseViewHolder> {


    public MoreNewsInfoAdapter() {
        super(R.layout.item_more_news_info);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsInfo item) {


        // The image container is hidden when no cover exists and shown otherwise, so a recycled
        // row never keeps the previous item's visibility.
        if (item.getCoverImages().size()>0){
            holder.setGone(R.id.rl_image,true);
            GlideUtils.loadRound2(mContext, item.getCoverImages().get(0), ((ImageView) holder.getView(R.id.iv_img)), R.mipmap.ic_place_315_210);

        }else{
            holder.setGone(R.id.rl_image,false);
        }
        holder.setText(R.id.tv_title,item.getName());

    }
}
