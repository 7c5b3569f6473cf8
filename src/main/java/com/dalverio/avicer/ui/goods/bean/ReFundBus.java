/*
 * Wraps one OrderProductModel given at construction; the setter can replace it later, and there is
 * no no-argument constructor.
 */
package com.dalverio.avicer.ui.goods.bean;

public class ReFundBus {
  private OrderProductModel mOrderProductModel;

  public OrderProductModel getOrderProductModel() {
    return mOrderProductModel;
  }

  public void setOrderProductModel(OrderProductModel orderProductModel) {
    mOrderProductModel = orderProductModel;
  }

  public ReFundBus(OrderProductModel orderProductModel) {
    mOrderProductModel = orderProductModel;
  }
}
