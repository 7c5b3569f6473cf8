package com.dalverio.avicer.ui.goods.bean.bus;

/**
 * Coupon picked in TabCouponFragment; position indexes the coupon list of the order confirmation.
 */
public class CouponSelectBus {
    private int position;

    public CouponSelectBus(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
