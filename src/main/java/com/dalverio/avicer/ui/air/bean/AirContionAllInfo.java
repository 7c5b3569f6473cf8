/*
 * Holds the four filter option lists of the aircraft library, each read through its own getter.
 * Only the nested option beans implement Serializable; the outer holder does not, so the whole set
 * cannot itself be put into an extra, only single options.
 */
package com.dalverio.avicer.ui.air.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The filter options of the aircraft library: price ranges, seat ranges, manufacturer attributes
 * and aircraft types. A chosen option travels to AirConActivity or AirByTypeActivity as a
 * Serializable extra.
 */
public class AirContionAllInfo {
    /**
     * Each list stays null if the response does not fill it.
     */
    private List<PlaneScreeningPriceListBean> planeScreeningPriceList;
    private List<PlaneScreeningSeatListBean> planeScreeningSeatList;
    private List<ManufacturerAttributeListBean> manufacturerAttributeList;
    private List<PlaneTypeListBean> planeTypeList;

    public List<PlaneScreeningPriceListBean> getPlaneScreeningPriceList() {
        return planeScreeningPriceList;
    }

    public List<PlaneScreeningSeatListBean> getPlaneScreeningSeatList() {
        return planeScreeningSeatList;
    }

    public List<ManufacturerAttributeListBean> getManufacturerAttributeList() {
        return manufacturerAttributeList;
    }

    public List<PlaneTypeListBean> getPlaneTypeList() {
        return planeTypeList;
    }

    public static class PlaneScreeningPriceListBean implements Serializable {
        private String displayText;
        /**
         * minPrice and maxPrice bound the range that displayText labels, kept as floats so
         * fractional prices survive.
         */
        private float minPrice;
        private float maxPrice;

        public String getDisplayText() {
            return displayText;
        }

        public float getMinPrice() {
            return minPrice;
        }

        public float getMaxPrice() {
            return maxPrice;
        }
    }

    public static class PlaneScreeningSeatListBean implements Serializable {
        private String displayText;
        private int type; //0 = one seat count (seat), otherwise a range (minSeat to maxSeat)
        /**
         * Read only when type is 0: type 0 with seat 4 means exactly four seats, while any other
         * type means the range from minSeat to maxSeat, for example 5 to 8.
         */
        private int seat;
        private int minSeat;
        private int maxSeat;

        public String getDisplayText() {
            return displayText;
        }

        public int getType() {
            return type;
        }

        public int getSeat() {
            return seat;
        }

        public int getMinSeat() {
            return minSeat;
        }

        public int getMaxSeat() {
            return maxSeat;
        }
    }

    public static class ManufacturerAttributeListBean implements Serializable {
        /**
         * An attribute is a numeric code paired with the name shown for it.
         */
        private int code;
        private String name;

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    public static class PlaneTypeListBean implements Serializable {
        /**
         * Each aircraft type is an id, a name and an image string, all read-only.
         */
        private String id;
        private String name;
        private String image;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
