package com.dalverio.avicer.ui.goods.bean;

/**
 * How much the user's points are worth against an order.
 */
public class IntegralCashModel {
    private double amount;

    public double getAmount() {
        return amount;
    }
}
