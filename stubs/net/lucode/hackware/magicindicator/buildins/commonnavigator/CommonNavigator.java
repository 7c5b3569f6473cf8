/*
 * Replacement for MagicIndicator's CommonNavigator (net.lucode.hackware.magicindicator.buildins.commonnavigator),
 * written from this app's calls; not the library's code.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of titles with an indicator, built from a {@link CommonNavigatorAdapter} when the navigator
 * is put into a MagicIndicator. In adjust mode the titles share the width evenly; otherwise each
 * keeps its own width and the row scrolls sideways, keeping the selected title in view.
 *
 * <p>Taps are the titles' own business: the app sets a click listener on each title (usually
 * paging its ViewPager), and the selection then comes back here through the page events.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private boolean mReselectWhenLayout = true;
    private boolean mAttached;

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private final List<IPagerTitleView> mTitles = new ArrayList<>();
    private final List<PositionData> mPositionDataList = new ArrayList<>();
    /** Whether each title was last told it is selected. */
    private boolean[] mSelected = new boolean[0];

    private int mCurrentIndex;
    private float mLastPositionOffsetSum;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        mAdapter = adapter;
        if (mAttached) {
            init();
        }
    }

    /** Titles share the width evenly (true) or keep their own width in a scrolling row (false). */
    public void setAdjustMode(boolean adjustMode) {
        // The library only stores this flag, so it takes effect at the next rebuild; this stub
        // rebuilds the row at once when the navigator is attached.
        mAdjustMode = adjustMode;
        if (mAttached) {
            init();
        }
    }

    /**
     * Whether a layout pass that changed the navigator's bounds tells the current title again that
     * it is selected (default true).
     */
    public void setReselectWhenLayout(boolean reselectWhenLayout) {
        mReselectWhenLayout = reselectWhenLayout;
    }

    @Override
    public void onAttachToMagicIndicator() {
        mAttached = true;
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        mAttached = false;
    }

    private void init() {
        removeAllViews();
        mTitles.clear();
        mPositionDataList.clear();
        mIndicator = null;
        mScrollView = null;
        Context context = getContext();

        FrameLayout content = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout indicatorContainer = new FrameLayout(context);
        content.addView(mTitleContainer, new LayoutParams(
                mAdjustMode ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(indicatorContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        if (mAdjustMode) {
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            mScrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        if (mAdapter == null) {
            mSelected = new boolean[0];
            return;
        }
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            mTitles.add(title);
            if (title instanceof View) {
                LinearLayout.LayoutParams lp;
                if (mAdjustMode) {
                    lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
                } else {
                    lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                }
                mTitleContainer.addView((View) title, lp);
            }
        }
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            indicatorContainer.addView((View) mIndicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        mSelected = new boolean[count];
        if (mCurrentIndex >= count) {
            mCurrentIndex = Math.max(0, count - 1);
        }
        // Every title starts out told its state: the current one selected, the others not.
        for (int i = 0; i < count; i++) {
            if (i == mCurrentIndex) {
                mTitles.get(i).onSelected(i, count);
                mSelected[i] = true;
            } else {
                mTitles.get(i).onDeselected(i, count);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(mCurrentIndex);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null || mTitleContainer == null) {
            return;
        }
        preparePositionData();
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
        }
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE && !mTitles.isEmpty()) {
            // The library, while idle and with reselect-when-layout on, reselects and resettles on
            // every layout, and does neither when the flag is off. This stub reselects only when
            // the bounds changed, and otherwise, or with the flag off, still settles the indicator
            // and the scroll position on the current page.
            if (changed) {
                if (mReselectWhenLayout) {
                    select(mCurrentIndex);
                }
                // Titles, indicator and row all settle on the current page.
                onPageScrolled(mCurrentIndex, 0f, 0);
            } else {
                if (mIndicator != null) {
                    mIndicator.onPageScrolled(mCurrentIndex, 0f, 0);
                }
                scrollToTitle(mCurrentIndex, 0f, false);
            }
        }
    }

    private void preparePositionData() {
        mPositionDataList.clear();
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = mTitleContainer.getLeft() + v.getLeft();
            data.mTop = mTitleContainer.getTop() + v.getTop();
            data.mRight = mTitleContainer.getLeft() + v.getRight();
            data.mBottom = mTitleContainer.getTop() + v.getBottom();
            mPositionDataList.add(data);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mAdapter == null || mTitles.isEmpty()) {
            return;
        }
        int count = mTitles.size();
        float sum = position + positionOffset;
        boolean leftToRight = sum >= mLastPositionOffsetSum;
        mLastPositionOffsetSum = sum;
        // This stub always tells the title at position it is left, and the one at position+1 it is
        // entered, by the raw offset. The library does otherwise: when the sum falls it tells
        // position+1 it is left and position it is entered, each by one minus the offset. While
        // idle it tells the current title it is fully entered, and it sends the full leave to the
        // other titles only once.
        for (int i = 0; i < count; i++) {
            if (i == position) {
                mTitles.get(i).onLeave(i, count, positionOffset, leftToRight);
            } else if (i == position + 1) {
                mTitles.get(i).onEnter(i, count, positionOffset, leftToRight);
            } else {
                mTitles.get(i).onLeave(i, count, 1f, leftToRight);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        scrollToTitle(position, positionOffset, false);
    }

    @Override
    public void onPageSelected(int position) {
        if (mAdapter == null || mTitles.isEmpty()) {
            mCurrentIndex = Math.max(0, position);
            return;
        }
        mCurrentIndex = Math.max(0, Math.min(position, mTitles.size() - 1));
        select(mCurrentIndex);
        if (mIndicator != null) {
            mIndicator.onPageSelected(mCurrentIndex);
        }
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            if (mIndicator != null) {
                mIndicator.onPageScrolled(mCurrentIndex, 0f, 0);
            }
            scrollToTitle(mCurrentIndex, 0f, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    /** Tells the title at index that it is selected, and the previously selected ones that they are not. */
    private void select(int index) {
        int count = mTitles.size();
        for (int i = 0; i < count; i++) {
            if (i != index && mSelected[i]) {
                mSelected[i] = false;
                mTitles.get(i).onDeselected(i, count);
            }
        }
        mSelected[index] = true;
        mTitles.get(index).onSelected(index, count);
    }

    /** Scrolls the row so that the title (or the point between it and the next) is centred. */
    private void scrollToTitle(int position, float offset, boolean smooth) {
        if (mScrollView == null || mPositionDataList.isEmpty()) {
            return;
        }
        int size = mPositionDataList.size();
        PositionData current = mPositionDataList.get(Math.max(0, Math.min(position, size - 1)));
        PositionData next = mPositionDataList.get(Math.max(0, Math.min(position + 1, size - 1)));
        float center = current.horizontalCenter() + (next.horizontalCenter() - current.horizontalCenter()) * offset;
        int x = (int) (center - mScrollView.getWidth() / 2f);
        if (smooth) {
            mScrollView.smoothScrollTo(x, 0);
        } else {
            mScrollView.scrollTo(x, 0);
        }
    }
}
