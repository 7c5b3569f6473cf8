/*
 * Binds image URLs into grid cells. A single item uses the large iv_image1 and hides iv_image; any
 * other count uses iv_image and hides iv_image1. A cell gets the video badge when its URL ends in
 * "mp4" or when isVideo is set, and isVideo marks every item at once.
 */
package com.dalverio.avicer.ui.air.adapter;

import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BaseImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public boolean isVideo;

    public BaseImageAdapter(List<String> items) {
        super(R.layout.item_base_image, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        if (getData().size() == 1) {

            GlideUtils.loadRound2(mContext, item, (ImageView) helper.getView(R.id.iv_image1), R.mipmap.ic_place_315_210);
            helper.setGone(R.id.iv_image1, true);
            helper.setGone(R.id.iv_image, false);
        } else {

            GlideUtils.loadRound2(mContext, item, (ImageView) helper.getView(R.id.iv_image), R.mipmap.ic_place_315_210);
            helper.setGone(R.id.iv_image, true);
            helper.setGone(R.id.iv_image1, false);
        }


        // For example, a URL ending in ".mp4" shows the badge even when isVideo is false.
        if (item.endsWith("mp4")||isVideo) {
            helper.setGone(R.id.iv_video, true);
        } else {
            helper.setGone(R.id.iv_video, false);
        }


    }
}
