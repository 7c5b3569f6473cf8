/*
 * Replacement for SmartRefreshLayout 1.0.x's RefreshLayout (com.scwang.smartrefresh.layout.api),
 * written from this app's calls; not the library's code.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout, as handed to the refresh and load-more listeners.
 */
public interface RefreshLayout {
}
