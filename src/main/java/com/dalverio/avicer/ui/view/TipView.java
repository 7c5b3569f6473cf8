package com.dalverio.avicer.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

/**
 * One-line notice over the top of a feed ("刷新成功", "通航给您推荐了10条更新", "网络不给力"). It stays hidden
 * until {@link #show(String)}, which drops it in from the top, keeps it for two seconds and then
 * slides it away again. A new message while one is showing replaces the text and restarts the
 * two seconds. Colours and background come from the layout when it sets them (and can be changed
 * like any TextView's); otherwise the notice is blue text on a light blue band.
 */
public class TipView extends AppCompatTextView {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final long SHOW_MILLIS = 2000;
    private static final long ANIM_MILLIS = 300;

    private final Runnable mHideRunnable = this::hide;

    public TipView(Context context) {
        this(context, null);
    }

    public TipView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "gravity") == null) {
            setGravity(Gravity.CENTER);
        }
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "textColor") == null) {
            setTextColor(0xFF517EFF);
        }
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "textSize") == null) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        }
        if (getBackground() == null) {
            setBackgroundColor(0xFFDCE6FF);
        }
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "minHeight") == null) {
            setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32,
                    getResources().getDisplayMetrics()));
        }
        setSingleLine(true);
        setVisibility(View.GONE);
    }

    /**
     * Shows the message at the top, then hides it after two seconds.
     */
    public void show(String content) {
        removeCallbacks(mHideRunnable);
        animate().cancel();
        setText(content);
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
            // Height is known only after a layout; until then start from one line's height.
            float from = getHeight() > 0 ? getHeight() : getLineHeight() * 2f;
            setTranslationY(-from);
            animate().translationY(0).setDuration(ANIM_MILLIS).setListener(null).start();
        } else {
            setTranslationY(0);
        }
        postDelayed(mHideRunnable, SHOW_MILLIS);
    }

    private void hide() {
        animate().translationY(-getHeight()).setDuration(ANIM_MILLIS).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(View.GONE);
                setTranslationY(0);
            }
        }).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mHideRunnable);
        animate().cancel();
        super.onDetachedFromWindow();
    }
}
