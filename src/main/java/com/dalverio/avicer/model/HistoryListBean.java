/*
 * Holds one page of favourites or history entries as a nested item list. Every field is read only
 * through getters, and items has no default value, so it is null unless a list was supplied.
 */
package com.dalverio.avicer.model;

import java.util.List;

/**
 * One page of the user's favourites or history.
 */
public class HistoryListBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * A favourite: the item (commonId of type favoriteType) with its title, covers and author.
     */
    public static class ItemsBean {
        private long commonId;
        private int favoriteType;
        private String commonName;
        private String beforeTime;
        private int pageViews;
        /**
         * A list of cover image strings that may be null or empty, so check its size before
         * picking a cover.
         */
        private List<String> coverImages;
        private AuthorInfoBean authorInfo;

        public long getCommonId() {
            return commonId;
        }

        public int getFavoriteType() {
            return favoriteType;
        }

        public String getCommonName() {
            return commonName;
        }

        public String getBeforeTime() {
            return beforeTime;
        }

        public int getPageViews() {
            return pageViews;
        }

        public List<String> getCoverImages() {
            return coverImages;
        }

        public AuthorInfoBean getAuthorInfo() {
            return authorInfo;
        }
    }
}
