/*
 * Read-only line of an order, Serializable so it can travel inside OrderDetails. Every field is a
 * String, int or double, so serialization needs nothing more. commentStatus and refundStatus are
 * raw codes, and refundStatusName is the text that goes with refundStatus.
 */
package com.dalverio.avicer.ui.goods.bean;

import java.io.Serializable;

/**
 * One product of an order.
 */
public class OrderProductModel implements Serializable {
    private String id;
    private int productId;
    private String productName;
    private String productImg;
    private String models;
    private double productPrice;
    private int productCount;
    private int commentStatus;
    /**
     * When a key is missing, both status codes default to 0, which looks the same as a real code
     * of 0.
     */
    private int refundStatus;
    private String refundStatusName;

    public String getId() {
        return id;
    }

    public int getProductId() {
        return productId;
    }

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

    public int getProductCount() {
        return productCount;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public String getRefundStatusName() {
        return refundStatusName;
    }
}
