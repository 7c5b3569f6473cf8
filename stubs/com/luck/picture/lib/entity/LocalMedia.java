/*
 * Replacement for PictureSelector 2.x's LocalMedia, written from this app's calls (a picked image or
 * video, plus this app's own variant members: the "+" placeholder tile isAdd()/getUpType() and an
 * already uploaded image isNet()). Parcelable so the picker screen can hand it back in an Intent.
 */
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalMedia implements Parcelable {

    /** Path of the original file on the device (for a "net" item: its URL). */
    private String path;
    /** Path of the compressed/cropped copy (for a "net" item: its URL). */
    private String compressPath;
    /** Length of a video in milliseconds, 0 for images. */
    private long duration;
    private String mimeType;
    /** True for the "+" placeholder tile of the upload grids. */
    private boolean isAdd;
    /** True for an image that is already on the server (path and compressPath hold its URL). */
    private boolean isNet;
    /** For a placeholder: 1 opens the image picker, 2 the video picker. */
    private int upType;

    public LocalMedia() {
    }

    /** A "+" placeholder tile; it opens the image picker. */
    public LocalMedia(boolean isAdd) {
        this(isAdd, 1);
    }

    /** A "+" placeholder tile; upType 1 opens the image picker, 2 the video picker. */
    public LocalMedia(boolean isAdd, int upType) {
        this.isAdd = isAdd;
        this.upType = upType;
    }

    /** An image already uploaded: the URL serves as both path and compressed path. */
    public LocalMedia(String url, boolean isNet) {
        this.path = url;
        this.compressPath = url;
        this.isNet = isNet;
    }

    /** A picked item, as the picker screen hands it back. */
    public LocalMedia(String path, String compressPath, long duration, String mimeType) {
        this.path = path;
        this.compressPath = compressPath;
        this.duration = duration;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public boolean isNet() {
        return isNet;
    }

    public int getUpType() {
        return upType;
    }

    protected LocalMedia(Parcel in) {
        path = in.readString();
        compressPath = in.readString();
        duration = in.readLong();
        mimeType = in.readString();
        isAdd = in.readByte() != 0;
        isNet = in.readByte() != 0;
        upType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(compressPath);
        dest.writeLong(duration);
        dest.writeString(mimeType);
        dest.writeByte((byte) (isAdd ? 1 : 0));
        dest.writeByte((byte) (isNet ? 1 : 0));
        dest.writeInt(upType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
