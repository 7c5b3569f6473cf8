/*
 * Replacement for PictureSelector 2.x's PictureMimeType, written from this app's calls: the media
 * kind handed to openGallery/openCamera: 1 = images, 2 = videos.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofVideo() {
        return TYPE_VIDEO;
    }
}
