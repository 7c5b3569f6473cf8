package com.dalverio.avicer.ui.view.timer;

/**
 * 计时回调
 */

public interface TimeCallback {

    /**
     * 返回进度
     * @param process 进度
     */
    void progress(int process);

    /**
     * 错误回调
     */
    void error();
}
