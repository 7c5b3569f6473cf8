package com.dalverio.avicer.lookimage.view.photoview;

/**
 * Package-private, so only classes in the photoview package can implement or call this interface.
 */
interface OnGestureListener {
    /**
     * 滑动事件监听
     *
     * @param dx
     * @param dy
     */
    void onDrag(float dx, float dy);

    /**
     * 快速滑动事件监听
     *
     * @param startX
     * @param startY
     * @param velocityX
     * @param velocityY
     */
    void onFling(float startX, float startY, float velocityX,
                 float velocityY);

    /**
     * 缩放事件监听
     *
     * @param scaleFactor
     * @param focusX
     * @param focusY
     */
    void onScale(float scaleFactor, float focusX, float focusY);

}
