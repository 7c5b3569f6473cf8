/*
 * Shows the result of a payment using the values passed in the launching intent, and sends the
 * user on from there. initParam reads goodsType, payOrderType, isSuccess and price, and initView
 * then uses them to choose the status text, icon, price and which buttons are visible. On failure
 * it starts a countdown that writes the remaining time into timesView, and onDestroy stops that
 * countdown. Leaving through the home button, through the check button after a success, or through
 * back after a success posts a PayFinisnBus carrying payOrderType before the screen finishes.
 */
package com.dalverio.avicer.ui.course;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.model.event.PayFinisnBus;
import com.dalverio.avicer.ui.goods.acitivity.MyOrderActivity;
import com.dalverio.avicer.ui.mine.activity.MyBuyCourseActivity;
import com.dalverio.avicer.ui.view.timer.TimeCallback;
import com.dalverio.avicer.ui.view.timer.TimerTaskUtils;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付结果页面
 */
public class PayResultActivity extends BaseNoMvpActivity implements TimeCallback {

    @BindView(R.id.sucess_price)
    TextView priceScView;
    @BindView(R.id.times)
    TextView timesView;

    @BindView(R.id.iv_pay_status)
    ImageView mIvPayStatus;
    @BindView(R.id.tv_pay_status)
    TextView mTvPayStatus;
    @BindView(R.id.ll_time)
    LinearLayout mLlTime;

    @BindView(R.id.back_to_home)
    TextView back_to_home;
    @BindView(R.id.pay_back)
    TextView pay_back;

    @BindView(R.id.order_check)
    TextView order_check;

    private TimerTaskUtils taskUtils;
    private int goodsType;// 商品类型 1课程

    private boolean isSuccess;
    private float price;
    private int payOrderType;

    @Override
    protected void initParam() {
        // Missing extras fall back to defaults. goodsType 0 matches neither branch in initView, so
        // order_check keeps its layout text and stays visible. isSuccess defaults to true, so a
        // launch without that extra shows the success state.
        goodsType = getIntent().getIntExtra("goodsType", 0);
        payOrderType = getIntent().getIntExtra("payOrderType", 1);
        isSuccess = getIntent().getBooleanExtra("isSuccess", true);
        price = getIntent().getFloatExtra("price", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);

        if (payOrderType == 1) {
            back_to_home.setText("返回");
        } else {
            back_to_home.setText("返回");
        }

        // For goodsType 1 or 2, a failed payment hides order_check entirely, so its click handler
        // can only run after a failure when goodsType is some other value.
        if (goodsType == 1) {
            // 商品类型 1课程
            if (isSuccess) {
                order_check.setText("查看课程");

            } else {
                order_check.setVisibility(View.GONE);
            }
        } else if (goodsType == 2) {
            if (isSuccess) {
                order_check.setText("查看");

            } else {
                order_check.setVisibility(View.GONE);
            }
        }

        // The float is concatenated directly, so 9.9f shows "¥ 9.9" and 10f shows "¥ 10.0".
        priceScView.setText("¥ " + price);

        // The two states swap visibility: success hides the countdown row and pay_back and shows
        // back_to_home, while failure does the reverse.
        if (isSuccess) {
            mTvPayStatus.setText("付款成功");
            mIvPayStatus.setImageResource(R.mipmap.icon_pay_success);
            mLlTime.setVisibility(View.GONE);
            back_to_home.setVisibility(View.VISIBLE);
            pay_back.setVisibility(View.GONE);
        } else {
            mIvPayStatus.setImageResource(R.mipmap.icon_pay_fail);
            mTvPayStatus.setText("付款失败");
            mLlTime.setVisibility(View.VISIBLE);
            back_to_home.setVisibility(View.GONE);
            pay_back.setVisibility(View.VISIBLE);
            // The anonymous callback only refreshes the countdown text, and its error() does
            // nothing. The activity's own progress() and error() are not the callbacks given to
            // this timer.
            taskUtils = new TimerTaskUtils(14400, new TimeCallback() {
                @Override
                public void progress(int time) {
                    timesView.setText(StringUtils.getTime(time));
                }

                @Override
                public void error() {

                }
            });
            taskUtils.startTask();
        }

        // The event is posted before finish() so that any listeners receive payOrderType while
        // this screen is still closing.
        back_to_home.setOnClickListener(v -> {
            EventBus.getDefault().post(new PayFinisnBus(payOrderType));
            finish();
        });

        pay_back.setOnClickListener(v -> finish());

        // After a success the event is always posted. goodsType 1 opens the purchased-course list
        // only on success, and every other goodsType opens the order list whatever the outcome.
        order_check.setOnClickListener(v -> {
            if (isSuccess) {
                EventBus.getDefault().post(new PayFinisnBus(payOrderType));
            }
            if (goodsType == 1) {
                // 课程
                if (isSuccess) {
                    startActivity(new Intent(this, MyBuyCourseActivity.class));
                    finish();
                }
            } else {
                startActivity(new Intent(this, MyOrderActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // taskUtils is created only in the failure branch, so it is null after a successful
        // payment and there is nothing to stop.
        if (taskUtils != null) {
            taskUtils.destroyTask();
        }
    }

    @Override
    public void onBackPressed() {
        // Back posts the finish event only for a successful payment, which matches the home and
        // check buttons.
        if (isSuccess) {
            EventBus.getDefault().post(new PayFinisnBus(payOrderType));
        }
        finish();
    }


    @Override
    public void progress(int time) {
        // The screen closes only when the reported time reaches 0, and all other values are
        // ignored.
        if (time == 0) {
            finish();
        }
    }

    @Override
    public void error() {
        taskUtils.destroyTask();
    }
}
