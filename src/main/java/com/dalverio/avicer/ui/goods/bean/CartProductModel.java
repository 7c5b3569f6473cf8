/*
 * Holds one product line read from the server. It is read-only except for the select flag, which
 * has the only setter. Every other field is written only by reflection-based filling such as JSON
 * parsing.
 */
package com.dalverio.avicer.ui.goods.bean;

/**
 * One product line of an order confirmation, grouped per shop in OrderShopItem and CartModel.
 * select is kept on the client only.
 */
public class CartProductModel {
    private int productId;
    private int tenantId;
    private int skuId;
    private int brandId;
    private int categoryId;
    private String productName;
    private String productImage;
    private String skus;
    /**
     * price is a double, so sums over many lines can carry binary rounding. For example, 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private double price;
    private int quantity;
    /**
     * stock and quantity are independent values, and nothing here keeps quantity at or below
     * stock.
     */
    private int stock;
    private boolean select;

    public int getProductId() {
        return productId;
    }

    public int getTenantId() {
        return tenantId;
    }

    public int getSkuId() {
        return skuId;
    }

    public int getBrandId() {
        return brandId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getSkus() {
        return skus;
    }

    public double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getStock() {
        return stock;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
