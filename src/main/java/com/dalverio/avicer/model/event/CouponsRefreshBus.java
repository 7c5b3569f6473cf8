package com.dalverio.avicer.model.event;

/**
 * Asks the coupon list to reload; only type 1 makes it reload.
 */
public class CouponsRefreshBus {
    private int type = 1;

    public int getType() {
        return type;
    }
}
