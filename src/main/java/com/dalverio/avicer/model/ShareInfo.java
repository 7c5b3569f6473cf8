package com.dalverio.avicer.model;

/**
 * What to share for a piece of content (LiveInfo/GainShareInfo); any field may be null.
 */
public class ShareInfo {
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
