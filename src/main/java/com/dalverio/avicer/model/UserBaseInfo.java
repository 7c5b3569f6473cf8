/*
 * Models one entry of a user list, with nested profile details in AuthorInfoBean. Only following
 * and attended have setters, so a follow or unfollow can flip the flag on the shown entry in place
 * while every other field stays as received. fansCount is not updated by either setter, so a count
 * shown beside the flag keeps its old value.
 */
package com.dalverio.avicer.model;

/**
 * A user in a user list. following: the current user follows them; followMe: they follow the
 * current user; attended: the same for a company account.
 */
public class UserBaseInfo {
    private long userId;
    private String nickName;
    private String headimgurl;
    private String company;
    private String titleName;
    private int fansCount;
    private boolean following;
    private boolean followMe;
    private boolean attended;
    /**
     * May be null, so check it before reading identityType or other profile details through it.
     */
    private AuthorInfoBean authorInfo;

    public long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getCompany() {
        return company;
    }

    public String getTitleName() {
        return titleName;
    }

    public int getFansCount() {
        return fansCount;
    }

    public boolean isFollowing() {
        return following;
    }

    /**
     * Changes only the local flag; followMe and fansCount are left as they were.
     */
    public void setFollowing(boolean following) {
        this.following = following;
    }

    public boolean isFollowMe() {
        return followMe;
    }

    public boolean isAttended() {
        return attended;
    }

    /**
     * The company-account counterpart of setFollowing. The two flags are independent, and setting
     * one leaves the other untouched.
     */
    public void setAttended(boolean attended) {
        this.attended = attended;
    }

    public AuthorInfoBean getAuthorInfo() {
        return authorInfo;
    }

    /**
     * Profile details of the user. identityType above 0 marks a certified account.
     */
    public static class AuthorInfoBean {
        private String userIdentityName;
        private int identityType;
        private String profiles;
        private String address;
        private int followCount;

        public String getUserIdentityName() {
            return userIdentityName;
        }

        public int getIdentityType() {
            return identityType;
        }

        public String getProfiles() {
            return profiles;
        }

        public String getAddress() {
            return address;
        }

        public int getFollowCount() {
            return followCount;
        }
    }
}
