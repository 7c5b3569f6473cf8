/*
 * Holds what a confirmation request sends: the product lines, an address and an enterprise
 * purchase flag.
 */
package com.dalverio.avicer.ui.goods.bean;

import java.util.List;

public class OrderComfirmRequest {
  /**
   * Uses CreateOrderRequest's nested OrderProductRequest type, so both requests share one product
   * line shape.
   */
  public void setProductList(List<CreateOrderRequest.OrderProductRequest> productList) {
    this.productList = productList;
  }

  public List<CreateOrderRequest.OrderProductRequest> getProductList() {
    return productList;
  }

  private List<CreateOrderRequest.OrderProductRequest> productList;
  private AddressModel address;
  /**
   * Defaults to false; the accessors expose it as the property enterprisePurchase.
   */
  private boolean isEnterprisePurchase;

  public boolean isEnterprisePurchase() {
    return isEnterprisePurchase;
  }

  public void setEnterprisePurchase(boolean enterprisePurchase) {
    isEnterprisePurchase = enterprisePurchase;
  }

  public AddressModel getAddress() {
    return address;
  }

  public void setAddress(AddressModel address) {
    this.address = address;
  }
}
