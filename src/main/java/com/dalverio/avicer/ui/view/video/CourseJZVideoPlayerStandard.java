package com.dalverio.avicer.ui.view.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

import com.dalverio.avicer.model.event.CoursePayByScoreBus;
import com.dalverio.avicer.ui.course.PayConfimActivity;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Player of the course detail, on the JiaoZi standard player, with the free preview of paid
 * courses. Until the course is bought ({@link #isBuy}), a video plays only for its preview length
 * ({@link #freeTime}, seconds): at that point it pauses and a panel over the picture asks to buy,
 * and it cannot be resumed past that point. A video with no preview does not start at all and shows
 * the panel. The panel's button buys the course the way the screen's own price button does: pay
 * type 1 opens the payment confirmation for {@link #courseId} at {@link #price}, pay type 2 posts
 * {@link CoursePayByScoreBus} so the screen offers the points exchange; a user who is not logged in
 * is sent to login first. {@link #setPrice()} applies the fields (after a purchase it removes the
 * limit and the panel).
 */
public class CourseJZVideoPlayerStandard extends JzvdStd {

    /**
     * Preview length of the current video in seconds; 0 means no preview.
     */
    public long freeTime;
    /**
     * Whether the course is bought; a bought course plays without limit.
     */
    public boolean isBuy;
    /**
     * Course price: yuan for pay type 1, points for pay type 2.
     */
    public double price;
    /**
     * 1 paid in money, 2 paid in points, other values free to subscribe.
     */
    public int payType;
    public long courseId;

    private LinearLayout mPayLayout;
    private TextView mPayTip;
    private TextView mPayButton;

    public CourseJZVideoPlayerStandard(Context context) {
        super(context);
        addPayLayout(context);
    }

    public CourseJZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        addPayLayout(context);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void addPayLayout(Context context) {
        mPayLayout = new LinearLayout(context);
        mPayLayout.setOrientation(LinearLayout.VERTICAL);
        mPayLayout.setGravity(Gravity.CENTER);
        mPayLayout.setBackgroundColor(0xCC000000);
        // Takes the touches, so the controls underneath cannot restart the video.
        mPayLayout.setClickable(true);
        mPayLayout.setVisibility(View.GONE);

        mPayTip = new TextView(context);
        mPayTip.setTextColor(0xFFFFFFFF);
        mPayTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mPayTip.setGravity(Gravity.CENTER);
        mPayLayout.addView(mPayTip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mPayButton = new TextView(context);
        mPayButton.setTextColor(0xFFFFFFFF);
        mPayButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mPayButton.setGravity(Gravity.CENTER);
        mPayButton.setPadding(dp(20), dp(6), dp(20), dp(6));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFF517EFF);
        bg.setCornerRadius(dp(16));
        mPayButton.setBackground(bg);
        mPayButton.setOnClickListener(v -> buy());
        LinearLayout.LayoutParams buttonLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonLp.topMargin = dp(12);
        mPayLayout.addView(mPayButton, buttonLp);

        addView(mPayLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setPrice();
    }

    /**
     * Applies isBuy, price and payType to the panel: a bought course hides it, otherwise its text
     * shows the price.
     */
    public void setPrice() {
        if (mPayLayout == null) {
            return;
        }
        if (isBuy) {
            mPayLayout.setVisibility(View.GONE);
            return;
        }
        String priceText = price == Math.floor(price) && !Double.isInfinite(price)
                ? String.valueOf((long) price) : String.valueOf(price);
        if (payType == 1) {
            mPayTip.setText("试看结束，购买后观看完整课程");
            mPayButton.setText("购买¥" + priceText);
            mPayButton.setVisibility(View.VISIBLE);
        } else if (payType == 2) {
            mPayTip.setText("试看结束，兑换后观看完整课程");
            mPayButton.setText(priceText + "积分兑换");
            mPayButton.setVisibility(View.VISIBLE);
        } else {
            mPayTip.setText("订阅后观看完整课程");
            mPayButton.setVisibility(View.GONE);
        }
    }

    private boolean isLimited() {
        return !isBuy;
    }

    private long limitMillis() {
        return freeTime * 1000L;
    }

    private void buy() {
        Context context = getContext();
        if (SPUtil.getUserId(context) == 0) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        if (screen == SCREEN_FULLSCREEN) {
            gotoScreenNormal();
        }
        if (payType == 1) {
            Intent intent = new Intent(context, PayConfimActivity.class);
            intent.putExtra("goodsType", 1);
            intent.putExtra("courseId", (int) courseId);
            intent.putExtra("price", price);
            context.startActivity(intent);
        } else if (payType == 2) {
            EventBus.getDefault().post(new CoursePayByScoreBus());
        }
    }

    /**
     * Pauses at the end of the preview and shows the panel.
     */
    private void stopForPreview() {
        if (state == STATE_PLAYING && mediaInterface != null) {
            mediaInterface.pause();
            onStatePause();
        }
        setPrice();
        mPayLayout.setVisibility(View.VISIBLE);
        mPayLayout.bringToFront();
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen, Class mediaInterfaceClass) {
        super.setUp(jzDataSource, screen, mediaInterfaceClass);
        // A new video starts with its own preview; the panel shows again only when it is used up.
        if (mPayLayout != null) {
            mPayLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void startVideo() {
        if (isLimited() && freeTime <= 0) {
            stopForPreview();
            return;
        }
        super.startVideo();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // Covers resuming from pause, which does not go through startVideo.
        if (isLimited() && getCurrentPositionWhenPlaying() >= limitMillis()) {
            stopForPreview();
        }
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        if (isLimited() && position >= limitMillis()) {
            stopForPreview();
        }
    }
}
