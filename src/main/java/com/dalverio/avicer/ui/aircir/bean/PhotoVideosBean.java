package com.dalverio.avicer.ui.aircir.bean;

/**
 * A picture (type 1) or video (type 2) of a post.
 */
public class PhotoVideosBean {
    private int type;
    private String url;

    public PhotoVideosBean(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
