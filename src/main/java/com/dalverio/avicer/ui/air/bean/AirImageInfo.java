/*
 * Wraps one page of aircraft pictures as a list of entries, each holding a url string; the list is
 * null if never set.
 */
package com.dalverio.avicer.ui.air.bean;

import java.util.List;

/**
 * One page of an aircraft's pictures.
 */
public class AirImageInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
