/*
 * Groups the order ids, payment fields, backUrl, buyer token and unique code as plain accessor
 * pairs with no checks or logic between them.
 */
package com.dalverio.avicer.ui.goods.bean;

import java.util.List;

public class CreatePayOrderRequest {
  /**
   * Stored and returned as the same list object; null until set.
   */
  private List<String> orderIds;
  /**
   * An int, so it reads as 0 when never set rather than being absent.
   */
  private int paymentId;
  private String paymentProdcut;
  private String backUrl;
  private String buyer_token;//买家的登录令牌
  private String uniqueCode;//订单的唯一标识

  public String getUniqueCode() {
    return uniqueCode;
  }

  public void setUniqueCode(String uniqueCode) {
    this.uniqueCode = uniqueCode;
  }

  public List<String> getOrderIds() {
    return orderIds;
  }

  public void setOrderIds(List<String> orderIds) {
    this.orderIds = orderIds;
  }

  public int getPaymentId() {
    return paymentId;
  }

  public void setPaymentId(int paymentId) {
    this.paymentId = paymentId;
  }

  public String getPaymentProdcut() {
    return paymentProdcut;
  }

  public void setPaymentProdcut(String paymentProdcut) {
    this.paymentProdcut = paymentProdcut;
  }

  public String getBackUrl() {
    return backUrl;
  }

  public void setBackUrl(String backUrl) {
    this.backUrl = backUrl;
  }

  public String getBuyer_token() {
    return buyer_token;
  }

  public void setBuyer_token(String buyer_token) {
    this.buyer_token = buyer_token;
  }
}
