/*
 * Wraps a list of CouponModel entries; items has no default and may be null.
 */
package com.dalverio.avicer.model;

import com.dalverio.avicer.ui.goods.bean.CouponModel;

import java.util.List;

/**
 * The user's coupons.
 */
public class CouponData {
    private List<CouponModel> items;

    public List<CouponModel> getItems() {
        return items;
    }
}
