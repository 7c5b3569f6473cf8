/*
 * Holds one refund order, read only through getters: status as a number and a name, the amount,
 * times, return-goods contact, remarks, and one RefundOrderDModel per refunded product. No setter
 * exists, so nothing in this class changes a field after it is filled.
 */
package com.dalverio.avicer.ui.goods.bean;

import java.util.List;

/**
 * A refund order. The countdowns are in seconds.
 */
public class RefundModel {
    private String orderCode;
    private int status;
    private String statusName;
    private String remark;
    private double refundAmount;
    /**
     * creationTime and confirmTime are longs with no unit stated here, unlike the two countdowns
     * below, which the class note puts in seconds.
     */
    private long creationTime;
    private long confirmTime;
    /**
     * The countdown is returned as stored, so a screen showing time left must count down from this
     * value itself.
     */
    private int autoCloseTime;
    private int autoRefundTime;
    private String returnGoodsConsignee;
    /**
     * Field and getter keep the spelling Moblie, and callers reach it through
     * getReturnGoodsMoblie.
     */
    private String returnGoodsMoblie;
    private String returnGoodsAddress;
    private String supplierRemark;
    private String platformRemark;
    /**
     * This stays null unless it is filled. The getter returns this list itself, so a change made
     * through it changes this model.
     */
    private List<RefundOrderDModel> refundOrderDtl;

    public String getOrderCode() {
        return orderCode;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getRemark() {
        return remark;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public long getConfirmTime() {
        return confirmTime;
    }

    public int getAutoCloseTime() {
        return autoCloseTime;
    }

    public int getAutoRefundTime() {
        return autoRefundTime;
    }

    public String getReturnGoodsConsignee() {
        return returnGoodsConsignee;
    }

    public String getReturnGoodsMoblie() {
        return returnGoodsMoblie;
    }

    public String getReturnGoodsAddress() {
        return returnGoodsAddress;
    }

    public String getSupplierRemark() {
        return supplierRemark;
    }

    public String getPlatformRemark() {
        return platformRemark;
    }

    public List<RefundOrderDModel> getRefundOrderDtl() {
        return refundOrderDtl;
    }
}
