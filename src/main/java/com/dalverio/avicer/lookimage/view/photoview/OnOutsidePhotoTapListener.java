package com.dalverio.avicer.lookimage.view.photoview;

import android.widget.ImageView;

/**
 * Counterpart of OnPhotoTapListener for taps that miss the photo; no coordinates passed.
 */
public interface OnOutsidePhotoTapListener {

    /**
     * A callback for taps outside of the photo.
     *
     * @param imageView - View the user tapped.
     */
    void onOutsidePhotoTap(ImageView imageView);
}
