/*
 * Holds the course category list; each entry pairs an int id and a name with a picture url, and
 * every field is readable through getters only.
 */
package com.dalverio.avicer.model.course;

import java.util.List;

/**
 * The course categories.
 */
public class CourseTypeInfo {
    private List<ItemsBean> items;

    /**
     * Returns the stored list itself, or null when none was set.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * A course category.
     */
    public static class ItemsBean {
        private int id;
        private String name;
        private String pictureUrl;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }
    }
}
