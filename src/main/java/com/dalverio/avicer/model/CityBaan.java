package com.dalverio.avicer.model;

import java.util.List;

/**
 * The cities that can be chosen, in index order.
 */
public class CityBaan {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * A city; firstCode is the index letter of its section.
     */
    public static class ItemsBean {
        private String name;
        private String firstCode;

        public String getName() {
            return name;
        }

        public String getFirstCode() {
            return firstCode;
        }
    }
}
