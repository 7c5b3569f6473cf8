/*
 * Builds the refund application body through setters only: the order, the refund type, a remark,
 * uploaded image info and a list of OrderProductIdBean entries.
 */
package com.dalverio.avicer.ui.goods.bean;

import java.util.List;

/**
 * Body of the refund application. refundType: 5 whole order, 10 whole order after shipping, 15 one
 * product.
 */
public class RefundRequstBean {
    private String orderId;
    /**
     * This stays 0 unless it is set, and 0 is none of the three types in the class note.
     */
    private int refundType;
    private String remark;
    private String uploadImgInfo;
    private List<OrderProductIdBean> orderProductId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUploadImgInfo(String uploadImgInfo) {
        this.uploadImgInfo = uploadImgInfo;
    }

    public void setOrderProductId(List<OrderProductIdBean> orderProductId) {
        this.orderProductId = orderProductId;
    }

    /**
     * One entry of orderProductId. It names which order product is refunded and how many of it.
     * Like the outer class, it has setters only.
     */
    public static class OrderProductIdBean {
        private String id;
        private int productCount;

        public void setId(String id) {
            this.id = id;
        }

        public void setProductCount(int productCount) {
            this.productCount = productCount;
        }
    }
}
