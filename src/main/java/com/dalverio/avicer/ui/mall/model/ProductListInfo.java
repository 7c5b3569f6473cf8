package com.dalverio.avicer.ui.mall.model;

import java.util.List;

/**
 * One page of product search results.
 */
public class ProductListInfo {
    private List<ProductNewInfo> items;

    public List<ProductNewInfo> getItems() {
        return items;
    }
}
