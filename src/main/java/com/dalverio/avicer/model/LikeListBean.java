package com.dalverio.avicer.model;

import java.util.List;

/**
 * One page of likes on the user's content.
 */
public class LikeListBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * A like: who liked (userInfo) which item (commonId of type likeType); creationTime is in
     * seconds.
     */
    public static class ItemsBean {
        private long id;
        private long commonId;
        private int likeType;
        private String commonContent;
        private long creationTime;
        private AuthorInfoBean userInfo;

        public long getId() {
            return id;
        }

        public long getCommonId() {
            return commonId;
        }

        public int getLikeType() {
            return likeType;
        }

        public String getCommonContent() {
            return commonContent;
        }

        public long getCreationTime() {
            return creationTime;
        }

        public AuthorInfoBean getUserInfo() {
            return userInfo;
        }
    }
}
