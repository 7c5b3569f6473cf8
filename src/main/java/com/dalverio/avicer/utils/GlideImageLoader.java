package com.dalverio.avicer.utils;

import android.content.Context;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads the banners' pages with Glide, centre-cropped, with the large placeholder while loading
 * and on failure.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideUtils.load(context, path, imageView, R.mipmap.ic_place_315_210);
    }
}
