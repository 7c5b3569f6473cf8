/*
 * Read-only page of collected goods, each item carrying a product id, name, image and price,
 * filled by JSON deserialization since no setters exist.
 */
package com.dalverio.avicer.ui.mine.bean;

import java.util.List;

/**
 * One page of collected goods.
 */
public class CollectGoddsAllInfo {
    private List<ItemsBean> items;

    /**
     * Returns the stored list itself rather than a copy; it is null when the JSON had no items.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private int productId;
        private String productName;
        private String productImage;
        private double productPrice;

        public int getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductImage() {
            return productImage;
        }

        public double getProductPrice() {
            return productPrice;
        }
    }
}
