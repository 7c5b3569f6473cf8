package com.dalverio.avicer.ui.air.bean;

/**
 * A banner of the aircraft pages. jumpType 0 opens the aircraft planeId, 1 the web link jumpLink, 2
 * the micro page microPageId (numeric text). PageHandler reads jumpType, planeId and microPageId as
 * fields.
 */
public class AirBannerInfo {
    private String url;
    private String jumpLink;
    public int jumpType;
    public String planeId;
    public String microPageId;

    public String getUrl() {
        return url;
    }

    public String getJumpLink() {
        return jumpLink;
    }
}
