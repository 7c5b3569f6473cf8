package com.dalverio.avicer.ui.view;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Even spacing for the course grids (two columns). Every cell gets space below it; between two
 * cells of a row there is one space, split half to each side so that all cells keep the same width.
 * Full-width rows, such as an adapter header, a footer or the load-more view, get no side spacing.
 * In a plain linear list only the bottom space applies.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    /**
     * @param space the gap in pixels
     */
    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = 1;
        int spanIndex = 0;
        int spanSize = 1;
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = ((GridLayoutManager) manager).getSpanCount();
            spanIndex = lp.getSpanIndex();
            spanSize = lp.getSpanSize();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = ((StaggeredGridLayoutManager) manager).getSpanCount();
            spanIndex = lp.getSpanIndex();
            spanSize = lp.isFullSpan() ? spanCount : 1;
        }
        if (spanCount <= 1 || spanSize >= spanCount) {
            outRect.left = 0;
            outRect.right = 0;
            return;
        }
        // Each column carries (spanCount - 1) * space / spanCount of side space in total, so the
        // cells stay equally wide. For two columns: left cell right = space / 2, right cell
        // left = space / 2.
        outRect.left = spanIndex * space / spanCount;
        outRect.right = space - (spanIndex + spanSize) * space / spanCount;
    }
}
