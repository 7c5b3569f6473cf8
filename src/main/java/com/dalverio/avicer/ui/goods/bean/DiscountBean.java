package com.dalverio.avicer.ui.goods.bean;

import java.io.Serializable;

/**
 * A limited-time discount of one spec, read from the product's activities map. The id is the map
 * key the entry sat under (the spec id as text), set by the caller. Times are epoch milliseconds;
 * they arrive as numbers and are kept as doubles.
 */
public class DiscountBean implements Serializable {
    private String id;
    private int discountType; //0 = percentage (discountValue is the rate), otherwise an amount off
    private double discountValue;
    private double discountPrice;
    private String tags;
    private int limitCount;
    private int boughtCount;
    private double beginDate;
    private double endDate;
    private double currentTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDiscountType() {
        return discountType;
    }

    public double getDiscountValue() {
        return discountValue;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public String getTags() {
        return tags;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public int getBoughtCount() {
        return boughtCount;
    }

    public double getBeginDate() {
        return beginDate;
    }

    public double getEndDate() {
        return endDate;
    }

    public double getCurrentTime() {
        return currentTime;
    }
}
