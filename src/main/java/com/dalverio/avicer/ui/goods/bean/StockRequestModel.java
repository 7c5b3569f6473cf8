/*
 * Describes one product of a StockRequest through setters only: its product number, name, tenant
 * id and the list of sku numbers whose stock is asked for.
 */
package com.dalverio.avicer.ui.goods.bean;

import java.util.List;

public class StockRequestModel {
    private String productNo;
    private String productName;
    private int tenantId;
    private List<String> skuNo;

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public void setSkuNo(List<String> skuNo) {
        this.skuNo = skuNo;
    }
}
