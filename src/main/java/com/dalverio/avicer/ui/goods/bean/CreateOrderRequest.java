/*
 * Collects everything needed to place an order through setters: address, product lines, per-shop
 * remarks, invoice, coupon, pickup stations and group-buy ids. Only uniqueCode has a getter, so
 * the rest is read back only by serializing the whole object. One instance can be filled in stages
 * before it is sent.
 */
package com.dalverio.avicer.ui.goods.bean;

import java.util.List;

/**
 * Body of the create-order call. It also travels as JSON from AffirmOrderInfoActivity to
 * PayConfimActivity, which sets the payment and reads uniqueCode back.
 */
public class CreateOrderRequest {
    private AddressModel addressInfo;
    private List<OrderProductRequest> productInfo;
    /**
     * remarks holds one message per shop, keyed by tenantId, while remark is a single string. The
     * two exist side by side and are set independently of each other.
     */
    private List<RemarksBean> remarks;
    private String remark;
    private OrderInvoiceRequest invoiceInfo;
    private Coupons couponInfo;
    private List<PickUpStation> pickUpStation;
    /**
     * groupId and teamId appear both here and on each OrderProductRequest. They default to 0 when
     * not set, and nothing here keeps the two levels equal.
     */
    private int groupId;
    private int teamId;
    private String uniqueCode;
    private boolean isEnterprisePurchase;
    private int payment;

    public void setAddressInfo(AddressModel addressInfo) {
        this.addressInfo = addressInfo;
    }

    public void setProductInfo(List<OrderProductRequest> productInfo) {
        this.productInfo = productInfo;
    }

    public void setRemarks(List<RemarksBean> remarks) {
        this.remarks = remarks;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setInvoiceInfo(OrderInvoiceRequest invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public void setCouponInfo(Coupons couponInfo) {
        this.couponInfo = couponInfo;
    }

    public void setPickUpStation(List<PickUpStation> pickUpStation) {
        this.pickUpStation = pickUpStation;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    /**
     * The setter is named setEnterprisePurchase for the field isEnterprisePurchase. Bean
     * introspection derives the property enterprisePurchase from it, while field-based
     * serialization uses the field name isEnterprisePurchase.
     */
    public void setEnterprisePurchase(boolean isEnterprisePurchase) {
        this.isEnterprisePurchase = isEnterprisePurchase;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    /**
     * One product of an order; OrderComfirmRequest sends the same type.
     */
    public static class OrderProductRequest {
        /**
         * Primitive ints cannot be null, so an unset skuId, groupId or teamId on a line is sent as
         * 0 rather than left out.
         */
        private int productId;
        private int tenantId;
        private int skuId;
        private int quantity;
        private int groupId;
        private int teamId;

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public void setTenantId(int tenantId) {
            this.tenantId = tenantId;
        }

        public void setSkuId(int skuId) {
            this.skuId = skuId;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public void setTeamId(int teamId) {
            this.teamId = teamId;
        }
    }

    /**
     * The buyer's message to one shop.
     */
    public static class RemarksBean {
        private int tenantId;
        private String remark;

        public void setTenantId(int tenantId) {
            this.tenantId = tenantId;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * couponInfo stays null until it is set, which is different from a Coupons object whose cardNo
     * is null.
     */
    public static class Coupons {
        private String cardNo;

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }
    }

    /**
     * The pickup station chosen for the order.
     */
    public static class PickUpStation {
        private int id;
        private String stationName;
        private int tenantId;

        public void setId(int id) {
            this.id = id;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public void setTenantId(int tenantId) {
            this.tenantId = tenantId;
        }
    }
}
