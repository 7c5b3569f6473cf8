package com.dalverio.avicer.ui.goods.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * <p>Description: 完全展开的GridLayoutManager .</p>
 * Grid for a RecyclerView that sits inside a scrolling page (the refund form's picture grid): the
 * list takes the full height of all its rows instead of scrolling inside itself, and it does not
 * take vertical scrolls, so the page around it scrolls.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        // GridLayoutManager measures all rows when the RecyclerView's height is wrap_content.
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
