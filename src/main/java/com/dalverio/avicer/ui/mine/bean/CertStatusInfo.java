/*
 * Holds a certification status result: audit status, user identity code, identity type, a reason
 * text and a boolean state. It has only plain getters and setters, with no checks or logic.
 */
package com.dalverio.avicer.ui.mine.bean;

public class CertStatusInfo {

    /**
     * An unset int field reads 0 and an unset reason reads null, since nothing here assigns
     * defaults.
     */
    private int auditStatus;
    private int userIdentity;
    private int identityType;
    private String reason;
    private boolean state;
    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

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
}
