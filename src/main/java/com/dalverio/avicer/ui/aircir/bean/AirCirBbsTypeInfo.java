package com.dalverio.avicer.ui.aircir.bean;

/**
 * A forum that an article or video can be published to.
 */
public class AirCirBbsTypeInfo {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
