package com.dalverio.avicer.ui.goods.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One spec (SKU) of a product. Stock, sellPrice, groupId and teamId are overwritten on the client
 * (stock query, discount and group prices). clone() is shallow: the props list is shared with the
 * original.
 */
public class ProductSpecDto implements Serializable, Cloneable {
    private int id;
    private String productNo;
    private double sellPrice;
    private double marketPrice;
    private double memberPrice;
    private int stock;
    private int groupId;
    private int teamId;
    private List<ProductPropDto> props;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public int getId() {
        return id;
    }

    public String getProductNo() {
        return productNo;
    }

    public double getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(double sellPrice) {
        this.sellPrice = sellPrice;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public double getMemberPrice() {
        return memberPrice;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public List<ProductPropDto> getProps() {
        return props;
    }
}
