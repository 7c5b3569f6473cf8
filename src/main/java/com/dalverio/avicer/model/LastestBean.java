package com.dalverio.avicer.model;

/**
 * The newest app version. version is compared with the build number; notice says how often an
 * optional update is offered (0 never, 1 once, 2 at most once a day); isForce makes the update
 * mandatory.
 */
public class LastestBean {
    private int version;
    private int notice;
    private boolean isForce;
    private String remark;
    private String appStoreUrl;

    public int getVersion() {
        return version;
    }

    public int getNotice() {
        return notice;
    }

    public boolean isIsForce() {
        return isForce;
    }

    public String getRemark() {
        return remark;
    }

    public String getAppStoreUrl() {
        return appStoreUrl;
    }
}
