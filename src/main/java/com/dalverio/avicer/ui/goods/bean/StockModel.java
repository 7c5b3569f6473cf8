package com.dalverio.avicer.ui.goods.bean;

/**
 * Stock of one spec, matched by specNo against the spec's productNo.
 */
public class StockModel {
    private String specNo;
    private int stock;

    public String getSpecNo() {
        return specNo;
    }

    public int getStock() {
        return stock;
    }
}
