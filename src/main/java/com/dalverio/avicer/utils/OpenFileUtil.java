package com.dalverio.avicer.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.dalverio.avicer.base.MyApp;

import java.io.File;
import java.util.Locale;

/**
 * Builds the intent that opens a local file in another app, chosen by the file's type.
 */
public class OpenFileUtil {

    private static final String AUTHORITY = "com.dalverio.avicer.fileprovider";

    /**
     * A chooser over ACTION_VIEW for the file, typed from its extension (any type when unknown).
     * From API 24 the file goes out as a FileProvider content URI with read permission granted.
     */
    public static Intent openFile(String filePath) {
        File file = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                uri = FileProvider.getUriForFile(MyApp.getContext(), AUTHORITY, file);
            } catch (IllegalArgumentException e) {
                // the provider does not cover this folder
                uri = Uri.fromFile(file);
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, getMimeType(file.getName()));
        Intent chooser = Intent.createChooser(intent, "打开文件");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return chooser;
    }

    private static String getMimeType(String name) {
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return "*/*";
        }
        String ext = name.substring(dot + 1).toLowerCase(Locale.US);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type == null ? "*/*" : type;
    }
}
