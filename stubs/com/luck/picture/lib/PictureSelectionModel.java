/*
 * Replacement for PictureSelector 2.x's PictureSelectionModel, written from this app's calls: collects
 * the options of one pick and forResult(requestCode) starts the picker screen on the Activity given to
 * PictureSelector.create().
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

public class PictureSelectionModel {

    private final Activity activity;
    private final int mimeType;
    private final boolean camera;
    private boolean compress;
    private int minimumCompressSize = 100;
    private int maxSelectNum = 9;
    private int imageSpanCount = 4;
    private boolean enableCrop;
    private boolean freeStyleCrop;
    private int aspectRatioX;
    private int aspectRatioY;

    PictureSelectionModel(Activity activity, int mimeType, boolean camera) {
        this.activity = activity;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    /** Whether picked images are re-encoded into a smaller copy (getCompressPath()). */
    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /** Images smaller than this many KB are not re-encoded. */
    public PictureSelectionModel minimumCompressSize(int kb) {
        this.minimumCompressSize = kb;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        this.maxSelectNum = max;
        return this;
    }

    /** Columns of the picker grid. */
    public PictureSelectionModel imageSpanCount(int spanCount) {
        this.imageSpanCount = spanCount;
        return this;
    }

    /** Whether picked images are cut to withAspectRatio(x, y). */
    public PictureSelectionModel enableCrop(boolean enable) {
        this.enableCrop = enable;
        return this;
    }

    /** A free crop keeps the picture's own proportions. */
    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyle) {
        this.freeStyleCrop = freeStyle;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        this.aspectRatioX = x;
        this.aspectRatioY = y;
        return this;
    }

    /**
     * Synchronous or asynchronous compression. Here the picker always finishes its files before it
     * hands them back, so both give the same result.
     */
    public PictureSelectionModel synOrAsy(boolean sync) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(activity, PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.EXTRA_MIME_TYPE, mimeType);
        intent.putExtra(PictureSelectorActivity.EXTRA_CAMERA, camera);
        intent.putExtra(PictureSelectorActivity.EXTRA_COMPRESS, compress);
        intent.putExtra(PictureSelectorActivity.EXTRA_MIN_COMPRESS_KB, minimumCompressSize);
        intent.putExtra(PictureSelectorActivity.EXTRA_MAX_SELECT, maxSelectNum);
        intent.putExtra(PictureSelectorActivity.EXTRA_SPAN_COUNT, imageSpanCount);
        intent.putExtra(PictureSelectorActivity.EXTRA_CROP, enableCrop && !freeStyleCrop);
        intent.putExtra(PictureSelectorActivity.EXTRA_ASPECT_X, aspectRatioX);
        intent.putExtra(PictureSelectorActivity.EXTRA_ASPECT_Y, aspectRatioY);
        activity.startActivityForResult(intent, requestCode);
    }
}
