/*
 * Holds one tenant's group of cart items and derives a group-level selection flag from them.
 * isSelect is true only when every item is selected, and the two setSelect overloads push a
 * selection state down to all items or to the items matching one product id. The tenant id, name,
 * pick-up flag and remark are plain stored values.
 */
package com.dalverio.avicer.ui.goods.bean;

import java.util.List;

public class CartModel {

    private String tenantId;
    private String tenantName;
    private List<CartProductModel> shopItems;
    private boolean openPickUpStation; // 是否打开自提点 true=打开 false=没有打开
    private String remark;  // 商家备注

    public boolean isOpenPickUpStation() {
        return openPickUpStation;
    }

    public void setOpenPickUpStation(boolean openPickUpStation) {
        this.openPickUpStation = openPickUpStation;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public List<CartProductModel> getShopItems() {
        return shopItems;
    }

    public void setShopItems(List<CartProductModel> shopItems) {
        this.shopItems = shopItems;
    }

    /**
     * Computed on each call rather than stored, so it always reflects the items' current flags; a
     * null or empty list gives false.
     */
    public boolean isSelect() {
        return parseSelect();
    }

    // True only when there is at least one item and every item is selected.
    private boolean parseSelect() {
        if (shopItems != null && shopItems.size() > 0) {
            for (CartProductModel shopItem : shopItems) {
                if (!shopItem.isSelect()) {
                    return false;
                }
            }
        } else
            return false;

        return true;
    }

    public void setSelect(boolean select) {
        if (shopItems != null && shopItems.size() > 0) {
            for (CartProductModel shopItem : shopItems) {
                shopItem.setSelect(select);
            }
        }
    }

    /**
     * Uses productId.equals, so a null productId throws NullPointerException once the list has
     * items; every item whose id matches is updated, not only the first.
     */
    public void setSelect(boolean select, String productId) {
        if (shopItems != null && shopItems.size() > 0) {
            for (CartProductModel shopItem : shopItems) {
                if (productId.equals(shopItem.getProductId()))
                    shopItem.setSelect(select);
            }
        }
    }
}
