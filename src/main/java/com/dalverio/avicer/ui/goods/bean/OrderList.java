/*
 * Wraps one page of OrderModel entries. items stays null if the parsed data lacks it.
 */
package com.dalverio.avicer.ui.goods.bean;

import java.util.List;

/**
 * One page of orders.
 */
public class OrderList {
    private List<OrderModel> items;

    public List<OrderModel> getItems() {
        return items;
    }
}
