/*
 * Holds the title, description, link and image of an invite share, in the same four-field shape as
 * ShareInfo.
 */
package com.dalverio.avicer.model;

/**
 * What to share when inviting a friend.
 */
public class ShareFriendBean {
    private String title;
    private String desc;
    private String link;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
