/*
 * Wraps one page of aircraft for list screens, each entry carrying what a row shows: name, image,
 * seat count, brand and type names, reference price range and inquiry telephone. Both classes have
 * only getters, so entries are read-only after parsing.
 */
package com.dalverio.avicer.ui.air.bean;

import java.util.List;

/**
 * One page of aircraft.
 */
public class AirListInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private String image;
        private int seat;
        private String planeBrandName;
        private String planeTypeName;
        /**
         * The two bounds of the reference price range, lower then upper.
         */
        private float minReferencePrice;
        private float maxReferencePrice;
        private String inquiryTelephone;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public int getSeat() {
            return seat;
        }

        public String getPlaneBrandName() {
            return planeBrandName;
        }

        public String getPlaneTypeName() {
            return planeTypeName;
        }

        public float getMinReferencePrice() {
            return minReferencePrice;
        }

        public float getMaxReferencePrice() {
            return maxReferencePrice;
        }

        public String getInquiryTelephone() {
            return inquiryTelephone;
        }
    }
}
