package com.dalverio.avicer.ui.goods.page;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * The goods page, first page of a {@link PageContainer}: a vertical scroll view that reports its
 * scroll position to an {@link OnScrollListener}, which the goods screen uses to fade in its title
 * bar.
 */
public class Page extends NestedScrollView {

    private OnScrollListener mScrollListener;

    public Page(Context context) {
        super(context);
    }

    public Page(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Page(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScroListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollListener != null) {
            mScrollListener.onScroll(t);
        }
    }

    public interface OnScrollListener {
        /**
         * @param scrollY the page's vertical scroll position in pixels, 0 at the top
         */
        void onScroll(int scrollY);
    }
}
