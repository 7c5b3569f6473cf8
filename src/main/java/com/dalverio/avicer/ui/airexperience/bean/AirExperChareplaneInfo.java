package com.dalverio.avicer.ui.airexperience.bean;

/**
 * Charter information: the phone number and the detail text shown on the charter page.
 */
public class AirExperChareplaneInfo {
    private String telephone;
    private String detail;

    public String getTelephone() {
        return telephone;
    }

    public String getDetail() {
        return detail;
    }
}
