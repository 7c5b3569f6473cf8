package com.dalverio.avicer.ui.aircir.bean;

import java.io.Serializable;

/**
 * A topic of the circle area. Serializable because it is handed to the publish screens as an Intent
 * extra. createTime is epoch milliseconds as text.
 */
public class AirCirTopicTypeInfo implements Serializable {
    private String id;
    private String title;
    private String introduce;
    private String cover; //one or more image URLs, comma separated
    private String createTime;
    private int discussCount;
    private int views;
    private boolean alreadyFollow;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getCover() {
        return cover;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDiscussCount() {
        return discussCount;
    }

    public int getViews() {
        return views;
    }

    public boolean isAlreadyFollow() {
        return alreadyFollow;
    }
}
