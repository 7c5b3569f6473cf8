/*
 * Immutable holder that pairs an int position with a title string, both fixed by the constructor
 * and read back through getters.
 */
package com.dalverio.avicer.ui.goods.bean.bus;

public class CouponBus {

    private String Title;
    private int position;

    public int getPosition() {
        return position;
    }

    public CouponBus(int position, String title) {
        Title = title;
        this.position = position;
    }

    public String getTitle() {
        return Title;
    }
}
