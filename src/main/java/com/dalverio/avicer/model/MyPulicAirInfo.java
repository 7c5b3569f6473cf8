/*
 * Describes one published item with the same fields as a HistoryListBean entry, except that the
 * type is held in commonType. All fields are read only, and coverImages and authorInfo may be
 * null.
 */
package com.dalverio.avicer.model;

import java.util.List;

/**
 * An item the user published, as listed on the user's page (commonId of type commonType).
 */
public class MyPulicAirInfo {
    private long commonId;
    private int commonType;
    private String commonName;
    private String beforeTime;
    private int pageViews;
    private List<String> coverImages;
    private AuthorInfoBean authorInfo;

    public long getCommonId() {
        return commonId;
    }

    public int getCommonType() {
        return commonType;
    }

    public String getCommonName() {
        return commonName;
    }

    public String getBeforeTime() {
        return beforeTime;
    }

    public int getPageViews() {
        return pageViews;
    }

    public List<String> getCoverImages() {
        return coverImages;
    }

    public AuthorInfoBean getAuthorInfo() {
        return authorInfo;
    }
}
