package com.dalverio.avicer.model.live;

/**
 * Whether the user may stream live: auditState 1 means approved.
 */
public class LivePushInfo {
    private int auditState;

    public int getAuditState() {
        return auditState;
    }
}
