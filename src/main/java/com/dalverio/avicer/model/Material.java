/*
 * Holds five properties of a media item: logo, title, time, file path and a long dur. It
 * implements Parcelable, so Android can pass it between components. writeToParcel writes the four
 * strings and then the long, and the Parcel constructor reads them back in the same order. CREATOR
 * calls that constructor when it rebuilds an instance.
 */
package com.dalverio.avicer.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Material implements Parcelable {

    private String mLogo, title, time, filePath;

    private long dur;

    public String getLogo() {
        return mLogo;
    }

    public void setLogo(String logo) {
        this.mLogo = logo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getDur() {
        return dur;
    }

    public void setDur(long dur) {
        this.dur = dur;
    }

    /**
     * Returning 0 means the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor exactly. A new field must be written and
     * read at the same position in both, or later values are read from the wrong slots.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mLogo);
        dest.writeString(this.title);
        dest.writeString(this.time);
        dest.writeString(this.filePath);
        dest.writeLong(this.dur);
    }

    public Material() {
    }

    protected Material(Parcel in) {
        this.mLogo = in.readString();
        this.title = in.readString();
        this.time = in.readString();
        this.filePath = in.readString();
        this.dur = in.readLong();
    }

    /**
     * Android looks up this static CREATOR field to build single instances and arrays from a
     * Parcel.
     */
    public static final Creator<Material> CREATOR = new Creator<Material>() {
        @Override
        public Material createFromParcel(Parcel source) {
            return new Material(source);
        }

        @Override
        public Material[] newArray(int size) {
            return new Material[size];
        }
    };
}
