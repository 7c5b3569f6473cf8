/*
 * Describes one air show with read-only fields filled by JsonUtil. AirShowDetailActivity builds
 * one from a JSON object that holds only id, so its other getters return null there.
 */
package com.dalverio.avicer.ui.airshow.bean;

/**
 * An air show. startTime and endTime are epoch milliseconds as text.
 */
public class AirShowInfo {
    private String id;
    private String title;
    private String imageUrl;
    private String address;
    private String startTime;
    private String endTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAddress() {
        return address;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
