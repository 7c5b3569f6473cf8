/*
 * Adds spacing around RecyclerView items according to a layout type. Type 4 treats items as three
 * columns and type 3 as two. Types 1 and 2 put the gap on the left or top of every item except the
 * first, and any other type adds no space. Sides not set keep zero.
 */
package com.dalverio.avicer.ui.mall.firstAdapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView的ItemDecoration
 */

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    private int type;

    public SpacesItemDecoration(int space, int type) {
        this.space = space;
        this.type = type;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The column is the position modulo 3. Column 0 gets no left gap, column 2 no right gap,
        // and the middle column all four sides; position 5 gives 5 % 3 = 2, so left, top and
        // bottom.
        if (type == 4) {
            if (parent.getChildPosition(view) % 3 == 0) {
                outRect.top = space;
                outRect.right = space;
                outRect.bottom = space;
            } else if (parent.getChildPosition(view) % 3 == 2) {
                outRect.left = space;
                outRect.top = space;
                outRect.bottom = space;
            } else {
                outRect.top = space;
                outRect.left = space;
                outRect.right = space;
                outRect.bottom = space;
            }
        }else if (type == 3 ) {
            // Even positions lose the left gap and odd positions the right gap, so position 4 gets
            // top, right and bottom.
            if (parent.getChildPosition(view) % 2 == 0) {
                outRect.top = space;
                outRect.right = space;
                outRect.bottom = space;
            } else {
                outRect.left= space;
                outRect.top = space;
                outRect.bottom = space;
            }
        }else {
            if (parent.getChildPosition(view) != 0) {
                if (type == 1) {
                    outRect.left = space;
                } else if (type == 2) {
                    outRect.top = space;
                }
            }
        }
    }
}
