/*
 * Binds video search results to rows showing the first cover image when there is one, plus the
 * author name, title and play count followed by "次播放". It also shows a duration that is always
 * made visible and formatted by TimeUtils.secToTime.
 */
package com.dalverio.avicer.ui.search.adapter;

import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.news.NewsInfo;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SearchVideoAdapter extends BaseQuickAdapter<NewsInfo,BaseViewHolder> {


    public SearchVideoAdapter() {
        super(R.layout.item_search_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsInfo item) {
        // With an empty cover list the whole image area is set to GONE, so the text takes the full
        // row width.
        if (item.getCoverImages().size() > 0){
            helper.setGone(R.id.rl_image,true);
            GlideUtils.loadRound2(mContext,item.getCoverImages().get(0),(ImageView) helper.getView(R.id.iv_img));
        }else{
            helper.setGone(R.id.rl_image,false);
        }

        helper.setText(R.id.tv_author_name,item.getAuthorInfo().getName());
        helper.setText(R.id.tv_title,item.getName());
        helper.setText(R.id.tv_play_times,item.getPageViews()+"次播放");
        // The duration is narrowed to int before being formatted as seconds.
        helper.setVisible(R.id.ll_duration,true)
                .setText(R.id.tv_duration, TimeUtils.secToTime((int)item.getDuration()));

    }
}
