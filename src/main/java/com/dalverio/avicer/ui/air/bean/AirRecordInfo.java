/*
 * Mutable record of one aircraft sale listing, with a getter and setter pair for most fields and
 * no logic beyond storing and returning values. Only productId and id are ints; planeId and all
 * descriptive values such as sale date, duration, landing count, airworthiness, price, location,
 * options and remarks are kept as strings, so any numeric handling is left to callers.
 */
package com.dalverio.avicer.ui.air.bean;

public class AirRecordInfo {

    /**
     * Integer identifier, distinct from both the string planeId and the separate int id below.
     */
    private int productId;
    private String planeId;

    private String saleDate;
    private String duration;
    /**
     * Held as text, not a number, so it is shown exactly as received.
     */
    private String landingCount;
    private String airWorthy;
    private String price;
    private String location;
    private String optional;
    private String remarks;
    private int id;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getPlaneId() {
        return planeId;
    }

    public void setPlaneId(String planeId) {
        this.planeId = planeId;
    }

    public String getSaleDate() {
        return saleDate;
    }

    public void setSaleDate(String saleDate) {
        this.saleDate = saleDate;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getLandingCount() {
        return landingCount;
    }

    public void setLandingCount(String landingCount) {
        this.landingCount = landingCount;
    }

    public String getAirWorthy() {
        return airWorthy;
    }

    public void setAirWorthy(String airWorthy) {
        this.airWorthy = airWorthy;
    }

    /**
     * price has a getter but no setter in this type, so it can only be filled by something that
     * writes the private field directly.
     */
    public String getPrice() {
        return price;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getOptional() {
        return optional;
    }

    public void setOptional(String optional) {
        this.optional = optional;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
