package com.dalverio.avicer.model;

import java.util.List;

/**
 * The banners of a channel (Banner/GetBanners); the first item's imageAds are the slides.
 */
public class BannerBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * One banner and its slides.
     */
    public static class ItemsBean {
        private List<ImageAdsBean> imageAds;

        public List<ImageAdsBean> getImageAds() {
            return imageAds;
        }

        /**
         * One slide. A tap opens linkUrl when linkType is 0, otherwise the page of that type with
         * id linkId, titled linkTitle.
         */
        public static class ImageAdsBean {
            private String imageUrl;
            private int linkType;
            private String linkUrl;
            private int linkId;
            private String linkTitle;

            public String getImageUrl() {
                return imageUrl;
            }

            public int getLinkType() {
                return linkType;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public int getLinkId() {
                return linkId;
            }

            public String getLinkTitle() {
                return linkTitle;
            }
        }
    }
}
