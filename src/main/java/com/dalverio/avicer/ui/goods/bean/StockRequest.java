package com.dalverio.avicer.ui.goods.bean;

import java.util.List;

/**
 * Body of the stock query for products of other platforms, for the delivery region.
 */
public class StockRequest {
    private int provinceCode;
    private int cityCode;
    private int districtCode;
    private List<StockRequestModel> products;

    public void setProvinceCode(int provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public void setDistrictCode(int districtCode) {
        this.districtCode = districtCode;
    }

    public void setProducts(List<StockRequestModel> products) {
        this.products = products;
    }
}
