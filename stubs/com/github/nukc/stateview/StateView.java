/*
 * Replacement for StateView 1.x (com.github.nukc.stateview.StateView),
 * written from this app's calls; not the library's code.
 */
package com.github.nukc.stateview;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A cover over a screen's content that shows a loading page or a retry page (the layouts given to
 * {@link #setLoadingResource}/{@link #setRetryResource}), or nothing ({@link #showContent()}).
 * {@link #inject(View)} puts it into a view; a tap on the retry page calls the
 * {@link OnRetryClickListener}. While the loading or retry page shows, touches do not reach the
 * content below.
 */
public class StateView extends FrameLayout {

    private int mLoadingResource;
    private int mRetryResource;
    private View mLoadingView;
    private View mRetryView;
    private OnRetryClickListener mRetryClickListener;

    /** Whether the view was put first into a LinearLayout (and so must stay first there). */
    private boolean mInLinearLayout;

    public StateView(Context context) {
        super(context);
        setVisibility(GONE);
        setClickable(true);
    }

    /**
     * Puts a new StateView over the content of {@code view} and returns it, showing nothing yet.
     * <ul>
     * <li>FrameLayout, RelativeLayout and other containers: added last, filling the container, so
     * it is drawn above the other children.</li>
     * <li>LinearLayout: added as the first child, filling the container, so that while it shows it
     * takes the place of the rows below it (they get no room).</li>
     * <li>ScrollView / NestedScrollView: put into their one child.</li>
     * <li>Any other view: added to its parent over it, when the parent is a FrameLayout-like
     * container.</li>
     * </ul>
     */
    public static StateView inject(View view) {
        StateView stateView = new StateView(view.getContext());
        ViewGroup target = view instanceof ViewGroup ? (ViewGroup) view : null;
        if (target == null && view.getParent() instanceof ViewGroup) {
            target = (ViewGroup) view.getParent();
        }
        while ((target instanceof ScrollView || target instanceof NestedScrollView)
                && target.getChildCount() > 0 && target.getChildAt(0) instanceof ViewGroup) {
            target = (ViewGroup) target.getChildAt(0);
        }
        if (target == null) {
            throw new IllegalArgumentException("StateView.inject needs a ViewGroup or a view inside one");
        }
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (target instanceof LinearLayout) {
            stateView.mInLinearLayout = true;
            target.addView(stateView, 0, lp);
        } else {
            target.addView(stateView, lp);
        }
        return stateView;
    }

    public void setLoadingResource(@LayoutRes int loadingResource) {
        mLoadingResource = loadingResource;
        if (mLoadingView != null) {
            removeView(mLoadingView);
            mLoadingView = null;
        }
    }

    public void setRetryResource(@LayoutRes int retryResource) {
        mRetryResource = retryResource;
        if (mRetryView != null) {
            removeView(mRetryView);
            mRetryView = null;
        }
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        mRetryClickListener = listener;
    }

    /** Hides the cover, so the content shows. */
    public void showContent() {
        setVisibility(GONE);
    }

    /** Shows the loading page and returns it. */
    public View showLoading() {
        if (mLoadingView == null && mLoadingResource != 0) {
            mLoadingView = inflate(mLoadingResource);
        }
        return show(mLoadingView);
    }

    /** Shows the retry page and returns it; tapping it calls the retry listener. */
    public View showRetry() {
        if (mRetryView == null && mRetryResource != 0) {
            mRetryView = inflate(mRetryResource);
            mRetryView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRetryClickListener != null) {
                        mRetryClickListener.onRetryClick();
                    }
                }
            });
        }
        return show(mRetryView);
    }

    private View inflate(int layoutResource) {
        View view = LayoutInflater.from(getContext()).inflate(layoutResource, this, false);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    private View show(View page) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == page ? VISIBLE : GONE);
        }
        setVisibility(VISIBLE);
        if (!mInLinearLayout && getParent() instanceof ViewGroup) {
            // Stay above children the container gained since the injection.
            ViewGroup parent = (ViewGroup) getParent();
            if (parent.indexOfChild(this) != parent.getChildCount() - 1) {
                bringToFront();
            }
        }
        return page;
    }

    public interface OnRetryClickListener {
        void onRetryClick();
    }
}
