/*
 * Holds a product detail answer: one ProductInfoBean with the product's name, promotion words,
 * enquiry phone, aircraft fields and spec list. There is no logic beyond the getters.
 */
package com.dalverio.avicer.ui.mall.model;

import com.dalverio.avicer.ui.goods.bean.ProductSpecDto;

import java.util.List;

/**
 * Detail of an aircraft product (product page of the aircraft mall).
 */
public class GoodsDetailInfo {
    private ProductInfoBean productInfo;

    public ProductInfoBean getProductInfo() {
        return productInfo;
    }

    public static class ProductInfoBean {
        private String productName;
        private String promotionWord;
        private String inquiryTelephone;
        private int planeType; //below 2 = aircraft, with planeId and planeStatus
        /**
         * Kept as text, while planeStatus is an int that reads as 0 when absent.
         */
        private String planeId;
        private int planeStatus;
        /**
         * May be null. Its items are ProductSpecDto from the goods package.
         */
        private List<ProductSpecDto> specs;

        public String getProductName() {
            return productName;
        }

        public String getPromotionWord() {
            return promotionWord;
        }

        public String getInquiryTelephone() {
            return inquiryTelephone;
        }

        public int getPlaneType() {
            return planeType;
        }

        public String getPlaneId() {
            return planeId;
        }

        public int getPlaneStatus() {
            return planeStatus;
        }

        public List<ProductSpecDto> getSpecs() {
            return specs;
        }
    }
}
