package com.dalverio.avicer.model;

import java.util.List;

/**
 * The kinds of users that a user search can filter by.
 */
public class UserTypeInfo {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * A kind of user.
     */
    public static class ItemsBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
