/*
 * Immutable pair of an int type and a CouponModel, both fixed by the constructor and exposed only
 * through getters, with no setters.
 */
package com.dalverio.avicer.ui.goods.bean.bus;

import com.dalverio.avicer.ui.goods.bean.CouponModel;

public class CouponsOrderBus {

    private int type;
    private CouponModel model;

    public CouponsOrderBus(int type, CouponModel model) {
        this.type = type;
        this.model = model;
    }

    public int getType() {
        return type;
    }

    public CouponModel getModel() {
        return model;
    }
}
