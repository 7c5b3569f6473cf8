/*
 * Replacement for Banner 1.4's ImageLoaderInterface (com.youth.banner.loader),
 * written from this app's calls; not the library's code.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Makes and fills the view of one banner page.
 */
public interface ImageLoaderInterface<T extends View> {

    /** Shows the image at {@code path} (whatever was given to Banner.setImages) in the view. */
    void displayImage(Context context, Object path, T imageView);

    /** The view of a page, before {@link #displayImage} fills it. */
    T createImageView(Context context, Object path);
}
