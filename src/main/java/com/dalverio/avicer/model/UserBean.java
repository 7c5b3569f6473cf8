/*
 * Holds the current user's account details as read-only fields. gender is a plain int code, so
 * values outside 0 to 2 are not rejected here.
 */
package com.dalverio.avicer.model;

/**
 * The current user's account: gender 0 unknown, 1 male, 2 female.
 */
public class UserBean {
    private String name;
    private String headimgurl;
    private int gender;
    private String motto;
    private String phoneNumber;
    private String backgroundImgUrl;

    public String getName() {
        return name;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getGender() {
        return gender;
    }

    public String getMotto() {
        return motto;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getBackgroundImgUrl() {
        return backgroundImgUrl;
    }
}
