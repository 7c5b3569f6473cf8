/*
 * Event that carries a single int type, fixed at construction and read through getType.
 */
package com.dalverio.avicer.ui.goods.bean.bus;

public class PayBus {

    private int type;

    public PayBus(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
