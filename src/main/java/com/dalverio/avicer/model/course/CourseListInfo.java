package com.dalverio.avicer.model.course;

import java.util.List;

/**
 * One page of courses (a category, a search, or the courses the user bought).
 */
public class CourseListInfo {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * A course in a list. payType 1 is paid in money, 2 in points; type 1 is a text-and-image
     * course, other types are video courses.
     */
    public static class ItemsBean {
        private int id;
        private String name;
        private String cover;
        private int type;
        private int payType;
        private double price;
        private double marketPrice;
        private int baseLikeNums;
        private int pageViews;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public int getType() {
            return type;
        }

        public int getPayType() {
            return payType;
        }

        public double getPrice() {
            return price;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public int getBaseLikeNums() {
            return baseLikeNums;
        }

        public int getPageViews() {
            return pageViews;
        }
    }
}
