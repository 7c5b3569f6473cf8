package com.dalverio.avicer.ui.goods.bean;

import java.util.List;

/**
 * One page of a shop's products.
 */
public class SearchProductModel {
    private List<ProductModelBySearch> items;

    public List<ProductModelBySearch> getItems() {
        return items;
    }
}
