/*
 * Holds one key and value pair as nullable strings. Code builds it with the empty constructor and
 * the setters, and it moves between components either as an Android Parcel or by Java
 * serialization. For a parcel, writeToParcel writes the key and then the value, and CREATOR
 * rebuilds the object through the protected Parcel constructor.
 */
package com.dalverio.avicer.ui.goods.sku;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One attribute of a Sku, for example key "颜色" and value "红". Parcelable and Serializable like Sku,
 * which carries a list of them.
 */
public class SkuAttribute implements Parcelable, Serializable {
    private String key;
    private String value;

    public SkuAttribute() {
    }

    /**
     * Reads in the same order writeToParcel writes, key then value. Swapping either side would put
     * the value into key on the receiving end.
     */
    protected SkuAttribute(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    public static final Creator<SkuAttribute> CREATOR = new Creator<SkuAttribute>() {
        @Override
        public SkuAttribute createFromParcel(Parcel source) {
            return new SkuAttribute(source);
        }

        @Override
        public SkuAttribute[] newArray(int size) {
            return new SkuAttribute[size];
        }
    };

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
