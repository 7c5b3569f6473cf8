/*
 * Read-only holder of one page of banned users. list stays null until filled, and each ListBean
 * carries only an id, nickname and head picture, all text and null when absent.
 */
package com.dalverio.avicer.ui.live.bean;

import java.util.List;

/**
 * One page of users banned from a live chat.
 */
public class LiveBannedInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String nickname;
        private String headPicture;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadPicture() {
            return headPicture;
        }
    }
}
