package com.dalverio.avicer.model;

/**
 * A banner slide of the data pages (second backend). A tap opens the page of type linkType with id
 * linkId, or linkUrl, titled title.
 */
public class NewBannerInfo {
    private String imageUrl;
    private int linkType;
    private String linkId;
    private String linkUrl;
    private String title;

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTitle() {
        return title;
    }
}
