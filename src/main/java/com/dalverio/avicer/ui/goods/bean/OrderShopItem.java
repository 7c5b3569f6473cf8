/*
 * Groups CartProductModel lines under one shop's tenantId. The id is kept as text here, while
 * CartProductModel stores tenantId as an int.
 */
package com.dalverio.avicer.ui.goods.bean;

import java.util.List;

/**
 * The confirmed products of one shop.
 */
public class OrderShopItem {
    private String tenantId;
    private List<CartProductModel> orderItems;

    public String getTenantId() {
        return tenantId;
    }

    public List<CartProductModel> getOrderItems() {
        return orderItems;
    }
}
