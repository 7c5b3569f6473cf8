/*
 * Replacement for SmartRefreshLayout 1.0.x's RefreshHeader (com.scwang.smartrefresh.layout.api),
 * written from this app's calls; not the library's code.
 */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * A header for {@link com.scwang.smartrefresh.layout.SmartRefreshLayout#setRefreshHeader}: the
 * layout shows its view above the content while the user pulls down and while refreshing (it is
 * VISIBLE then, GONE otherwise), at the height the view measures to.
 */
public interface RefreshHeader {

    /** The header's view (a header that is itself a View returns {@code this}). */
    @NonNull
    View getView();
}
