package com.dalverio.avicer.ui.goods.bean;

import java.io.Serializable;

/**
 * A pickup station. The pickup list returns these, and an order detail carries the chosen one.
 * isselect is kept on the client only.
 */
public class PickListBean implements Serializable {
    private int id;
    private String stationName;
    private int tenantId;
    private String province;
    private String city;
    private String area;
    private String address;
    private String areaCode;
    private String contactInfo;
    private boolean isselect;

    public int getId() {
        return id;
    }

    public String getStationName() {
        return stationName;
    }

    public int getTenantId() {
        return tenantId;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }
}
