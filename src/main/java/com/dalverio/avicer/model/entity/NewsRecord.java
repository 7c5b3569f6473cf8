package com.dalverio.avicer.model.entity;

/**
 * A cached feed page: json is the feed items as JSON, kept so the feed can show at once on the next
 * start.
 */
public class NewsRecord {
    private String json;

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
