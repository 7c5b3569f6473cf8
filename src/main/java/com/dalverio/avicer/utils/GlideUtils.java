/*
 * Static helpers that send a model (URL string, bitmap, drawable or any other model Glide accepts)
 * through Glide into an ImageView. Each method fixes its own mix of placeholder, crop or rounding,
 * target size and cache policy. Most methods build a RequestOptions and, when the global
 * AppConfig.IS_GRAY flag is on at call time, replace its transformations with a chain that ends in
 * grayscale. That chain repeats any crop or rounding so the shape is kept. The private helpers
 * getPlaceholder, isSkipMemoryCache and initOptions supply shared defaults, and
 * Glide.with(context) ties each request to that context's lifecycle.
 */
package com.dalverio.avicer.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

public class GlideUtils {

    /**
     * Bare Glide load with no placeholder, error image, crop or grayscale, so Glide falls back to
     * its defaults for the view.
     */
    public static void load2(Context mContext, Object obje, ImageView view) {
        Glide.with(mContext)
                .load(obje).into(view);
    }

    public static void load(Context mContext, Object obje, ImageView view) {
        //图片请求参数。placeholder加载中占位符；error加载失败时；centerCrop：显示图片中心部分
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(getPlaceholder())
                .error(getPlaceholder())
                .centerCrop();
        //当前app是黑白是就改变图片的颜色
        if (AppConfig.IS_GRAY) {
            // transforms() replaces the single centerCrop set above, so CenterCrop is listed again
            // before grayscale; without it gray images would lose their crop.
            requestOptions.transforms(new CenterCrop(), new jp.wasabeef.glide.transformations.GrayscaleTransformation());
        }
        Glide.with(mContext)
                .load(obje)
                .apply(requestOptions)
                .into(view);
    }

    /**
     * Loads only String, Bitmap or Drawable models, and any other type, null included, loads
     * nothing and leaves the view as it is. default_Icon is used as placeholder, error and
     * null-model fallback. context is cast to Activity, so a non-Activity context throws
     * ClassCastException. A finishing Activity is skipped before Glide is touched.
     */
    public static void loadImage(Context context, Object obje, ImageView view, int default_Icon, RequestOptions requestOptions) {
        if (((Activity) context).isFinishing()) {
            return;
        }
        if (requestOptions == null) {
            // URL strings skip initOptions(), so they keep Glide's default disk cache strategy.
            if (obje instanceof String) { //url路径
                Glide.with(context)
                        .load(obje)
                        .skipMemoryCache(isSkipMemoryCache()).error(default_Icon).fallback(default_Icon).placeholder(default_Icon).into(view);
            }
            // Bitmap and Drawable models also get initOptions(), which caches only the decoded
            // result.
            if (obje instanceof Bitmap) {
                // initOptions() is applied first, and the skipMemoryCache, error, fallback and
                // placeholder calls after it add to those options.
                Glide.with(context)
                        .load(obje)
                        .apply(initOptions())
                        .skipMemoryCache(isSkipMemoryCache()).error(default_Icon).fallback(default_Icon).placeholder(default_Icon).into(view);
            }
            if (obje instanceof Drawable) {
                Glide.with(context)
                        .load(obje)
                        .apply(initOptions())
                        .skipMemoryCache(isSkipMemoryCache()).error(default_Icon).fallback(default_Icon).placeholder(default_Icon).into(view);
            }

        } else {
            // Caller options are merged after error(default_Icon) but before fallback and
            // placeholder. A caller's error image therefore wins, while fallback and placeholder
            // always end as default_Icon.
            if (obje instanceof String) { //url路径
                Glide.with(context)
                        .load(obje)
                        .skipMemoryCache(isSkipMemoryCache()).error(default_Icon).apply(requestOptions).fallback(default_Icon).placeholder(default_Icon).into(view);
            }
            if (obje instanceof Bitmap) {
                Glide.with(context)
                        .load(obje)
                        .apply(initOptions())
                        .skipMemoryCache(isSkipMemoryCache()).error(default_Icon).apply(requestOptions).fallback(default_Icon).placeholder(default_Icon).into(view);
            }
            if (obje instanceof Drawable) {
                Glide.with(context)
                        .load(obje)
                        .apply(initOptions()).skipMemoryCache(isSkipMemoryCache()).error(default_Icon).apply(requestOptions).fallback(default_Icon).placeholder(default_Icon).into(view);
            }

        }

    }

    /**
     * Shared placeholder and error image for the three-argument load and for loadFitXy.
     */
    private static int getPlaceholder() {
        return R.mipmap.ic_place_64_64;
    }

    /**
     * 是否跳过内存缓存
     */
    private static boolean isSkipMemoryCache() {
        // Always false, so every request that consults it keeps the memory cache on.
        return false;
    }

    /**
     * onlyRetrieveFromCache(false) lets a model that is not cached yet, such as a new Bitmap, load
     * from itself. DiskCacheStrategy.RESOURCE stores only the decoded result.
     */
    private static RequestOptions initOptions() {
        return new RequestOptions()
                .skipMemoryCache(isSkipMemoryCache())
                .onlyRetrieveFromCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    }

    //按原图尺寸显示
    public static void loadFitXy(Context mContext, Object obje, ImageView view) {

        // override(SIZE_ORIGINAL, SIZE_ORIGINAL) decodes at the source's own pixel size instead of
        // downsampling to the view, which costs more memory for large images.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(getPlaceholder())
                .error(getPlaceholder())
                //原图尺寸
                .override(SIZE_ORIGINAL, SIZE_ORIGINAL)
        ;

        //当前app是黑白是就改变图片的颜色
        if (AppConfig.IS_GRAY) {
            // No crop is set here, so gray mode adds grayscale alone.
            requestOptions.transforms(new jp.wasabeef.glide.transformations.GrayscaleTransformation());
        }
        Glide.with(mContext)
                .load(obje)
                .apply(requestOptions)
                .into(view);
    }

    /**
     * 按比例 填充图片
     */
    public static void loadFit(Context mContext, Object obje, ImageView view) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.ic_place_64_64)
                .error(R.mipmap.ic_place_64_64)
                //缩放展示，未充满。且不裁剪
                .fitCenter();
        //当前app是黑白是就改变图片的颜色
        if (AppConfig.IS_GRAY) {
            // Gray mode replaces the fitCenter transformation with grayscale alone.
            requestOptions.transforms(new jp.wasabeef.glide.transformations.GrayscaleTransformation());
        }
        Glide.with(mContext)
                .load(obje)
                .apply(requestOptions)
                .into(view);
    }

    /**
     * 不使用缓存显示
     */
    public static void loadNoCache(Context mContext, Object obje, ImageView view) {
        // With both caches off, every call fetches and decodes the model again and keeps nothing
        // for later calls. No placeholder or grayscale is applied.
        RequestOptions requestOptions = new RequestOptions()
                //全部禁止缓存
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext)
                .load(obje)
                .apply(requestOptions)
                .into(view);
    }

    /**
     * 头像显示
     */
    public static void loadHead(Context mContext, Object obje, ImageView view) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.usericon)
                .error(R.mipmap.usericon)
                //默认按比例裁剪
                .centerCrop();
        //当前app是黑白是就改变图片的颜色
        if (AppConfig.IS_GRAY) {
            // As in load, CenterCrop is repeated so the avatar stays cropped in gray mode.
            requestOptions.transforms(new CenterCrop(), new jp.wasabeef.glide.transformations.GrayscaleTransformation());
        }
        Glide.with(mContext)
                .load(obje)
                .apply(requestOptions)
                .into(view);
    }

    /**
     * 带有加载中的居中显示
     */
    public static void load(Context mContext, Object obje, ImageView view, int load) {
        // -1 means no placeholder, so the model loads with Glide defaults and without grayscale.
        // Any other value is a drawable resource id used as both placeholder and error image.
        if (load == -1) {
            Glide.with(mContext)
                    .load(obje)
                    .into(view);
        } else {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(load)
                    .error(load)
                    .centerCrop();
            //当前app是黑白是就改变图片的颜色
            if (AppConfig.IS_GRAY) {
                requestOptions.transforms(new CenterCrop(), new jp.wasabeef.glide.transformations.GrayscaleTransformation());
            }
            Glide.with(mContext)
                    .load(obje)
                    .apply(requestOptions)
                    .into(view);
        }
    }

    /**
     * 大图加载，图片大时
     */
    public static void bigLoad(Context mContext, String obje, ImageView view, int load) {
        // Same -1 rule as load. The other branch sets only a placeholder, with no error image, and
        // decodes at original size.
        if (load == -1) {
            Glide.with(mContext).load(obje).into(view);
        } else {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(load);
            requestOptions.override(SIZE_ORIGINAL, SIZE_ORIGINAL);
            //当前app是黑白是就改变图片的颜色
            if (AppConfig.IS_GRAY) {
                requestOptions.transforms(new jp.wasabeef.glide.transformations.GrayscaleTransformation());
            }
            Glide.with(mContext).load(obje).apply(requestOptions).into(view);
        }
    }

    /**
     * With -1 the image is center-cropped. Otherwise it is decoded as a static Bitmap via
     * asBitmap(), with the given placeholder and no crop.
     */
    public static void load1(Context mContext, String obj, ImageView view, int load) {
        if (load == -1) {
            //centerCrop 按比例裁剪
            Glide.with(mContext).load(obj).centerCrop().into(view);
        } else {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(load);
            //当前app是黑白是就改变图片的颜色
            if (AppConfig.IS_GRAY) {
                requestOptions.transforms(new jp.wasabeef.glide.transformations.GrayscaleTransformation());
            }
            Glide.with(mContext).asBitmap().load(obj).apply(requestOptions).into(view);
        }
    }

    /**
     * 圆形图显示
     */
    public static void loadRound(Context mContext, String obje, ImageView view) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.ic_default)
                .error(R.mipmap.ic_default)
                .centerCrop()
                //圆形
                .circleCrop();
        //当前app是黑白是就改变图片的颜色
        if (AppConfig.IS_GRAY) {
            // In gray mode the chain is CenterCrop, CircleCrop, then grayscale, applied in that
            // order so the image stays round.
            requestOptions.transforms(new CenterCrop(), new CircleCrop(), new jp.wasabeef.glide.transformations.GrayscaleTransformation());
        }
        Glide.with(mContext)
                .load(obje)
                .apply(requestOptions)
                .into(view);
    }

    /**
     * 原图显示
     */
    public static void loadOrg(Context mContext, String obje, ImageView view) {
        //当前app是黑白是就改变图片的颜色
        RequestOptions options = AppConfig.IS_GRAY ? new RequestOptions()
                .placeholder(R.mipmap.ic_place_315_210)
                .error(R.mipmap.ic_place_315_210)
                .transforms(new jp.wasabeef.glide.transformations.GrayscaleTransformation())
                : new RequestOptions()
                .placeholder(R.mipmap.ic_place_315_210)
                .error(R.mipmap.ic_place_315_210);

        // No crop or size override is set, unlike loadFitXy, so Glide sizes the image to the view.
        Glide.with(mContext)
                .load(obje)
                .apply(options)
                .into(view);

    }

    /**
     * 圆角图显示
     */
    public static void loadRound2(Context mContext, String obje, ImageView view) {
        // The radius is 6 pixels and is applied after CenterCrop, so the corners are cut on the
        // cropped image. In gray mode the second transforms() call replaces the first, leaving
        // CenterCrop, rounding and grayscale.
        RoundedCorners roundedCorners = new RoundedCorners(6);
        //当前app是黑白是就改变图片的颜色
        RequestOptions options = AppConfig.IS_GRAY ? new RequestOptions()
                .transforms(new CenterCrop(), roundedCorners)
                .placeholder(R.mipmap.ic_place_315_210)
                .error(R.mipmap.ic_place_315_210)
                .transforms(new CenterCrop(), roundedCorners, new jp.wasabeef.glide.transformations.GrayscaleTransformation())
                : new RequestOptions()
                .transforms(new CenterCrop(), roundedCorners)
                .placeholder(R.mipmap.ic_place_315_210)
                .error(R.mipmap.ic_place_315_210);

        Glide.with(mContext)
                .load(obje)
                .apply(options)
                .into(view);

    }

    /**
     * 圆角图显示，圆角大小由参数指定
     */
    public static void loadRound3(Context mContext, String obje, ImageView view, int is_setRound) {
        // is_setRound is the corner radius in pixels, and the image is decoded as a static Bitmap
        // via asBitmap().
        RoundedCorners roundedCorners = new RoundedCorners(is_setRound);

        //当前app是黑白是就改变图片的颜色
        RequestOptions options = AppConfig.IS_GRAY ? new RequestOptions()
                .transforms(new CenterCrop(), roundedCorners)
                .placeholder(R.mipmap.ic_place_315_210)
                .error(R.mipmap.ic_place_315_210)
                .transforms(new CenterCrop(), roundedCorners, new jp.wasabeef.glide.transformations.GrayscaleTransformation())
                : new RequestOptions()
                .transforms(new CenterCrop(), roundedCorners)
                .placeholder(R.mipmap.ic_place_315_210)
                .error(R.mipmap.ic_place_315_210);

        Glide.with(mContext)
                .asBitmap()
                .load(obje)
                .apply(options)
                .into(view);

    }

    /**
     * 圆角图显示，占位图由参数指定
     */
    public static void loadRound2(Context mContext, String obje, ImageView view, int placeImg) {
        // Works like the other loadRound2, but with a 12-pixel radius and a caller-chosen
        // placeholder and error image.
        RoundedCorners roundedCorners = new RoundedCorners(12);
        //当前app是灰色是就改变图片的颜色
        RequestOptions options = AppConfig.IS_GRAY ? new RequestOptions()
                .transforms(new CenterCrop(), roundedCorners)
                .placeholder(placeImg)
                .error(placeImg)
                .transforms(new CenterCrop(), roundedCorners, new jp.wasabeef.glide.transformations.GrayscaleTransformation())
                : new RequestOptions()
                .transforms(new CenterCrop(), roundedCorners)
                .placeholder(placeImg)
                .error(placeImg);

        Glide.with(mContext)
                .load(obje)
                .apply(options)
                .into(view);

    }

}
