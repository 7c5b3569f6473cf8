package com.dalverio.avicer.ui.goods.bean.bus;

/**
 * Tap on the refund picture grid. type 1 adds a picture, type 2 removes the one at position.
 */
public class OrderPicLogsBus {
    private int position;
    private int type;

    public OrderPicLogsBus(int position, int type) {
        this.position = position;
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }
}
