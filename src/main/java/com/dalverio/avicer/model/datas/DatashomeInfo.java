/*
 * Holds one page of data reports for a list; each entry gives an id, title, header image and
 * creation time, none of which DatasReportDetailInfo carries.
 */
package com.dalverio.avicer.model.datas;

import java.util.List;

/**
 * One page of data reports.
 */
public class DatashomeInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A data report in a list.
     */
    public static class ListBean {
        private String id;
        private String title;
        private String headImage;
        private long createdTime;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getHeadImage() {
            return headImage;
        }

        public long getCreatedTime() {
            return createdTime;
        }
    }
}
