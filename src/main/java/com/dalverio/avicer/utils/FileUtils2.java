/*
 * Reads the device's videos and photos from the MediaStore through the private query helper, which
 * turns a missing storage permission into a null cursor and so into an empty list. Each row
 * becomes a Material whose file path and logo are both the media path; rows whose path is empty or
 * no longer exists on disk are dropped. The other two helpers stand alone: one writes a bitmap to
 * a file and one reads an asset into text, and each swallows IO errors after printing them.
 */
package com.dalverio.avicer.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.dalverio.avicer.model.Material;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Local media and file helpers: the device's photos and videos from the MediaStore, saving a
 * bitmap, and reading an asset as text.
 */
public class FileUtils2 {

    /**
     * The device's videos, newest first: path, title, duration in ms and its mm:ss text. Missing
     * files are skipped. Never null.
     */
    public static List<Material> getAllLocalVideos(Context context) {
        List<Material> list = new ArrayList<>();
        String[] projection = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_ADDED
        };
        Cursor cursor = query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Video.Media.DATE_ADDED + " DESC");
        // A null cursor means no permission or no provider result; returning the empty list keeps
        // the never-null promise.
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow cannot fail here because DATA is in the projection; if it
                // did, the finally block still closes the cursor.
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                // The index can list files that were deleted or moved, so existence is checked on
                // disk before building an item.
                if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                    continue;
                }
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                Material material = new Material();
                material.setFilePath(path);
                // The logo is the media path itself, so whatever loads the thumbnail reads it from
                // the file.
                material.setLogo(path);
                material.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)));
                material.setDur(duration);
                // Milliseconds are cut to whole seconds before formatting, e.g. 65432 ms becomes
                // 65 s.
                material.setTime(TimeUtils.secToTime((int) (duration / 1000)));
                list.add(material);
            }
        } finally {
            // Closing in finally releases the cursor even when a row read throws.
            cursor.close();
        }
        return list;
    }

    /**
     * The device's photos, newest first: path and title. Missing files are skipped. Never null.
     */
    public static List<Material> getAllLocalPhotos(Context context) {
        List<Material> list = new ArrayList<>();
        String[] projection = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED
        };
        Cursor cursor = query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                // Same skip as for videos: an empty or vanished path is not listed.
                if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                    continue;
                }
                Material material = new Material();
                material.setFilePath(path);
                material.setLogo(path);
                material.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)));
                list.add(material);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static Cursor query(Context context, android.net.Uri uri, String[] projection, String order) {
        ContentResolver resolver = context.getContentResolver();
        try {
            // A null selection returns every row of the collection, in the given order.
            return resolver.query(uri, projection, null, null, order);
        } catch (SecurityException e) {
            // no storage permission: no media
            return null;
        }
    }

    /**
     * Writes the bitmap to the file as a JPEG of full quality, creating its folder. A null bitmap
     * writes nothing.
     */
    public static void saveBitmap(File file, Bitmap bitmap) {
        if (file == null || bitmap == null) {
            return;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked; if the folder still cannot be made, opening the
            // stream throws an IOException that is caught below.
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    // A failure on close is ignored; the data was already flushed above.
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * The text of an asset file, lines joined by newlines; empty if it cannot be read.
     */
    public static StringBuilder readFile(String fileName, Context context) {
        StringBuilder builder = new StringBuilder();
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            // The asset is decoded as UTF-8 line by line.
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line, the last included, gets a trailing newline, so an asset holding "a"
                // and "b" on two lines gives "a\nb\n".
                builder.append(line).append('\n');
            }
        } catch (IOException e) {
            // On a failure part way through, the builder keeps the lines read so far rather than
            // being emptied.
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return builder;
    }
}
