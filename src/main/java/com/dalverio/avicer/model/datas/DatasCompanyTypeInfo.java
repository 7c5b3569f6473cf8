/*
 * Holds the company category list; each entry pairs a text id with a display name, readable
 * through getters only.
 */
package com.dalverio.avicer.model.datas;

import java.util.List;

/**
 * The company categories.
 */
public class DatasCompanyTypeInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A company category.
     */
    public static class ListBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
