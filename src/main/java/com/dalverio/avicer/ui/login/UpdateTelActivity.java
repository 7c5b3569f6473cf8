/*
 * Screen for changing the account's phone number: it shows the current number passed in the "tel"
 * intent extra, sends an SMS code to the new number, and submits the new number with that code.
 * Two text watchers share one check, so the submit button is enabled only while both input fields
 * hold text. After a code is sent, a 60-second countdown keeps the code link unclickable and shows
 * the seconds left, and onDestroy cancels it. A global layout listener scrolls the main layout up
 * while the soft keyboard covers more than a quarter of the root view.
 */
package com.dalverio.avicer.ui.login;

import android.graphics.Rect;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.view.ClearEditText;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.StringUtils;
import com.google.gson.JsonObject;

public class UpdateTelActivity extends BaseNoMvpActivity {
    @BindView(R.id.tp_bar)
    TopBar mTpBar;
    @BindView(R.id.et_phone)
    ClearEditText mEtPhones;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.bt_login)
    Button mBtRegister;
    @BindView(R.id.et_sms)
    ClearEditText mEtSmsCode;
    @BindView(R.id.lin_main)
    LinearLayout mLinMain;
    @BindView(R.id.tv_old_tel)
    TextView tv_old_tel;

    /**
     * Created on the first successful code request and reused for every later one, so one timer
     * drives the code link.
     */
    private MyCountDownTimer mMyCountDownTimer;
    private String tel;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_tel;
    }

    @Override
    protected void initParam() {
        // Holds the current number shown in tv_old_tel; it is not sent in any request.
        tel = getIntent().getStringExtra("tel");
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        tv_old_tel.setText(tel);

        // Keeps the submit button in view when the keyboard opens over the form.
        addLayoutListener(mLinMain, mBtRegister);
        mEtPhones.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Both watchers run this same check, so the button reflects both fields whichever
                // one changed; the pressed drawable marks the disabled state.
                if (mEtPhones.getText().length() == 0 || mEtSmsCode.getText().length() == 0) {
                    mBtRegister.setBackgroundResource(R.drawable.shape_main_press_48);
                    mBtRegister.setEnabled(false);
                } else {
                    mBtRegister.setBackgroundResource(R.drawable.shape_main_48);
                    mBtRegister.setEnabled(true);
                }
            }
        });
        mEtSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same check as the phone field's watcher, so clearing either field disables the
                // button again.
                if (mEtPhones.getText().length() == 0 || mEtSmsCode.getText().length() == 0) {
                    mBtRegister.setBackgroundResource(R.drawable.shape_main_press_48);
                    mBtRegister.setEnabled(false);
                } else {
                    mBtRegister.setBackgroundResource(R.drawable.shape_main_48);
                    mBtRegister.setEnabled(true);
                }
            }
        });
    }


    @OnClick({R.id.tv_get_code, R.id.bt_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                getSmsCode();
                break;
            case R.id.bt_login:
                register();
                break;
        }
    }

    /**
     * @describe:获取短信验证码
     */
    private void getSmsCode() {
        String phone = mEtPhones.getText().toString();
        JsonObject mParams = new JsonObject();
        mParams.addProperty("phoneNumber", phone);
        // An empty or malformed number only shows a message and returns, so no request is sent and
        // the countdown never starts.
        if (StringUtils.isEmpty(phone)) {
            show("请输入手机号");
            return;
        } else if (!StringUtils.validatePhone(phone)) {
            show("手机号格式不正确");
            return;
        }
        execute(getApi().sendSmsCode(createParams(mParams)), new Callback<Object>(UpdateTelActivity.this) {
            @Override
            protected void onSuccess(Object data) {
                // The timer is built only once a send succeeds, so a failed request leaves the
                // code link clickable.
                if (mMyCountDownTimer == null) {
                    mMyCountDownTimer = new MyCountDownTimer(60000, 1000);
                }
                show("验证码已发送");
                // Ticks about once per second for 60000 ms, then onFinish restores the link.
                mMyCountDownTimer.start();
            }
        });
    }

    /**
     * 修改手机号
     */
    private void register() {
        // No local validation here; the button is enabled only when both fields are non-empty, and
        // the server decides whether the code and number are valid.
        String phone = mEtPhones.getText().toString();
        String smsCode = mEtSmsCode.getText().toString();
        JsonObject mParams = new JsonObject();
        mParams.addProperty("phoneNumber", phone);
        mParams.addProperty("smsCode", smsCode);
        execute(getApi().modifyPhoneNumber(createParams(mParams)), new Callback<Object>(UpdateTelActivity.this) {
            @Override
            protected void onSuccess(Object data) {
                // A success with null data shows nothing and leaves the screen open.
                if (data != null) {
                    show("修改成功！");
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
            }
        });
    }

    // 计时器
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Blocks repeat requests while the countdown runs; onFinish makes the link clickable
            // again.
            mTvGetCode.setClickable(false);
            // Integer division drops the remainder, e.g. 59800 ms left gives 59 and shows "59s".
            mTvGetCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            mTvGetCode.setText("获取验证码");
            mTvGetCode.setClickable(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks from updating mTvGetCode after the activity is gone.
        if (mMyCountDownTimer != null) {
            mMyCountDownTimer.cancel();
        }
    }

    //键盘弹出时滚动布局
    public void addLayoutListener(final View main, final View scrollToView) {
        main.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            main.getWindowVisibleDisplayFrame(rect);//获取当前窗口可视区域大小
            // The root height minus the visible bottom is the part covered, e.g. root 2000 and
            // rect.bottom 1200 give 800, which is more than 2000 / 4 = 500, so the keyboard counts
            // as shown.
            int mainInvisibleHeight = main.getRootView().getHeight() - rect.bottom;
            int screenHeight = main.getRootView().getHeight();
            if (mainInvisibleHeight > screenHeight / 4) {
                int scrollHeight = 0;//需要滑动的高度
                int[] location = new int[2];
                scrollToView.getLocationInWindow(location);//需要让焦点在当前控件可视化获取当前焦点控件的左、上坐标
                // The amount scrollToView's bottom sits below the visible area, e.g. top 1300,
                // height 100 and visible bottom 1200 give 200, so the layout scrolls by 200 / 3 =
                // 66.
                scrollHeight = location[1] + scrollToView.getHeight() - rect.bottom;
                main.scrollTo(0, scrollHeight / 3);
            } else {
                //键盘隐藏
                main.scrollTo(0, 0);
            }
        });
    }
}
