/*
 * Carries one int index, fixed at construction, with no setter.
 */
package com.dalverio.avicer.ui.goods.bean;

public class OrderDataBus {
  private int index;

  public OrderDataBus(int index) {
    this.index = index;
  }

  public int getIndex() {
    return index;
  }
}
