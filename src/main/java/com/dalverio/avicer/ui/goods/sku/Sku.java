package com.dalverio.avicer.ui.goods.sku;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One selectable spec of the spec picker, built from a ProductSpecDto. It is put into the dialog's
 * arguments with putParcelable and read back with getSerializable, so it is both Parcelable and
 * Serializable. attributes starts as an empty list that the builder fills.
 */
public class Sku implements Parcelable, Serializable {
    private int id;
    private int stockQuantity;
    private double sellingPrice;
    private List<SkuAttribute> attributes = new ArrayList<>();

    public Sku() {
    }

    protected Sku(Parcel in) {
        this.id = in.readInt();
        this.stockQuantity = in.readInt();
        this.sellingPrice = in.readDouble();
        this.attributes = in.createTypedArrayList(SkuAttribute.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.stockQuantity);
        dest.writeDouble(this.sellingPrice);
        dest.writeTypedList(this.attributes);
    }

    public static final Creator<Sku> CREATOR = new Creator<Sku>() {
        @Override
        public Sku createFromParcel(Parcel source) {
            return new Sku(source);
        }

        @Override
        public Sku[] newArray(int size) {
            return new Sku[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(int stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public List<SkuAttribute> getAttributes() {
        return attributes;
    }
}
