/*
 * Replacement for Banner 1.4's ImageLoader (com.youth.banner.loader),
 * written from this app's calls; not the library's code.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Image loader whose pages are plain ImageViews (centre-cropped); subclasses only load the image
 * into them in {@link #displayImage}.
 */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context, Object path) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
