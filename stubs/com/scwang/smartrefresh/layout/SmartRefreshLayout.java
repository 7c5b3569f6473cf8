/*
 * Replacement for SmartRefreshLayout 1.0.x's SmartRefreshLayout (com.scwang.smartrefresh.layout),
 * written from this app's calls; not the library's code.
 */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh container around one content view (the child of the layout XML).
 *
 * <p>Pulling the content down while it is at its top, past the header's height, starts a refresh:
 * the header stays shown and the {@link OnRefreshListener} is called until {@link #finishRefresh()}.
 * {@link #autoRefresh()} starts the same refresh without a gesture. Likewise pulling up at the
 * bottom (or, with auto load-more, scrolling to the bottom) calls the {@link OnLoadmoreListener}
 * until {@link #finishLoadmore()}; load more needs a listener and is on unless turned off.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;

    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATION_MS = 250;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mEnableAutoLoadmore = true;
    private boolean mEnableOverScrollBounce = true;

    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;

    private RefreshHeader mRefreshHeader;
    private View mHeaderView;
    private FooterView mFooterView;

    private int mState = STATE_IDLE;
    private int mSpinner;
    private ValueAnimator mAnimator;

    private final int mTouchSlop;
    private float mInitialX;
    private float mInitialY;
    private boolean mDragging;
    private int mDragDirection;

    private final ViewTreeObserver.OnScrollChangedListener mScrollChangedListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    checkAutoLoadmore();
                }
            };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipChildren(true);
        setClipToPadding(true);
    }

    // ------------------------------------------------------------------ settings

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    public boolean isEnableLoadmore() {
        return mEnableLoadmore;
    }

    /** Whether scrolling the content to its bottom starts loading more by itself. */
    public SmartRefreshLayout setEnableAutoLoadmore(boolean enable) {
        mEnableAutoLoadmore = enable;
        return this;
    }

    /** Whether the content may still be pulled (and springs back) where it cannot refresh or load more. */
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enable) {
        mEnableOverScrollBounce = enable;
        return this;
    }

    /** Uses this header in place of the current one. */
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mRefreshHeader = header;
        mHeaderView = header.getView();
        if (mHeaderView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mHeaderView.getParent()).removeView(mHeaderView);
        }
        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        applySpinner();
        return this;
    }

    // ------------------------------------------------------------------ refresh and load more

    /**
     * Starts a refresh as if the user had pulled: the header shows and the refresh listener is
     * called (right after the current message). False when a refresh or load is already running.
     */
    public boolean autoRefresh() {
        if (mState == STATE_REFRESHING || mState == STATE_LOADING || !mEnableRefresh) {
            return false;
        }
        mState = STATE_REFRESHING;
        post(new Runnable() {
            @Override
            public void run() {
                if (mState != STATE_REFRESHING) {
                    return;
                }
                animateSpinner(headerHeight());
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    /** Ends the refresh: the header slides away. */
    public SmartRefreshLayout finishRefresh() {
        if (mState == STATE_REFRESHING || mState == STATE_PULL_DOWN || mSpinner > 0) {
            mState = STATE_IDLE;
            animateSpinner(0);
        }
        return this;
    }

    /** Ends the refresh after this many milliseconds. */
    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh();
            }
        }, Math.max(0, delayed));
        return this;
    }

    /** Ends loading more: the footer slides away. */
    public SmartRefreshLayout finishLoadmore() {
        if (mState == STATE_LOADING || mState == STATE_PULL_UP || mSpinner < 0) {
            mState = STATE_IDLE;
            animateSpinner(0);
        }
        return this;
    }

    private boolean canRefresh() {
        return mEnableRefresh;
    }

    private boolean canLoadmore() {
        return mEnableLoadmore && mLoadmoreListener != null;
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        animateSpinner(headerHeight());
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        mState = STATE_LOADING;
        animateSpinner(-footerHeight());
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
    }

    private void checkAutoLoadmore() {
        if (mState != STATE_IDLE || !mEnableAutoLoadmore || !canLoadmore()) {
            return;
        }
        for (View child : contentChildren()) {
            if (scrolledToBottom(child)) {
                startLoadmore();
                return;
            }
        }
    }

    /** A view inside that has been scrolled down and cannot scroll further. */
    private static boolean scrolledToBottom(View view) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(-1) && !view.canScrollVertically(1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (scrolledToBottom(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The library also takes pulls through nested scrolling (it implements
        // NestedScrollingParent and NestedScrollingChild), while this stub finds a pull only by
        // intercepting the raw touch stream here and in onTouchEvent. A nested-scrolling child
        // that keeps the gesture for itself never lets the pull reach this layout.
        if (!isEnabled() || mState == STATE_REFRESHING || mState == STATE_LOADING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = ev.getX();
                mInitialY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfPulled(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
            default:
                break;
        }
        return mDragging;
    }

    private void startDragIfPulled(MotionEvent ev) {
        float dx = ev.getX() - mInitialX;
        float dy = ev.getY() - mInitialY;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return;
        }
        if (dy > 0 && (canRefresh() || mEnableOverScrollBounce)
                && !canScroll(this, -1, mInitialX, mInitialY)) {
            mDragging = true;
            mDragDirection = 1;
            mState = STATE_PULL_DOWN;
        } else if (dy < 0 && (canLoadmore() || mEnableOverScrollBounce)
                && !canScroll(this, 1, mInitialX, mInitialY)) {
            mDragging = true;
            mDragDirection = -1;
            mState = STATE_PULL_UP;
        }
        if (mDragging) {
            // Measured from where the pull passed the slop, so the content does not jump.
            mInitialY = ev.getY() - (dy > 0 ? mTouchSlop : -mTouchSlop);
            cancelAnimator();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = ev.getX();
                mInitialY = ev.getY();
                mDragging = false;
                return mState != STATE_REFRESHING && mState != STATE_LOADING;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    if (mState == STATE_REFRESHING || mState == STATE_LOADING) {
                        return false;
                    }
                    startDragIfPulled(ev);
                }
                if (mDragging) {
                    float dy = (ev.getY() - mInitialY) * DRAG_RATE;
                    int spinner = mDragDirection > 0 ? (int) Math.max(0, dy) : (int) Math.min(0, dy);
                    moveSpinner(spinner);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                return true;
            default:
                return true;
        }
    }

    private void release(boolean up) {
        if (mState == STATE_PULL_DOWN) {
            if (up && canRefresh() && mSpinner >= headerHeight()) {
                startRefresh();
                return;
            }
        } else if (mState == STATE_PULL_UP) {
            if (up && canLoadmore() && -mSpinner >= footerHeight()) {
                startLoadmore();
                return;
            }
        }
        mState = STATE_IDLE;
        animateSpinner(0);
    }

    /** Whether a view under (x, y) can still scroll in this direction (-1 up, 1 down). */
    private boolean canScroll(View view, int direction, float x, float y) {
        if (view != this && view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child == mHeaderView || child == mFooterView || child.getVisibility() != VISIBLE) {
                    continue;
                }
                float localX = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float localY = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (localX >= 0 && localY >= 0 && localX < child.getWidth() && localY < child.getHeight()
                        && canScroll(child, direction, localX, localY)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ spinner (pull offset)

    private void animateSpinner(int target) {
        cancelAnimator();
        if (mSpinner == target) {
            applySpinner();
            return;
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(ANIMATION_MS);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
            }
        });
        mAnimator.start();
    }

    private void cancelAnimator() {
        if (mAnimator != null) {
            ValueAnimator animator = mAnimator;
            mAnimator = null;
            animator.cancel();
        }
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        applySpinner();
    }

    /** Moves content, header and footer by the pull offset and updates their texts. */
    private void applySpinner() {
        for (View child : contentChildren()) {
            child.setTranslationY(mSpinner);
        }
        View header = headerView();
        if (header != null) {
            header.setTranslationY(mSpinner);
            header.setVisibility(mSpinner > 0 || mState == STATE_REFRESHING ? VISIBLE : GONE);
            if (header instanceof DefaultHeader) {
                ((DefaultHeader) header).show(mState, mSpinner >= headerHeight());
            }
        }
        FooterView footer = footerView();
        if (footer != null) {
            footer.setTranslationY(mSpinner);
            footer.setVisibility(mSpinner < 0 || mState == STATE_LOADING ? VISIBLE : GONE);
            footer.show(mState, -mSpinner >= footerHeight());
        }
    }

    private FooterView footerView() {
        if (mFooterView == null && (mSpinner < 0 || mState == STATE_LOADING)) {
            mFooterView = new FooterView(getContext());
            addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return mFooterView;
    }

    private View headerView() {
        if (mHeaderView == null && (mSpinner > 0 || mState == STATE_REFRESHING)) {
            // This header is created lazily, on the first pull or refresh. The library instead
            // takes its default header from the static creator set with
            // setDefaultRefreshHeaderCreater, which this stub has no way to consult, so an
            // app-wide default header registered with the library has no effect here.
            DefaultHeader header = new DefaultHeader(getContext());
            mRefreshHeader = header;
            mHeaderView = header;
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return mHeaderView;
    }

    private int headerHeight() {
        View header = headerView();
        int h = header != null ? header.getMeasuredHeight() : 0;
        return h > 0 ? h : dp(60);
    }

    private int footerHeight() {
        View footer = footerView();
        int h = footer != null ? footer.getMeasuredHeight() : 0;
        return h > 0 ? h : dp(50);
    }

    private List<View> contentChildren() {
        List<View> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                list.add(child);
            }
        }
        return list;
    }

    // ------------------------------------------------------------------ layout

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A header declared in the layout is used as the header.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeaderView == null) {
                mRefreshHeader = (RefreshHeader) child;
                mHeaderView = child;
            }
        }
        applySpinner();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollChangedListener);
        cancelAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        for (View child : contentChildren()) {
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        int width = resolveSize(Math.max(maxWidth + horizontalPadding, getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(Math.max(maxHeight + verticalPadding, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);

        int innerWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - horizontalPadding), MeasureSpec.EXACTLY);
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (mHeaderView != null) {
            mHeaderView.measure(innerWidth, free);
        }
        if (mFooterView != null) {
            mFooterView.measure(innerWidth, free);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = r - l;
        int height = b - t;
        for (View child : contentChildren()) {
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
        }
        // Header just above the top edge and footer just below the bottom edge; the pull offset
        // (translation) brings them in.
        if (mHeaderView != null) {
            int h = mHeaderView.getMeasuredHeight();
            mHeaderView.layout(left, top - h, left + mHeaderView.getMeasuredWidth(), top);
        }
        if (mFooterView != null) {
            int h = mFooterView.getMeasuredHeight();
            int bottom = height - getPaddingBottom();
            mFooterView.layout(left, bottom, left + mFooterView.getMeasuredWidth(), bottom + h);
        }
        applySpinner();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /** Children's layout params: a size and margins. */
    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static TextView label(Context context) {
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setTextColor(0xFF666666);
        return text;
    }

    /** The header used when the app sets none: a spinner and a line of text. */
    private static final class DefaultHeader extends LinearLayout implements RefreshHeader {
        private final ProgressBar mProgress;
        private final TextView mText;

        DefaultHeader(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            setPadding(0, padding, 0, padding);
            mProgress = new ProgressBar(context);
            int size = (int) (20 * context.getResources().getDisplayMetrics().density);
            LayoutParams progressLp = new LayoutParams(size, size);
            progressLp.rightMargin = padding / 2;
            addView(mProgress, progressLp);
            mText = label(context);
            addView(mText);
        }

        void show(int state, boolean pastThreshold) {
            boolean refreshing = state == STATE_REFRESHING;
            mProgress.setVisibility(refreshing ? VISIBLE : GONE);
            mText.setText(refreshing ? "正在刷新..." : state == STATE_PULL_DOWN && pastThreshold ? "释放立即刷新" : "下拉可以刷新");
        }

        @NonNull
        @Override
        public View getView() {
            return this;
        }
    }

    /** The footer shown while pulling up and loading more. */
    private static final class FooterView extends LinearLayout {
        private final ProgressBar mProgress;
        private final TextView mText;

        FooterView(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
            setPadding(0, padding, 0, padding);
            mProgress = new ProgressBar(context);
            int size = (int) (20 * context.getResources().getDisplayMetrics().density);
            LayoutParams progressLp = new LayoutParams(size, size);
            progressLp.rightMargin = padding / 2;
            addView(mProgress, progressLp);
            mText = label(context);
            addView(mText);
        }

        void show(int state, boolean pastThreshold) {
            boolean loading = state == STATE_LOADING;
            mProgress.setVisibility(loading ? VISIBLE : GONE);
            mText.setText(loading ? "正在加载..." : state == STATE_PULL_UP && pastThreshold ? "释放立即加载" : "上拉加载更多");
        }
    }
}
