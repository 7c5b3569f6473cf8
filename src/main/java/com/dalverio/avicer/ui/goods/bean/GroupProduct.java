/*
 * Read-only holder of one spec's group price and leader price, with its ids kept as text. No
 * method writes the fields, so prices that were never filled read as 0.0.
 */
package com.dalverio.avicer.ui.goods.bean;

import java.io.Serializable;

/**
 * Group-buy prices of one spec.
 */
public class GroupProduct implements Serializable {
    private String groupId;
    private String skuId;
    private double groupPrice;
    private double leaderPrice;

    public String getGroupId() {
        return groupId;
    }

    public String getSkuId() {
        return skuId;
    }

    public double getGroupPrice() {
        return groupPrice;
    }

    public double getLeaderPrice() {
        return leaderPrice;
    }
}
