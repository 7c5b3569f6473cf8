/*
 * Serves fixed video and photo lists to anything that queries MediaStore in these tests. install
 * and withPhotos build a provider and fill its two MatrixCursors. They register it under
 * MediaStore.AUTHORITY through Robolectric's ShadowContentResolver and return the video files they
 * created. query returns the video cursor for URIs containing "video" and the photo cursor for all
 * others. insert, delete and update change nothing.
 */
package com.dalverio.avicer.mine;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import org.robolectric.shadows.ShadowContentResolver;

/** The device's videos (local files with their durations) and photos as MediaStore lists them. */
final class LocalVideos extends ContentProvider {

    /**
     * Video rows: path, name, the given duration, and a date added that falls with each later
     * file.
     */
    private final MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_ADDED});
    /**
     * Photo rows: path, name and a date added of 1 for every photo.
     */
    private final MatrixCursor photos = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED});

    /** Lists these files (each a name and a duration in ms), newest first, as the device's videos. */
    static File[] install(Object... nameAndMillis) {
        // With no photos, every query without "video" in its URI gets an empty cursor.
        return withPhotos(new File[0], nameAndMillis);
    }

    /** The same, with these photos as the device's photos. */
    static File[] withPhotos(File[] photoFiles, Object... nameAndMillis) {
        LocalVideos provider = new LocalVideos();
        for (File photo : photoFiles) {
            provider.photos.addRow(new Object[]{photo.getPath(), photo.getName(), 1});
        }
        // Arguments come in pairs, name then duration. Integer division drops a trailing odd one,
        // so five arguments give two files.
        File[] files = new File[nameAndMillis.length / 2];
        for (int i = 0; i < files.length; i++) {
            // Each file's content is "video " plus its index, so no two files have the same
            // content.
            files[i] = Me.file((String) nameAndMillis[2 * i], "video " + i);
            // DATE_ADDED is 100 minus the index, so the first file is newest: 100, 99 and 98 for
            // three files.
            provider.rows.addRow(new Object[]{files[i].getPath(), files[i].getName(), nameAndMillis[2 * i + 1], 100 - i});
        }
        // Registered before returning, so the lists are in place for screens built afterwards.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, provider);
        return files;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // The projection, selection, arguments and order are ignored. Each query returns the same
        // cursor object, at whatever position earlier reads left it.
        return uri.toString().contains("video") ? rows : photos;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
