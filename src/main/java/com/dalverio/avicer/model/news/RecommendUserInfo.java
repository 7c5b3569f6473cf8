package com.dalverio.avicer.model.news;

import java.util.List;

/**
 * One page of recommended or searched users.
 */
public class RecommendUserInfo {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * A recommended user. following: the current user follows them; followMe: they follow the
     * current user. An entry made with isMore true is no user but the "more" marker that the follow
     * feed puts after the recommended users.
     */
    public static class ItemsBean {
        private long userId;
        private String nickName;
        private String headimgurl;
        private int fansCount;
        private int userIdentity;
        private String company;
        private String titleName;
        private boolean following;
        private boolean followMe;
        public boolean isMore;

        public ItemsBean(boolean isMore) {
            this.isMore = isMore;
        }

        public long getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public int getFansCount() {
            return fansCount;
        }

        public int getUserIdentity() {
            return userIdentity;
        }

        public String getCompany() {
            return company;
        }

        public String getTitleName() {
            return titleName;
        }

        public boolean isFollowing() {
            return following;
        }

        public void setFollowing(boolean following) {
            this.following = following;
        }

        public boolean isFollowMe() {
            return followMe;
        }
    }
}
