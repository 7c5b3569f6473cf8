package com.dalverio.avicer.ui.air.bean;

/**
 * An aircraft brand of the brand index; section is its index letter.
 */
public class AirTypeInfo {
    private String id;
    private String name;
    private String logo;
    private String section;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getSection() {
        return section;
    }
}
