package com.dalverio.avicer.ui.live.bean;

import java.util.List;

/**
 * The blocked keywords of a live chat. An empty ListBean serves as the "+" row of the keyword list.
 */
public class LiveKeywordInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String keyword;

        public String getId() {
            return id;
        }

        public String getKeyword() {
            return keyword;
        }
    }
}
