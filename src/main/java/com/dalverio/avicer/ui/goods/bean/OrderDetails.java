/*
 * Read-only view of one order, filled by reflection-based parsing; setProductList is the only way
 * to change it afterwards. Amounts are doubles, times are longs, and the state fields are raw ints
 * kept beside the server's display names.
 */
package com.dalverio.avicer.ui.goods.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One order as the order detail and refund screens show it. Serializable, because it is handed
 * between them in a Bundle; its product list and station must stay Serializable too.
 */
public class OrderDetails implements Serializable {
    private String id;
    private int orderType; //0 delivery, 5 virtual (phone only), 15 delivery
    private int orderState;
    private int payStatus;
    private String statusName;
    private int refundState;
    private String refundStateName;
    private String refundOrderId;
    /**
     * wholeRefund and orderRefundType are plain flags that are not checked against refundState.
     * Both default to false when absent from the parsed data.
     */
    private boolean wholeRefund;
    private boolean orderRefundType;
    private String tenantName;
    private String kefu;
    private String address;
    private String consignee;
    private String mobile;
    private String remark;
    private long creationTime;
    private long autoCloseTime;
    private String paymentNo;
    private String expressCode;
    /**
     * The amount fields are stored separately and never combined here, so any payable total is
     * derived by the caller. As doubles, a sum such as 0.1 + 0.2 yields 0.30000000000000004 unless
     * it is rounded.
     */
    private double orderAmount;
    private double freight;
    private double couponAmount;
    private double integralAmount;
    private double walletAmount;
    private PickListBean pickUpStation;
    /**
     * Java serialization writes this list with the object, so the list's own class must be
     * Serializable too. An ArrayList is; a list view that is not would make writing the Bundle
     * fail with NotSerializableException.
     */
    private List<OrderProductModel> productList;

    public String getId() {
        return id;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getOrderState() {
        return orderState;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getRefundState() {
        return refundState;
    }

    public String getRefundStateName() {
        return refundStateName;
    }

    public String getRefundOrderId() {
        return refundOrderId;
    }

    public boolean isWholeRefund() {
        return wholeRefund;
    }

    public boolean isOrderRefundType() {
        return orderRefundType;
    }

    public String getTenantName() {
        return tenantName;
    }

    public String getKefu() {
        return kefu;
    }

    public String getAddress() {
        return address;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRemark() {
        return remark;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public long getAutoCloseTime() {
        return autoCloseTime;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public double getFreight() {
        return freight;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public double getIntegralAmount() {
        return integralAmount;
    }

    public double getWalletAmount() {
        return walletAmount;
    }

    public PickListBean getPickUpStation() {
        return pickUpStation;
    }

    public List<OrderProductModel> getProductList() {
        return productList;
    }

    /**
     * Replaces the whole list by reference, with no copy, so later changes to the passed list show
     * through this object.
     */
    public void setProductList(List<OrderProductModel> productList) {
        this.productList = productList;
    }
}
