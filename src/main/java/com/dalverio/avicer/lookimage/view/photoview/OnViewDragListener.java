package com.dalverio.avicer.lookimage.view.photoview;

/**
 * 拖动视图
 */
public interface OnViewDragListener {
    /**
     * 当视图被拖动时调用.
     * @param dx 水平方向上的路程.
     * @param dy 垂直距离
     */
    void onDrag(float dx, float dy);
}
