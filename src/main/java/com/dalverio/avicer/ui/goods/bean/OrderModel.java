/*
 * Read-only summary of one order, filled by reflection-based parsing. Nothing here writes a field,
 * so absent values stay 0, null or false. Either productList or refundOrderDtl can be null,
 * depending on the kind of entry, so check before iterating.
 */
package com.dalverio.avicer.ui.goods.bean;

import java.util.List;

/**
 * One order of the order list. For after-sale entries the refund fields are filled instead of the
 * product list.
 */
public class OrderModel {
    private String id;
    private String tenantName;
    private String statusName;
    private int orderState;
    private int orderType;
    private int refundState;
    private String refundStateName;
    /**
     * completedTime is text, unlike the long timestamps of OrderDetails, so it is shown or parsed
     * as given.
     */
    private String completedTime;
    private double orderAmount;
    private double refundAmount;
    private int productCount;
    private List<OrderProductModel> productList;
    private List<RefundOrderDModel> refundOrderDtl;

    public String getId() {
        return id;
    }

    public String getTenantName() {
        return tenantName;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getOrderState() {
        return orderState;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getRefundState() {
        return refundState;
    }

    public String getRefundStateName() {
        return refundStateName;
    }

    public String getCompletedTime() {
        return completedTime;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    /**
     * Bean introspection still derives the property refundAmount from getrefundAmount, because the
     * part after get is kept as written.
     */
    public double getrefundAmount() {
        return refundAmount;
    }

    public int getProductCount() {
        return productCount;
    }

    public List<OrderProductModel> getProductList() {
        return productList;
    }

    public List<RefundOrderDModel> getRefundOrderDtl() {
        return refundOrderDtl;
    }
}
