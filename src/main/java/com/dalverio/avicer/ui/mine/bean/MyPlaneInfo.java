package com.dalverio.avicer.ui.mine.bean;

/**
 * A private aircraft or a pilot licence of the user; the two screens read different fields.
 */
public class MyPlaneInfo {
    private String photoUrl;
    private String no;
    private String planeModel;
    private String certificateNo;
    private int flightDuration;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getNo() {
        return no;
    }

    public String getPlaneModel() {
        return planeModel;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public int getFlightDuration() {
        return flightDuration;
    }
}
