/*
 * Binds each BannerBean item to a rotating Banner. The image URLs from the item's ad list feed the
 * Banner, which loads them through GlideImageLoader and advances every 5000 ms. A tap on a slide
 * passes that slide's link type, link target and title to PageHandler.startDetail.
 */
package com.dalverio.avicer.ui.adapter;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.BannerBean;
import com.dalverio.avicer.utils.GlideImageLoader;
import com.dalverio.avicer.utils.PageHandler;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends BaseQuickAdapter<BannerBean.ItemsBean, BaseViewHolder> {
    public BannerAdapter() {
        super(R.layout.view_head_banner);
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerBean.ItemsBean item) {

        List<String> images = new ArrayList<>();
        // Keeps the ad order, so a banner position clicked later indexes the same entry in
        // getImageAds().
        for (int i = 0; i < item.getImageAds().size(); i++) {
            images.add(item.getImageAds().get(i).getImageUrl());
        }
        Banner view = (Banner) helper.getView(R.id.banner);
        view.setImageLoader(new GlideImageLoader());
        view.setImages(images);
        view.setDelayTime(5000);
        view.start();
        view.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                BannerBean.ItemsBean.ImageAdsBean imageAdsBean = item.getImageAds().get(position);
                // Link type 0 sends the link URL as the target and any other type sends the link
                // ID. Appending "" turns either value into a String.
                if (imageAdsBean.getLinkType() == 0) {
                    PageHandler.startDetail(mContext,  imageAdsBean.getLinkType(), imageAdsBean.getLinkUrl()+"", imageAdsBean.getLinkTitle());
                }else{
                    PageHandler.startDetail(mContext,  imageAdsBean.getLinkType(), imageAdsBean.getLinkId()+"", imageAdsBean.getLinkTitle());
                }

            }
        });
    }
}
