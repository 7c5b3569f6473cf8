/*
 * Holds one page of research reports; beside the summary fields each entry carries its own price,
 * paid flag and contents list, all readable through getters only.
 */
package com.dalverio.avicer.model.datas;

import java.util.List;

/**
 * One page of research reports.
 */
public class DatasReserchInfo {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * A research report, sold one by one: isPaid tells whether the current user bought it;
     * catalogue lists its contents.
     */
    public static class ItemsBean {
        private int id;
        private String name;
        private String cover;
        private String desc;
        /**
         * A double, so an amount such as 0.1 is held only approximately.
         */
        private double price;
        private long planningTime;
        private int pageViews;
        /**
         * The getter is isIsPaid, the bean-style name for a boolean field called isPaid.
         */
        private boolean isPaid;
        private List<String> catalogue;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getDesc() {
            return desc;
        }

        public double getPrice() {
            return price;
        }

        public long getPlanningTime() {
            return planningTime;
        }

        public int getPageViews() {
            return pageViews;
        }

        public boolean isIsPaid() {
            return isPaid;
        }

        /**
         * Returns the stored list itself, or null when no contents list was set.
         */
        public List<String> getCatalogue() {
            return catalogue;
        }
    }
}
