/*
 * Replacement for Banner 1.4's Banner view (com.youth.banner),
 * written from this app's calls; not the library's code.
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: one ViewPager page per image, each page made and filled by the
 * {@link ImageLoaderInterface}, turning every {@link #setDelayTime} milliseconds while auto play is on
 * (from the last page back to the first). A tap on a page reports the image's index to the
 * {@link OnBannerListener}.
 *
 * <p>Configure, then call {@link #start()}; calling start() again shows the images set since.
 * Banner styles: 1 = a row of dots (default), 2 = a "page/total" counter; indicator gravity
 * 5 = left, 6 = centre (default), 7 = right.
 */
public class Banner extends FrameLayout {

    private static final int STYLE_CIRCLE_INDICATOR = 1;
    private static final int STYLE_NUM_INDICATOR = 2;
    private static final int GRAVITY_LEFT = 5;
    private static final int GRAVITY_RIGHT = 7;

    private final List<Object> mImages = new ArrayList<>();
    @SuppressWarnings("rawtypes")
    private ImageLoaderInterface mImageLoader;
    private OnBannerListener mListener;
    private int mDelayTime = 2000;
    private boolean mAutoPlay = true;
    private int mBannerStyle = STYLE_CIRCLE_INDICATOR;
    private int mIndicatorGravity = Gravity.CENTER_HORIZONTAL;

    private final ViewPager mViewPager;
    private final LinearLayout mDots;
    private final TextView mNumber;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mPlaying;
    private boolean mTouching;

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            mPlaying = false;
            int count = mImages.size();
            if (count > 1 && mViewPager.getAdapter() != null) {
                // From the last page this jumps to page 0 with no animation, and a manual swipe
                // stops at either end. The Banner library adds extra pages to loop without end, so
                // the wrap scrolls smoothly and the user can swipe past either end.
                int next = (mViewPager.getCurrentItem() + 1) % count;
                mViewPager.setCurrentItem(next, next != 0);
            }
            schedule();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mDots = new LinearLayout(context);
        mDots.setOrientation(LinearLayout.HORIZONTAL);
        mDots.setGravity(Gravity.CENTER_VERTICAL);
        addView(mDots, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        mNumber = new TextView(context);
        mNumber.setTextColor(Color.WHITE);
        mNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        GradientDrawable numberBackground = new GradientDrawable();
        numberBackground.setColor(0x66000000);
        numberBackground.setCornerRadius(dp(10));
        mNumber.setBackground(numberBackground);
        mNumber.setPadding(dp(8), dp(2), dp(8), dp(2));
        addView(mNumber, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT));

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
        updateIndicatorViews();
    }

    // ------------------------------------------------------------------ configuration

    /** The images to show (urls, resource ids, files: whatever the image loader understands). */
    public Banner setImages(List<?> imageUrls) {
        mImages.clear();
        // A null list empties the banner here. The library's setImages reads the size of the list,
        // so null makes it throw.
        if (imageUrls != null) {
            mImages.addAll(imageUrls);
        }
        return this;
    }

    @SuppressWarnings("rawtypes")
    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    /** Milliseconds between pages while auto play is on. */
    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /** 1 = dots, 2 = "page/total" counter. */
    public Banner setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
        return this;
    }

    /** 5 = left, 6 = centre, 7 = right. */
    public Banner setIndicatorGravity(int type) {
        if (type == GRAVITY_LEFT) {
            mIndicatorGravity = Gravity.LEFT;
        } else if (type == GRAVITY_RIGHT) {
            mIndicatorGravity = Gravity.RIGHT;
        } else {
            mIndicatorGravity = Gravity.CENTER_HORIZONTAL;
        }
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        mAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setOffscreenPageLimit(int limit) {
        mViewPager.setOffscreenPageLimit(limit);
        return this;
    }

    /** Builds the pages from the images set so far and starts auto play. */
    public Banner start() {
        stopPlay();
        mViewPager.setAdapter(new BannerPagerAdapter(new ArrayList<>(mImages)));
        mViewPager.setCurrentItem(0, false);
        updateIndicatorViews();
        updateIndicator(0);
        schedule();
        return this;
    }

    // ------------------------------------------------------------------ pages

    private final class BannerPagerAdapter extends PagerAdapter {
        private final List<Object> mPaths;

        BannerPagerAdapter(List<Object> paths) {
            mPaths = paths;
        }

        @Override
        public int getCount() {
            return mPaths.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            Object path = mPaths.get(position);
            View page = null;
            if (mImageLoader != null) {
                page = mImageLoader.createImageView(container.getContext(), path);
            }
            if (page == null) {
                page = new View(container.getContext());
            }
            if (mImageLoader != null) {
                mImageLoader.displayImage(container.getContext(), path, page);
            }
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnBannerClick(position);
                    }
                }
            });
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    // ------------------------------------------------------------------ indicator

    private void updateIndicatorViews() {
        int count = mImages.size();
        mDots.removeAllViews();
        boolean show = count > 1;
        // Only styles 1 and 2 show an indicator; any other value hides both the dots and the
        // counter. The library also has title styles (3 to 5) and a no-indicator style (0).
        mDots.setVisibility(show && mBannerStyle == STYLE_CIRCLE_INDICATOR ? VISIBLE : GONE);
        mNumber.setVisibility(show && mBannerStyle == STYLE_NUM_INDICATOR ? VISIBLE : GONE);
        LayoutParams dotsLp = (LayoutParams) mDots.getLayoutParams();
        dotsLp.gravity = Gravity.BOTTOM | mIndicatorGravity;
        dotsLp.setMargins(dp(10), 0, dp(10), dp(8));
        mDots.setLayoutParams(dotsLp);
        LayoutParams numberLp = (LayoutParams) mNumber.getLayoutParams();
        numberLp.gravity = Gravity.BOTTOM | (mIndicatorGravity == Gravity.CENTER_HORIZONTAL
                && mBannerStyle == STYLE_NUM_INDICATOR ? Gravity.RIGHT : mIndicatorGravity);
        numberLp.setMargins(dp(10), 0, dp(10), dp(8));
        mNumber.setLayoutParams(numberLp);
        if (mBannerStyle == STYLE_CIRCLE_INDICATOR) {
            int size = dp(6);
            for (int i = 0; i < count; i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.leftMargin = dp(3);
                lp.rightMargin = dp(3);
                mDots.addView(dot, lp);
            }
        }
    }

    private void updateIndicator(int position) {
        int count = mImages.size();
        mNumber.setText(count == 0 ? "" : (position + 1) + "/" + count);
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            mDots.getChildAt(i).setBackground(circle);
        }
    }

    // ------------------------------------------------------------------ auto play

    private void schedule() {
        if (mPlaying || !mAutoPlay || mTouching || mImages.size() < 2 || !isAttachedToWindow()) {
            return;
        }
        mPlaying = true;
        // The delay is raised to at least 100 ms here, while the library posts the next page after
        // exactly the delay that was set.
        mHandler.postDelayed(mNextPage, Math.max(100, mDelayTime));
    }

    private void stopPlay() {
        mPlaying = false;
        mHandler.removeCallbacks(mNextPage);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mTouching = true;
            stopPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTouching = false;
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlay();
        super.onDetachedFromWindow();
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
