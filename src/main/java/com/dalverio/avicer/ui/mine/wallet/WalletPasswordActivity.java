/*
 * First step of setting the wallet payment password: it shows the stored phone number in formatted
 * form and sends an SMS code as soon as the screen opens, and again on each tap. A 60 second
 * countdown then locks the resend label. When the code view reports full input, the code is
 * checked with the server. Only a positive answer opens WalletPasswordSetActivity, which receives
 * the code. The screen finishes when a WalletSettingBus event arrives, which
 * WalletPasswordSetActivity posts once the password is saved.
 */
package com.dalverio.avicer.ui.mine.wallet;

import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.mine.bean.WalletSettingBus;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.ui.view.VerifyCodeView;
import com.dalverio.avicer.utils.SPUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.StringUtils;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 输入验证码 设置密码
 */

public class WalletPasswordActivity extends BaseNoMvpActivity {
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.tv_tel)
    TextView mTvTel;
    @BindView(R.id.et_code)
    VerifyCodeView mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    /**
     * Read from shared preferences under "PhoneNumber"; the code request itself sends no number.
     */
    private String mobile;
    /**
     * Created lazily on the first successful send and reused for every later resend.
     */
    private MyCountDownTimer mMyCountDownTimer;


    @Override
    protected void initParam() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setLightMode(this);
        mobile = SPUtil.getString(this, "PhoneNumber");
        mTvTel.setText(StringUtils.formatMobile(mobile));
        mTvGetCode.setOnClickListener(v -> getSmsCode());
        // A code is requested on open without a tap; the label above requests another.
        getSmsCode();

        mEtCode.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // The full content of the code view is sent to the server unchanged.
                String code = mEtCode.getEditContent();
                verifyCode(code);
            }

            @Override
            public void invalidContent() {

            }
        });

    }

    private void getSmsCode() {
        execute(getApi().sendWalletCode(), new Callback<Boolean>(this) {
            @Override
            protected void onSuccess(Boolean info) {
                // A false result sends no message and does not start the countdown.
                if (info) {
                    if (mMyCountDownTimer == null) {
                        // 60000 ms total with 1000 ms ticks, so the label counts down in whole
                        // seconds from about 60.
                        mMyCountDownTimer = new MyCountDownTimer(60000, 1000);
                    }
                    show("验证码已发送");
                    mMyCountDownTimer.start();
                }
            }
        });
    }

    private void verifyCode(final String code) {
        JsonObject params = new JsonObject();
        params.addProperty("smsCode", code);
        execute(getApi().checkSms(createParams(params)), new Callback<Boolean>(this) {
            @Override
            protected void onSuccess(Boolean info) {
                if (info) {
                    Intent intent = new Intent(WalletPasswordActivity.this, WalletPasswordSetActivity.class);
                    // The verified code is passed on because the next step submits it together
                    // with the new password.
                    intent.putExtra("code", code);
                    startActivity(intent);
                } else {
                    show("验证码错误");
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetBack(WalletSettingBus bus){
        // Any WalletSettingBus event closes this step, so after a successful save the user does
        // not come back to the code entry.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMyCountDownTimer != null) {
            // Cancelled so that no tick or finish callback reaches the views after the activity is
            // destroyed.
            mMyCountDownTimer.cancel();
        }
    }

    /**
     * 重新发送计时器
     */
    public class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisFuture      总时长
         * @param countDownInterval 时间间隔
         */
        public MyCountDownTimer(long millisFuture, long countDownInterval) {
            super(millisFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Once the countdown ends the label becomes clickable again and offers a resend.
            mTvGetCode.setText("重新发送");
            mTvGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mTvGetCode != null) {
                mTvGetCode.setClickable(false);
                // Integer division drops the fraction, for example 59400 ms left is shown as 59
                // seconds.
                mTvGetCode.setText(millisUntilFinished / 1000 + "秒后重新发送");

            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_password;
    }
}
