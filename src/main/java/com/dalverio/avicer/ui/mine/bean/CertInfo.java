/*
 * Read-only holder for a certified author's real name, certificate number, profile and nested user
 * record; with no setters, its values arrive only through Gson deserialization.
 */
package com.dalverio.avicer.ui.mine.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The user's certification as the certified-author detail shows it.
 */
public class CertInfo {
    private String realName;
    private String certificateNo;
    private String profile;
    private UserInfoBean userInfo;

    public String getRealName() {
        return realName;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public String getProfile() {
        return profile;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public static class UserInfoBean {
        /**
         * Gson reads the JSON key certificationName into this differently named field.
         */
        @SerializedName("certificationName")
        private String certificationNameX;

        public String getCertificationNameX() {
            return certificationNameX;
        }
    }
}
