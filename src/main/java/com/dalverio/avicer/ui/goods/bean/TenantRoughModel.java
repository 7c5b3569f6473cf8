/*
 * Holds a shop's summary for the product page, read through getters: logo, the kefu string, a
 * product count and a short list of products as ProductListBean.
 */
package com.dalverio.avicer.ui.goods.bean;

import java.util.List;

/**
 * A shop's summary on the product page.
 */
public class TenantRoughModel {
    private String logo;
    private String kefu;
    /**
     * productCount is its own field and need not equal the size of productList.
     */
    private int productCount;
    private List<ProductListBean> productList;

    public String getLogo() {
        return logo;
    }

    public String getKefu() {
        return kefu;
    }

    public int getProductCount() {
        return productCount;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public static class ProductListBean {
        /**
         * This id is an int, while ProductModelBySearch keeps its id as text for the detail
         * screen's goodsId extra, so the value needs converting before it is passed there.
         */
        private int id;
        private String productName;
        private String productImage;
        private double price;

        public int getId() {
            return id;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductImage() {
            return productImage;
        }

        public double getPrice() {
            return price;
        }
    }
}
