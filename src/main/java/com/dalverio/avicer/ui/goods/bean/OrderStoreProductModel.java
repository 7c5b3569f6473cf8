/*
 * A mutable holder assembled through setters: the shop name, the buyer's message and the list of
 * OrderProductModel lines for that shop.
 */
package com.dalverio.avicer.ui.goods.bean;

import java.util.List;

/**
 * One shop block of the order detail screen, built on the client.
 */
public class OrderStoreProductModel {
    private String tenantName;
    private String leaveMessage;
    private int state;
    private int status;
    private List<OrderProductModel> orderProductModels;

    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public String getLeaveMessage() {
        return leaveMessage;
    }

    public void setLeaveMessage(String leaveMessage) {
        this.leaveMessage = leaveMessage;
    }

    /**
     * state and status have setters but no getters, so only serialization or reflection can read
     * them back after they are set.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<OrderProductModel> getOrderProductModels() {
        return orderProductModels;
    }

    /**
     * Stores the list by reference, with no copy.
     */
    public void setOrderProductModels(List<OrderProductModel> orderProductModels) {
        this.orderProductModels = orderProductModels;
    }
}
