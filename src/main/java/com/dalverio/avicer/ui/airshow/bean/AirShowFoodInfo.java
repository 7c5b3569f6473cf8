/*
 * Holds one page of places near an air show as ListBean rows. The fields have no setters, so they
 * are filled only when JsonUtil parses a response. AirShowAreaDetailActivity reads a single
 * ListBean from the place detail response.
 */
package com.dalverio.avicer.ui.airshow.bean;

import java.util.List;

/**
 * One page of restaurants or sights near an air show; distance is in metres.
 */
public class AirShowFoodInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private String imageUrl;
        private String address;
        private double distance;
        /**
         * Displayed as "" + price, so a price of 25 appears as "25.0"; sights hide it.
         */
        private double price;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getAddress() {
            return address;
        }

        public double getDistance() {
            return distance;
        }

        public double getPrice() {
            return price;
        }
    }
}
