/*
 * A page of broadcasts as plain data: list holds ListBean rows whose private fields are filled
 * from outside and read through getters. isSubscribe is the only field with a setter. Code holding
 * a row can change its subscription mark in place, and every reader of that same row object then
 * sees the new value.
 */
package com.dalverio.avicer.ui.live.bean;

import java.util.List;

/**
 * One page of live broadcasts. status 4 = replay; isSubscribe 0 = not subscribed; beginTime is
 * epoch milliseconds as text.
 */
public class LiveListAllInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String title;
        private String cover;
        private int status;
        private String beginTime;
        private int createdBy;
        private String creatorNickname;
        private String creatorHeadPicture;
        private int playbackVolume;
        /**
         * An int, so an absent value reads as 0, the not-subscribed state.
         */
        private int isSubscribe;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public int getStatus() {
            return status;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public int getCreatedBy() {
            return createdBy;
        }

        public String getCreatorNickname() {
            return creatorNickname;
        }

        public String getCreatorHeadPicture() {
            return creatorHeadPicture;
        }

        public int getPlaybackVolume() {
            return playbackVolume;
        }

        public int getIsSubscribe() {
            return isSubscribe;
        }

        public void setIsSubscribe(int isSubscribe) {
            this.isSubscribe = isSubscribe;
        }
    }
}
