/*
 * Bundles a product's info, discount list, group activity result and an untyped activity object
 * behind plain accessors.
 */
package com.dalverio.avicer.ui.goods.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductDetails implements Serializable {
  /**
   * Typed Object, so callers must cast what getActivities returns; the accessors name the property
   * activities while the field is activitie.
   */
  private Object activitie;
  /**
   * Exposed as discountBeans through its accessors.
   */
  private ArrayList<DiscountBean> mDiscountBeans;
  private ProductInfo productInfo;
  private GroupProductResult groupInfo;

  public Object getActivities() {
    return activitie;
  }

  public void setActivities(Object activitie) {
    this.activitie = activitie;
  }

  public GroupProductResult getGroupInfo() {
    return groupInfo;
  }

  public ProductInfo getProductInfo() {
    return productInfo;
  }

  public ArrayList<DiscountBean> getDiscountBeans() {
    return mDiscountBeans;
  }

  public void setDiscountBeans(ArrayList<DiscountBean> discountBeans) {
    mDiscountBeans = discountBeans;
  }

  public void setGroupInfo(GroupProductResult groupInfo) {
    this.groupInfo = groupInfo;
  }

  public void setProductInfo(ProductInfo productInfo) {
    this.productInfo = productInfo;
  }
}
