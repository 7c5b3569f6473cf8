/*
 * Event carrying one int type; DialogCouponFragment dismisses itself when it receives type 1.
 */
package com.dalverio.avicer.ui.goods.bean.bus;

public class DismissDialogBus {

    private int type;

    public DismissDialogBus(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
