package com.dalverio.avicer.lookimage.view.photoview;

/**
 * 用户缩放图片时的回调
 */
public interface OnScaleChangedListener {
    /**
     * 用户缩放图像时得到回调
     * @param scaleFactor 图片的比例
     * @param focusX 焦点轴在图像的哪个位置发生。
     * @param focusY 焦点轴在图像的哪个位置发生。
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
