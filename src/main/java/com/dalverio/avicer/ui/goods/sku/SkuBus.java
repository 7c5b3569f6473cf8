package com.dalverio.avicer.ui.goods.sku;

/**
 * A complete spec selection in the spec picker.
 */
public class SkuBus {
    private Sku sku;

    public SkuBus(Sku sku) {
        this.sku = sku;
    }

    public Sku getSku() {
        return sku;
    }
}
