/*
 * Binds video or audio NewsInfo items into item_more_news_video_info rows. Each row shows a
 * first-cover thumbnail when one exists, plus the relative time, author name, title, play count
 * and a duration badge.
 */
package com.dalverio.avicer.ui.news.adapter;

import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.news.NewsInfo;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MoreNewsVideoInfoAdapter extends BaseQuickAdapter<NewsInfo, BaseViewHolder> {


    public MoreNewsVideoInfoAdapter() {
        super(R.layout.item_more_news_video_info);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsInfo item) {



        if (item.getCoverImages().size()>0){
            holder.setGone(R.id.rl_image,true);
            GlideUtils.loadRound2(mContext, item.getCoverImages().get(0), ((ImageView) holder.getView(R.id.iv_img)), R.mipmap.ic_place_315_210);

        }else{
            holder.setGone(R.id.rl_image,false);
        }
        holder.setText(R.id.tv_before_time,item.getBeforeTime());
        // getAuthorInfo() must be non-null for every item, since its name is read directly.
        holder.setText(R.id.tv_author_name,item.getAuthorInfo().getName());
        holder.setText(R.id.tv_title,item.getName());
        holder.setText(R.id.tv_play_times,item.getPageViews()+"次播放");

        // Media type 1 is labelled as audio by prefixing 音频 to the duration. The duration is
        // truncated to whole seconds before TimeUtils.secToTime formats it, and the badge is made
        // visible in both cases.
        if (item.getMediaType()==1){
            holder.setVisible(R.id.ll_duration,true).setText(R.id.tv_duration,"音频"+ TimeUtils.secToTime((int) item.getDuration()));
        }else{
            holder.setVisible(R.id.ll_duration,true).setText(R.id.tv_duration, TimeUtils.secToTime((int) item.getDuration()));
        }

    }
}
