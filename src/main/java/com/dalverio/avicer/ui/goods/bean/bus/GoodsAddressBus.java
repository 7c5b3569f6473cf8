/*
 * Event carrying an AddressModel, an int type and an isHasAdd flag; DialogMainFragment posts it
 * with type 1, and with isHasAdd 1 for a saved address or 0 for a region picked by hand.
 */
package com.dalverio.avicer.ui.goods.bean.bus;

import com.dalverio.avicer.ui.goods.bean.AddressModel;

public class GoodsAddressBus {

    private AddressModel model;
    private int type;

    //1 表示来自已保存的地址列表,0 表示手动选择的地区
    private int isHasAdd;

    /**
     * Leaves isHasAdd at its default of 0, the same value used for a manually chosen region.
     */
    public GoodsAddressBus(AddressModel model, int type) {
        this.model = model;
        this.type = type;
    }

    public GoodsAddressBus(AddressModel model, int type, int isHasAdd) {
        this.model = model;
        this.type = type;
        this.isHasAdd = isHasAdd;
    }

    public int getIsHasAdd() {
        return isHasAdd;
    }

    public AddressModel getModel() {
        return model;
    }

    public int getType() {
        return type;
    }
}
