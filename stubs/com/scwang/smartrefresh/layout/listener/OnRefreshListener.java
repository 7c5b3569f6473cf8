/*
 * Replacement for SmartRefreshLayout 1.0.x's OnRefreshListener (com.scwang.smartrefresh.layout.listener),
 * written from this app's calls; not the library's code.
 */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    /** A refresh started; end it with finishRefresh(). */
    void onRefresh(@NonNull RefreshLayout refreshlayout);
}
