/*
 * Holds one certification user type: an identity code, an identity type and a display name. It has
 * only plain getters and setters.
 */
package com.dalverio.avicer.ui.mine.bean;

public class CertUserTypeInfo {

    private int userIdentity;
    private int identityType;
    private String userIdentityName;

    public int getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(int userIdentity) {
        this.userIdentity = userIdentity;
    }

    public int getIdentityType() {
        return identityType;
    }

    public void setIdentityType(int identityType) {
        this.identityType = identityType;
    }

    public String getUserIdentityName() {
        return userIdentityName;
    }

    public void setUserIdentityName(String userIdentityName) {
        this.userIdentityName = userIdentityName;
    }
}
