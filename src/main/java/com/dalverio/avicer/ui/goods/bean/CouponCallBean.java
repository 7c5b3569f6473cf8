/*
 * A write-only request item with setters and no getters, so its values are read back only by
 * serializing it. productId goes out as text, while the other ids are ints.
 */
package com.dalverio.avicer.ui.goods.bean;

/**
 * One product of the coupon query on the product page.
 */
public class CouponCallBean {
    private String productId;
    private int brandId;
    private int categoryId;
    private int quantity;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
