/*
 * Read-only product record filled by reflection-based parsing and nested in ProductDetails. Its
 * spec list must hold Serializable ProductSpecDto objects for the Bundle write to succeed. Codes
 * such as productType, deliveryWay and state are raw ints that callers compare.
 */
package com.dalverio.avicer.ui.goods.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The product part of ProductDetails. Serializable because ProductDetails travels in a Bundle.
 */
public class ProductInfo implements Serializable {
    private int id;
    private String productNo;
    private String productName;
    private String productImage;
    private String promotionWord;
    private int productType; //1 = virtual product, no delivery address
    private int deliveryWay; //1 delivery, 2 pickup only, above 1 pickup offered
    private int state; //0 = off the shelf
    private int tenantId;
    private String tenantName;
    private int brandId;
    /**
     * categoryId is text while brandId is an int, so request beans that take both, such as
     * CouponCallBean with int ids, need a conversion. For example, Integer.parseInt("12") works,
     * but it throws NumberFormatException on text that is not a number.
     */
    private String categoryId;
    private double commissionMax;
    private boolean otherPlatform;
    private boolean seven; //seven-day return
    /**
     * specs stays null when it is absent from the parsed data.
     */
    private List<ProductSpecDto> specs;

    public int getId() {
        return id;
    }

    public String getProductNo() {
        return productNo;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getPromotionWord() {
        return promotionWord;
    }

    public int getProductType() {
        return productType;
    }

    public int getDeliveryWay() {
        return deliveryWay;
    }

    public int getState() {
        return state;
    }

    public int getTenantId() {
        return tenantId;
    }

    public String getTenantName() {
        return tenantName;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public double getCommissionMax() {
        return commissionMax;
    }

    public boolean isOtherPlatform() {
        return otherPlatform;
    }

    public boolean isSeven() {
        return seven;
    }

    public List<ProductSpecDto> getSpecs() {
        return specs;
    }
}
