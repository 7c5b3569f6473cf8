package com.dalverio.avicer.ui.airshow.bean;

import java.util.List;

/**
 * One page of air-show tickets. The ticket detail request answers a single ListBean. isSub 1 means
 * the ticket is on sale; startTime and endTime are epoch milliseconds as text; mixPrice is the
 * lowest price.
 */
public class AirShowTicketInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String title;
        private String imageUrl;
        private String address;
        private String startTime;
        private String endTime;
        private double mixPrice;
        private int isSub;
        private String mobile;
        private String details;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getAddress() {
            return address;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public double getMixPrice() {
            return mixPrice;
        }

        public int getIsSub() {
            return isSub;
        }

        public String getMobile() {
            return mobile;
        }

        public String getDetails() {
            return details;
        }
    }
}
