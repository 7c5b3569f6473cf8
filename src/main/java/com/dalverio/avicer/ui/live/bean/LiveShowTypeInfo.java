package com.dalverio.avicer.ui.live.bean;

/**
 * An air show that a live broadcast can belong to.
 */
public class LiveShowTypeInfo {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
