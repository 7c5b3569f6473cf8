/*
 * Holds one page of users with their id, nickname, avatar URL and follow state.
 */
package com.dalverio.avicer.ui.airno.bean;

import java.util.List;

/**
 * One page of users (hot authors, followed users).
 */
public class AirNoUserAllInfo {
    /**
     * Has no initial value, so an empty page can leave this null instead of holding an empty list.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private int userId;
        private String nickName;
        private String headimgurl;
        private boolean following;

        public int getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public boolean isFollowing() {
            return following;
        }

        /**
         * The only setter. It lets a follow or unfollow be shown on this row at once, without
         * reloading the page.
         */
        public void setFollowing(boolean following) {
            this.following = following;
        }
    }
}
