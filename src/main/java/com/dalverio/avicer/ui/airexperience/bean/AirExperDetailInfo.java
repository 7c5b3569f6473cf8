/*
 * Holds the detail of one experience flight line: its places, airports, departure, price, plane,
 * seat count, phone and bookable packages. Only a package's amount can be changed, through its
 * setter. Everything else is read as received. Because both classes are Serializable, amounts
 * chosen on this screen travel with the object when it is put into an Intent.
 */
package com.dalverio.avicer.ui.airexperience.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of one experience flight line. Serializable because it and its package list go to
 * AirExperSubscribeActivity as Intent extras.
 */
public class AirExperDetailInfo implements Serializable {
    private String departurePlace;
    private String departureAirport;
    private String destinationPlace;
    private String destinationAirport;
    /**
     * A numeric value, which callers format before showing. The weekday comes as separate text in
     * departureWeekday.
     */
    private long departureTime;
    private String departureWeekday;
    /**
     * Money is held as a double, so sums of several packages can show floating-point rounding
     * unless callers round them.
     */
    private double discountPrice;
    private String planeId;
    private String planeName;
    private String relatedPlaneId;
    /**
     * The plane's seat count, read next to the seats chosen in the packages' amount fields.
     */
    private int seatNums;
    private String telephone;
    private List<TripPackagesBean> tripPackages;

    public String getDeparturePlace() {
        return departurePlace;
    }

    public String getDepartureAirport() {
        return departureAirport;
    }

    public String getDestinationPlace() {
        return destinationPlace;
    }

    public String getDestinationAirport() {
        return destinationAirport;
    }

    public long getDepartureTime() {
        return departureTime;
    }

    public String getDepartureWeekday() {
        return departureWeekday;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public String getPlaneId() {
        return planeId;
    }

    public String getPlaneName() {
        return planeName;
    }

    public String getRelatedPlaneId() {
        return relatedPlaneId;
    }

    public int getSeatNums() {
        return seatNums;
    }

    public String getTelephone() {
        return telephone;
    }

    public List<TripPackagesBean> getTripPackages() {
        return tripPackages;
    }

    /**
     * A bookable package; amount is the number of seats chosen on the client.
     */
    public static class TripPackagesBean implements Serializable {
        private String id;
        private String name;
        private double price;
        private double discountPrice;
        /**
         * Starts at zero unless it is filled in. It is the only field a caller changes after
         * reading.
         */
        private int amount;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }

        public double getDiscountPrice() {
            return discountPrice;
        }

        public int getAmount() {
            return amount;
        }

        /**
         * Stores the value as given, with no check against the range or against seatNums.
         */
        public void setAmount(int amount) {
            this.amount = amount;
        }
    }
}
