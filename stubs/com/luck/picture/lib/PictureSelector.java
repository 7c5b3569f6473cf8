/*
 * Replacement for PictureSelector 2.x's entry class, written from this app's calls:
 * PictureSelector.create(activity).openGallery(mime)...forResult(code) starts this replacement's own
 * picker screen (PictureSelectorActivity) for a result, and obtainMultipleResult(data) reads the
 * picked items back in onActivityResult.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Picks from the device's images (PictureMimeType.ofImage()) or videos (ofVideo()). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, false);
    }

    /** Takes one picture (or video) with the device's camera app. */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, true);
    }

    /** The items picked, or an empty list when the Intent holds none. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        if (data != null) {
            ArrayList<LocalMedia> list = data.getParcelableArrayListExtra(PictureSelectorActivity.EXTRA_RESULT);
            if (list != null) {
                return list;
            }
        }
        return new ArrayList<>();
    }
}
