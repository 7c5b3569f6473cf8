/*
 * Holds one user's moderation state as two flags, black-listed and muted, each paired with an id
 * string. UserInfoDialog fills it from the status response, uses the flags to pick each sheet
 * label, and passes the matching id when lifting that state.
 */
package com.dalverio.avicer.ui.live.bean;

public class LiveBannedStatusInfo {

    private boolean isInBlackList;
    private boolean isItForbidden;
    /**
     * Id that UserInfoDialog passes to the black-list delete call when isInBlackList is true.
     */
    private String liveBlackUserId;

    public String getLiveForbiddenUserId() {
        return liveForbiddenUserId;
    }

    public void setLiveForbiddenUserId(String liveForbiddenUserId) {
        this.liveForbiddenUserId = liveForbiddenUserId;
    }

    /**
     * Id that UserInfoDialog passes to the mute delete call when isItForbidden is true.
     */
    private String liveForbiddenUserId;

    public boolean isIsInBlackList() {
        return isInBlackList;
    }

    public void setIsInBlackList(boolean isInBlackList) {
        this.isInBlackList = isInBlackList;
    }

    public String getLiveBlackUserId() {
        return liveBlackUserId;
    }

    public void setLiveBlackUserId(String liveBlackUserId) {
        this.liveBlackUserId = liveBlackUserId;
    }

    public boolean isIsItForbidden() {
        return isItForbidden;
    }

    public void setIsItForbidden(boolean isItForbidden) {
        this.isItForbidden = isItForbidden;
    }
}
