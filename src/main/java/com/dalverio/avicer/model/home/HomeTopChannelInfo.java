package com.dalverio.avicer.model.home;

/**
 * An entry of the home screen's top grids (showType 1 first grid, 2 second). linkType 3 opens
 * linkUrl as a web page; otherwise linkUrl holds the id of the page to open.
 */
public class HomeTopChannelInfo {
    private int id;
    private String name;
    private String picUrl;
    private int showType;
    private int linkType;
    private String linkUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getShowType() {
        return showType;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
