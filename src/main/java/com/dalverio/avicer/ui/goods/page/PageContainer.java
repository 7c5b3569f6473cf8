package com.dalverio.avicer.ui.goods.page;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Holds two pages one above the other, each as large as the container: the first child (the goods
 * {@link Page}) and the second (the detail web page). Only one shows at a time. Pulling up at the
 * end of the first page drags the second one in; released past a sixth of the height (or flung) it
 * settles on the second page, otherwise it springs back. Pulling down at the top of the second page
 * goes back the same way. Each switch is reported to the {@link PageBehavior.OnPageChanged}
 * listener; {@link #backToTop()} returns to the first page.
 */
public class PageContainer extends ViewGroup {

    private static final int PAGE_TOP = 0;
    private static final int PAGE_BOTTOM = 1;
    private static final int SETTLE_MILLIS = 400;

    private final Scroller mScroller;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private PageBehavior.OnPageChanged mOnPageChanged;

    private int mCurrentPage = PAGE_TOP;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;

    public PageContainer(Context context) {
        this(context, null);
    }

    public PageContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400,
                getResources().getDisplayMetrics());
    }

    public void setOnPageChanged(PageBehavior.OnPageChanged onPageChanged) {
        mOnPageChanged = onPageChanged;
    }

    /**
     * Goes back to the first page (the goods), scrolled to its top.
     */
    public void backToTop() {
        View top = getChildAt(0);
        if (top != null) {
            top.scrollTo(0, 0);
        }
        settleTo(PAGE_TOP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int pageHeight = pageHeight();
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int top = getPaddingTop() + i * pageHeight;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        if (mScroller.isFinished() && !mDragging) {
            scrollTo(0, mCurrentPage * pageHeight);
        }
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Whether a drag of dy (positive: finger moving down) starting now should move the pages.
     */
    private boolean shouldDrag(float dy) {
        if (getChildCount() < 2 || Math.abs(dy) <= mTouchSlop) {
            return false;
        }
        if (mCurrentPage == PAGE_TOP) {
            return dy < 0 && !getChildAt(0).canScrollVertically(1);
        }
        return dy > 0 && !getChildAt(1).canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mLastY = mDownY;
                mDragging = !mScroller.isFinished();
                if (mDragging) {
                    mScroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && shouldDrag(ev.getY() - mDownY)) {
                    mDragging = true;
                    mLastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    // A settle interrupted by a tap goes on to the nearer page.
                    finishDrag(0);
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mLastY = mDownY;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    if (!shouldDrag(event.getY() - mDownY)) {
                        return true;
                    }
                    mDragging = true;
                    mLastY = event.getY();
                }
                int delta = (int) (mLastY - event.getY());
                mLastY = event.getY();
                int target = Math.max(0, Math.min(pageHeight(), getScrollY() + delta));
                scrollTo(0, target);
                return true;
            case MotionEvent.ACTION_UP:
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getYVelocity();
                recycleVelocityTracker();
                if (mDragging) {
                    finishDrag(velocity);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                if (mDragging) {
                    finishDrag(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * Picks the page to settle on from how far the pages were pulled, or from a fling.
     *
     * @param velocityY finger speed in px/s, positive downwards
     */
    private void finishDrag(float velocityY) {
        mDragging = false;
        int pageHeight = pageHeight();
        int offset = getScrollY() - mCurrentPage * pageHeight;
        int threshold = pageHeight / 6;
        int page = mCurrentPage;
        if (mCurrentPage == PAGE_TOP && (offset > threshold || (offset > 0 && velocityY < -mMinFlingVelocity))) {
            page = PAGE_BOTTOM;
        } else if (mCurrentPage == PAGE_BOTTOM && (-offset > threshold || (offset < 0 && velocityY > mMinFlingVelocity))) {
            page = PAGE_TOP;
        }
        settleTo(page);
    }

    private void settleTo(int page) {
        boolean changed = page != mCurrentPage;
        mCurrentPage = page;
        int targetY = page * pageHeight();
        mScroller.abortAnimation();
        mScroller.startScroll(0, getScrollY(), 0, targetY - getScrollY(), SETTLE_MILLIS);
        postInvalidateOnAnimation();
        if (changed && mOnPageChanged != null) {
            if (page == PAGE_TOP) {
                mOnPageChanged.toTop();
            } else {
                mOnPageChanged.toBottom();
            }
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }
}
