/*
 * Binds each notice item: a rounded cover image loaded through GlideUtils.loadRound2 with a fixed
 * mipmap resource, the content as the title, and a hashtag-style type label chosen from linkType.
 */
package com.dalverio.avicer.ui.live.adapter;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.live.LiveNoticeInfo;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LiveNoticeAdapter extends BaseQuickAdapter<LiveNoticeInfo.ItemsBean, BaseViewHolder> {
    public LiveNoticeAdapter() {
        super(R.layout.item_live_notice);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveNoticeInfo.ItemsBean item) {
        // Cover loading and the title are set on every bind, before the label branch, so they
        // never depend on linkType.
        GlideUtils.loadRound2(mContext, item.getCoverImage(),helper.getView(R.id.iv_img),R.mipmap.ic_place_315_210);
        helper.setText(R.id.tv_title,item.getContent());
        // linkType 3 and any unlisted value clear the text, so a recycled view shows no previous
        // label.
        if (item.getLinkType() == 0) {
            // The labels are 0 link, 1 article, 2 video, 4 Q&A, 5 answer, 6 post, 7 topic, 8 short
            // video and 9 special topic; getLinkType is called again for each test.
            helper.setText(R.id.tv_type,"#链接#");
        }else if (item.getLinkType() == 1) {
            helper.setText(R.id.tv_type,"#文章#");
        }else if (item.getLinkType() == 2) {
            helper.setText(R.id.tv_type,"#视频#");
        }else if (item.getLinkType() == 4) {
            helper.setText(R.id.tv_type,"#问答#");
        }else if (item.getLinkType() == 5) {
            helper.setText(R.id.tv_type,"#回答#");
        }else if (item.getLinkType() == 6) {
            helper.setText(R.id.tv_type,"#动态#");
        }else if (item.getLinkType() == 7) {
            helper.setText(R.id.tv_type,"#话题#");
        }else if (item.getLinkType() == 8) {
            helper.setText(R.id.tv_type,"#小视频#");
        }else if (item.getLinkType() == 9) {
            helper.setText(R.id.tv_type,"#专题#");
        }else {
            helper.setText(R.id.tv_type,"");
        }
    }
}
