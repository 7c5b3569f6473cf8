package com.dalverio.avicer.lookimage.view.photoview;

import android.widget.ImageView;

/**
 * 单击缩放和平移的interface
 */
public interface OnPhotoTapListener {

    /**
     * 用户点击图片时的回调
     *
     * @param view 用户点击的视图
     * @param x    图片x轴
     * @param y    图片y轴范围从0到1，表示点击了图片的哪个位置。这是用户在任何时候点击图像的地方，无论是否定位，匹配，或缩放。
     */
    void onPhotoTap(ImageView view, float x, float y);
}
