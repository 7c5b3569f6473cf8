/*
 * Holds the totals for an order confirmation together with its per-shop items, as plain get/set
 * pairs.
 */
package com.dalverio.avicer.ui.goods.bean;

import java.util.List;

public class OrderComfirmModel {
  /**
   * The totals are stored values, not computed: nothing here sums shopItems, so replacing or
   * editing the items leaves totalPostage, totalProductQuantity, totalProductAmount and
   * orderAmount as they were.
   */
  private double totalPostage;
  private int totalProductQuantity;
  private double totalProductAmount;
  private double orderAmount;
  /**
   * Null until set; returned as the same list object.
   */
  private List<OrderShopItem> shopItems;

  public double getTotalPostage() {
    return totalPostage;
  }

  public void setTotalPostage(double totalPostage) {
    this.totalPostage = totalPostage;
  }

  public int getTotalProductQuantity() {
    return totalProductQuantity;
  }

  public void setTotalProductQuantity(int totalProductQuantity) {
    this.totalProductQuantity = totalProductQuantity;
  }

  public double getTotalProductAmount() {
    return totalProductAmount;
  }

  public void setTotalProductAmount(double totalProductAmount) {
    this.totalProductAmount = totalProductAmount;
  }

  public double getOrderAmount() {
    return orderAmount;
  }

  public void setOrderAmount(double orderAmount) {
    this.orderAmount = orderAmount;
  }

  public List<OrderShopItem> getShopItems() {
    return shopItems;
  }

  public void setShopItems(List<OrderShopItem> shopItems) {
    this.shopItems = shopItems;
  }
}
