/*
 * Holds a discount module's product list. Each item carries names, prices, stock and sales, plus a
 * begin, end and current time. currentTime is the only field with a setter, so it is the only
 * value code can change after the item is built.
 */
package com.dalverio.avicer.ui.mall.model;

import java.util.List;

/**
 * Products of a limited-time discount module. Times are in seconds; the adapters advance
 * currentTime by one every second.
 */
public class GoodsHomeDiscount {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private int productId;
        private String productName;
        private String productImage;
        private String tags;
        private int discountType; //0 = percentage, otherwise an amount off
        /**
         * Read together with discountType. The value itself is not converted here.
         */
        private double discountValue;
        private double discountPrice;
        private double sellPrice;
        private int stock;
        private int sales;
        /**
         * Longs, so second counts are not limited to int range. For an item with endDate 1000 and
         * currentTime 940, 60 seconds separate them, and after 60 one-second advances currentTime
         * reaches endDate.
         */
        private long beginDate;
        private long endDate;
        private long currentTime;

        public int getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductImage() {
            return productImage;
        }

        public String getTags() {
            return tags;
        }

        public int getDiscountType() {
            return discountType;
        }

        public double getDiscountValue() {
            return discountValue;
        }

        public double getDiscountPrice() {
            return discountPrice;
        }

        public double getSellPrice() {
            return sellPrice;
        }

        public int getStock() {
            return stock;
        }

        public int getSales() {
            return sales;
        }

        public long getBeginDate() {
            return beginDate;
        }

        public long getEndDate() {
            return endDate;
        }

        public long getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
        }
    }
}
