/*
 * Holds one refunded product of a refund order: name, image, the models text, price and quantity,
 * read through getters only.
 */
package com.dalverio.avicer.ui.goods.bean;

/**
 * One product of a refund order.
 */
public class RefundOrderDModel {
    private String productName;
    private String productImg;
    private String models;
    /**
     * Price and quantity are kept apart, so any line total is left to the caller.
     */
    private double productPrice;
    private int quantity;

    public String getProductName() {
        return productName;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getModels() {
        return models;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public int getQuantity() {
        return quantity;
    }
}
