package com.dalverio.avicer.ui.live.bean;

/**
 * A banner of the live tab. jumpType "1" opens jumpLink in the web view; any other value opens the
 * broadcast liveId.
 */
public class LiveBannerInfo {
    private String imageUrl;
    private String jumpType;
    private String jumpLink;
    private String liveId;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public String getLiveId() {
        return liveId;
    }
}
