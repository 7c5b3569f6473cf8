/*
 * Replacement for SmartRefreshLayout 1.0.x's OnLoadmoreListener (com.scwang.smartrefresh.layout.listener),
 * written from this app's calls; not the library's code.
 */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    /** Loading more started; end it with finishLoadmore(). */
    void onLoadmore(@NonNull RefreshLayout refreshlayout);
}
