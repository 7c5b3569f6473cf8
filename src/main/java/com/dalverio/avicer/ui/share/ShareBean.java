package com.dalverio.avicer.ui.share;

import android.graphics.Bitmap;

/**
 * What a share shows: title, text, link and image. The constructor fills these four; imagePath,
 * content, bitmapLogo and defaultIcon are never set by the app and stay empty, so ShareUtil falls
 * back to the default icon when there is no image URL.
 */
public class ShareBean {
    private String title;
    private String text;
    private String url;
    private String imageUrl;
    private String imagePath;
    private String content;
    private Bitmap bitmapLogo;
    private int defaultIcon;

    public ShareBean(String title, String text, String url, String imageUrl) {
        this.title = title;
        this.text = text;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getContent() {
        return content;
    }

    public Bitmap getBitmapLogo() {
        return bitmapLogo;
    }

    public int getDefaultIcon() {
        return defaultIcon;
    }
}
