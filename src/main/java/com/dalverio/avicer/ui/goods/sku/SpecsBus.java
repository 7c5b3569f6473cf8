package com.dalverio.avicer.ui.goods.sku;

import com.dalverio.avicer.ui.goods.bean.ProductSpecDto;

/**
 * The spec and quantity confirmed in the spec picker. type is the flag the picker was opened with
 * (1005 buy now, 1006 add to cart).
 */
public class SpecsBus {
    private int type;
    private ProductSpecDto spec;
    private int num;

    public SpecsBus(int type, ProductSpecDto spec, int num) {
        this.type = type;
        this.spec = spec;
        this.num = num;
    }

    public int getType() {
        return type;
    }

    public ProductSpecDto getSpec() {
        return spec;
    }

    public int getNum() {
        return num;
    }
}
