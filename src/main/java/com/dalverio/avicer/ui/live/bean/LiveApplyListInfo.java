/*
 * Plain data holder filled from a server response: the outer object holds a list of ListBean rows.
 * Each row exposes only getters, so every field keeps its default (null, or 0 for the ints) unless
 * something sets the private fields directly. Nothing is validated or converted here; beginTime
 * stays text, and the reader must parse it.
 */
package com.dalverio.avicer.ui.live.bean;

import java.util.List;

/**
 * One page of the user's live broadcasts (applications). The same ListBean is read for a single
 * broadcast by the play and push screens. status 1 = approved, 3 = live; beginTime is epoch
 * milliseconds as text.
 */
public class LiveApplyListInfo {
    /**
     * Null until filled, so callers must check before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String title;
        private String cover;
        private String typeName;
        /**
         * An int, so a missing status reads as 0, which matches none of the codes named above.
         */
        private int status;
        private String beginTime;
        private int duration; //minutes
        private int createdBy;
        private String pushUrl;
        private String pullUrl;
        private String playbackUrl;
        private int playbackVolume;
        private String auditFailReason;
        private String stopReason;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getStatus() {
            return status;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public int getDuration() {
            return duration;
        }

        public int getCreatedBy() {
            return createdBy;
        }

        public String getPushUrl() {
            return pushUrl;
        }

        public String getPullUrl() {
            return pullUrl;
        }

        public String getPlaybackUrl() {
            return playbackUrl;
        }

        public int getPlaybackVolume() {
            return playbackVolume;
        }

        public String getAuditFailReason() {
            return auditFailReason;
        }

        public String getStopReason() {
            return stopReason;
        }
    }
}
