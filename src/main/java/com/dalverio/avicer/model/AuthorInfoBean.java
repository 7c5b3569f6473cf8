/*
 * Holds author profile data: an id, avatar and name strings, follow flags and a count,
 * certification, title and identity values. It implements Serializable, so instances can be
 * written with Java serialization. Every field shown is non-transient, including the public
 * isUnfold flag. Apart from isUnfold, each field is reached through a plain getter and setter that
 * does no checks.
 */
package com.dalverio.avicer.model;

import java.io.Serializable;

public class AuthorInfoBean implements Serializable {

    private int authorId;
    private String headimgurl;
    private String name;
    private boolean following;
    private boolean followMe;
    /**
     * A plain counter, and the setter stores any int as given, including negative values.
     */
    private int followCount;
    private String certificationName;
    private String titleName;
    /**
     * Stored as an int code; userIdentityName holds a separate string, and this class does not
     * keep the two consistent.
     */
    private int userIdentity;
    //是否展开显示用户身份
    public boolean isUnfold;
    private String userIdentityName;

    public String getUserIdentityName() {
        return userIdentityName;
    }

    public void setUserIdentityName(String userIdentityName) {
        this.userIdentityName = userIdentityName;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    /**
     * Declared after its accessors. It is a flag separate from following and followMe, and nothing
     * here keeps the three in step.
     */
    private boolean followed;

    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setFollowMe(boolean followMe) {
        this.followMe = followMe;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public String getCertificationName() {
        return certificationName;
    }

    public void setCertificationName(String certificationName) {
        this.certificationName = certificationName;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public int getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(int userIdentity) {
        this.userIdentity = userIdentity;
    }
}
