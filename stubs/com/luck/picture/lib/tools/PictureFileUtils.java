/*
 * Replacement for PictureSelector 2.x's PictureFileUtils, written from this app's calls: the picker
 * writes its compressed, cropped and captured files into one cache folder, and
 * deleteCacheDirFile(Context) empties it once the app has uploaded them.
 */
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public class PictureFileUtils {

    private static final String CACHE_DIR = "picture_cache";

    /** The picker's cache folder (created when missing). */
    public static File getCacheDir(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Deletes every file the picker left in its cache folder. */
    public static void deleteCacheDirFile(Context context) {
        File dir = getCacheDir(context);
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isFile()) {
                f.delete();
            }
        }
    }
}
