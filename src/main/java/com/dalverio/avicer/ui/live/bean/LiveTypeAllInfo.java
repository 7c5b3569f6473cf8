/*
 * List of live categories as plain data. Each ListBean pairs an id and name with two icon fields,
 * icon and selectedIcon, and all four are null when absent.
 */
package com.dalverio.avicer.ui.live.bean;

import java.util.List;

/**
 * The live categories.
 */
public class LiveTypeAllInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private String icon;
        private String selectedIcon;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getSelectedIcon() {
            return selectedIcon;
        }
    }
}
