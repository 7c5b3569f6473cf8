package com.dalverio.avicer.lookimage.view.photoview;

import android.graphics.RectF;

/**
 * 矩阵监听接口.
 */

public interface OnMatrixChangedListener {

    /**
     * 当视图内矩阵发生变化时调用. 返回显示的矩形范围
     *
     * @param rect - Rectangle displayed.
     */
    void onMatrixChanged(RectF rect);
}
