/*
 * Wraps a page of entries. Each entry ties an order id to a product and a sku, and carries a
 * comment id and a flag for an appended review.
 */
package com.dalverio.avicer.ui.goods.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's purchased products to review.
 */
public class MyEvaluationModel {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Only the entry class is Serializable, so a single entry can be put in an Intent or Bundle
     * while the page wrapper cannot. Its fields are Strings and ints, which keeps that possible.
     */
    public static class ItemsBean implements Serializable {
        private int commentId;
        private String orderId;
        private int productId;
        private int skuId;
        private String productName;
        private String productImg;
        private int isHasAppend; //1 = an appended review exists

        public int getCommentId() {
            return commentId;
        }

        public String getOrderId() {
            return orderId;
        }

        public int getProductId() {
            return productId;
        }

        public int getSkuId() {
            return skuId;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductImg() {
            return productImg;
        }

        public int getIsHasAppend() {
            return isHasAppend;
        }
    }
}
