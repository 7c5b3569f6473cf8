/*
 * Holds one line of the experience line list: its cover, places, plane, seat count and prices. It
 * is read-only because it has no setters.
 */
package com.dalverio.avicer.ui.airexperience.bean;

/**
 * One experience flight line of the line list.
 */
public class AirExperLineInfo {
    private String id;
    private String coverImg;
    private String departurePlace;
    private String destinationPlace;
    private String planeName;
    private int seatNums;
    /**
     * Both prices are doubles. The list can show discountPrice next to price, the full price.
     */
    private double price;
    private double discountPrice;

    public String getId() {
        return id;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getDeparturePlace() {
        return departurePlace;
    }

    public String getDestinationPlace() {
        return destinationPlace;
    }

    public String getPlaneName() {
        return planeName;
    }

    public int getSeatNums() {
        return seatNums;
    }

    public double getPrice() {
        return price;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }
}
