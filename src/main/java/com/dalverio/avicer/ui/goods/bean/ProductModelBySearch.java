package com.dalverio.avicer.ui.goods.bean;

/**
 * One product of a shop's product search.
 */
public class ProductModelBySearch {
    /** Text, as the detail screen reads its "goodsId" extra. */
    private String id;
    private String productName;
    private String productImage;
    private String promotionWord;
    private double price;
    private double commissionMax;

    public String getId() {
        return id;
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

    public double getPrice() {
        return price;
    }

    public double getCommissionMax() {
        return commissionMax;
    }
}
