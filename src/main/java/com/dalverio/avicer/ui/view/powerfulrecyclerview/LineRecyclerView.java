/*
 * Adds one decoration that leaves a 1px gap under each row except the last and paints it grey, but
 * only while the layout manager is a vertical, non-grid LinearLayoutManager. getItemOffsets and
 * onDraw share isVertical and isLast, so the space RecyclerView leaves and the line drawn into it
 * stay in step.
 */
package com.dalverio.avicer.ui.view.powerfulrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView for the plain lists (brands, circles, coupons, fans, messages) that draws a thin grey
 * line between consecutive rows; nothing is drawn after the last row. Like
 * {@link PowerfulRecyclerView} it starts with a vertical LinearLayoutManager, which the screens
 * usually replace.
 */
public class LineRecyclerView extends RecyclerView {

    public LineRecyclerView(Context context) {
        this(context, null);
    }

    public LineRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // RecyclerView's own constructor installs a manager named in app:layoutManager, so the
        // default is set only when the layout gave none.
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }
        // Added once per instance; it stays when a screen later swaps the layout manager, and its
        // checks decide at each layout and draw whether lines appear.
        addItemDecoration(new LineDecoration());
    }

    /**
     * 1px line under every row but the last, across the row's width, in vertical lists only.
     */
    private static class LineDecoration extends ItemDecoration {
        private final Paint mPaint = new Paint();
        private final int mHeight = 1;

        LineDecoration() {
            mPaint.setColor(0xFFEEEEEE);
        }

        private boolean isVertical(RecyclerView parent) {
            LayoutManager manager = parent.getLayoutManager();
            // GridLayoutManager extends LinearLayoutManager, so the instanceof test alone would
            // accept grids; the last clause keeps grids without lines.
            return manager instanceof LinearLayoutManager
                    && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.VERTICAL
                    && !(manager instanceof android.support.v7.widget.GridLayoutManager);
        }

        private boolean isLast(View view, RecyclerView parent) {
            Adapter adapter = parent.getAdapter();
            int position = parent.getChildAdapterPosition(view);
            // A row counts as last, getting neither gap nor line, when there is no adapter or the
            // view has no adapter position; with 5 items, positions 0 to 3 get a line and 4 does
            // not.
            return adapter == null || position == NO_POSITION || position >= adapter.getItemCount() - 1;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            if (isVertical(parent) && !isLast(view, parent)) {
                outRect.set(0, 0, 0, mHeight);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, State state) {
            if (!isVertical(parent)) {
                return;
            }
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (isLast(child, parent)) {
                    continue;
                }
                // Adding translationY keeps the line under the row while item animations slide it.
                float top = child.getBottom() + child.getTranslationY();
                c.drawRect(child.getLeft(), top, child.getRight(), top + mHeight, mPaint);
            }
        }
    }
}
