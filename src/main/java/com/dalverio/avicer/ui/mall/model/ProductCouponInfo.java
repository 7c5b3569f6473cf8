/*
 * Holds one product a coupon applies to: its id, name, image and market price, read through
 * getters only.
 */
package com.dalverio.avicer.ui.mall.model;

/**
 * A product that a coupon applies to.
 */
public class ProductCouponInfo {
    private int productId;
    private String productName;
    private String productImage;
    /**
     * A double, so it carries binary rounding.
     */
    private double marketPrice;

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public double getMarketPrice() {
        return marketPrice;
    }
}
