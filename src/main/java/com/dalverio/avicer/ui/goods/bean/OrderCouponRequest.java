/*
 * A request item filled only through setters and read back only by serialization. Numbers such as
 * price and quantity are passed as Strings, so the caller formats them. For example, a price of
 * 12.5 can be set as "12.5" or "12.50", and it is sent exactly as given.
 */
package com.dalverio.avicer.ui.goods.bean;

/**
 * One order line sent to the usable-coupon queries. Every value is sent as text.
 */
public class OrderCouponRequest {
    private String productId;
    private String skuId;
    private String tenantId;
    private String brandId;
    private String categoryId;
    private String productPrice;
    private String quantity;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
