/*
 * Runs a phone-number sign-up screen that becomes a password-reset screen when started with the
 * "isReset" extra set to true. initView relies on isReset, which initParam reads from the intent.
 * In reset mode it changes the title and button text and hides the login and agreement rows. Three
 * text watchers enable the submit button only while all three fields are non-empty. Clicks go
 * through onViewClicked to request an SMS code, toggle password visibility, open an agreement page
 * or submit. Both the code request and the submit pick their endpoint from isReset, and a
 * 60-second timer, cancelled in onDestroy, locks the get-code label after a successful send.
 */
package com.dalverio.avicer.ui.login;

import android.content.Intent;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.view.ClearEditText;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.SPUtil;
import com.dalverio.avicer.utils.SoftInputUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.StringUtils;
import com.dalverio.avicer.webview.WebActivity;
import com.google.gson.JsonObject;

import io.reactivex.Flowable;

/**
 * 注册
 */
public class RegisterActivity extends BaseNoMvpActivity {

    @BindView(R.id.et_phones)
    ClearEditText mEtPhones;
    @BindView(R.id.et_smsCode)
    ClearEditText mEtSmsCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.et_setPwd)
    ClearEditText mEtSetPwd;
    @BindView(R.id.iv_watch)
    ImageView mIvWatch;
    @BindView(R.id.ll_login)
    LinearLayout mLlLogin;
    @BindView(R.id.bt_register)
    Button mBtRegister;
    @BindView(R.id.tv_shift)
    TextView mTvShift;
    @BindView(R.id.lin_main)
    LinearLayout mLinMain;
    @BindView(R.id.tp_bar)
    TopBar mTpBar;
    @BindView(R.id.ll_shift)
    LinearLayout mLlShift;
    @BindView(R.id.cb_agree)
    CheckBox cb_agree;
    /**
     * Created on the first successful send and reused after that; it stays null until then, which
     * is why onDestroy checks it before cancelling.
     */
    private MyCountDownTimer mMyCountDownTimer;
    /**
     * True switches the screen to reset mode: a different title and button text, no agreement
     * check, and the reset endpoints for both requests.
     */
    private boolean isReset;

    @Override
    protected void initParam() {
        Intent intent = getIntent();
        // A missing extra defaults to false, which means registration.
        isReset = intent.getBooleanExtra("isReset", false);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        // Restores the agreement checkbox from stored preferences; the cast relies on the stored
        // value for this key being a Boolean, matching the Boolean default.
        boolean isagree = (boolean) SPUtil.get(this, "isAgree", false);
        cb_agree.setChecked(isagree);
        //布局顶起
        addLayoutListener(mLinMain, mBtRegister);
        // In reset mode the agreement row (mLlShift) and the login link row are hidden, so neither
        // can be clicked.
        if (isReset) {
            mTpBar.setTitle("重置密码");
            mBtRegister.setText("确认");
            mLlShift.setVisibility(View.GONE);
            mLlLogin.setVisibility(View.GONE);
        }
        // Each of the three fields gets the same check over all three, so whichever field is
        // edited, the button reflects every field's current contents; for example, phone and code
        // filled but password empty leaves it disabled with the pressed-style background.
        mEtPhones.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness is checked here; phone format and password rules are checked in
                // register().
                if (mEtPhones.getText().length() == 0
                        || mEtSmsCode.getText().length() == 0
                        || mEtSetPwd.getText().length() == 0) {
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
                if (mEtPhones.getText().length() == 0
                        || mEtSmsCode.getText().length() == 0
                        || mEtSetPwd.getText().length() == 0) {
                    mBtRegister.setBackgroundResource(R.drawable.shape_main_press_48);
                    mBtRegister.setEnabled(false);
                } else {
                    mBtRegister.setBackgroundResource(R.drawable.shape_main_48);
                    mBtRegister.setEnabled(true);
                }

            }
        });
        mEtSetPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mEtPhones.getText().length() == 0
                        || mEtSmsCode.getText().length() == 0
                        || mEtSetPwd.getText().length() == 0) {
                    mBtRegister.setBackgroundResource(R.drawable.shape_main_press_48);
                    mBtRegister.setEnabled(false);
                } else {
                    mBtRegister.setBackgroundResource(R.drawable.shape_main_48);
                    mBtRegister.setEnabled(true);
                }

            }
        });
    }


    /**
     * tv_shift1 has no bound field; it is wired only for clicks.
     */
    @OnClick({R.id.tv_get_code, R.id.iv_watch, R.id.ll_login, R.id.bt_register, R.id.tv_shift, R.id.tv_shift1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                getSmsCode();
                break;
            case R.id.iv_watch:
                // The eye icon's selected state tracks whether the password is currently shown.
                if (mIvWatch.isSelected()) {
                    mIvWatch.setSelected(false);
                    //隐藏密码
                    mEtSetPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    mIvWatch.setSelected(true);
                    mEtSetPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                // Changing the input type moves the cursor, so it is put back at the end of the
                // text.
                mEtSetPwd.setSelection(mEtSetPwd.getText().length());
                break;
            case R.id.ll_login:
                // Returns to the previous screen instead of starting a login activity.
                finish();
                break;
            case R.id.bt_register:
                register();
                break;
            case R.id.tv_shift:
                // Both agreement links open WebActivity and differ only in the "url" extra.
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", "https://h5.portal.example/protocol/navAgreement.html");
                startActivity(intent);
                break;
            case R.id.tv_shift1:
                Intent intent1 = new Intent(this, WebActivity.class);
                intent1.putExtra("url", "https://h5.portal.example/protocol/navPrivacy.html");
                startActivity(intent1);
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getSmsCode() {
        String phones = mEtPhones.getText().toString();
        JsonObject params = new JsonObject();
        params.addProperty("phoneNumber", phones);
        // Validation runs before any request, so an empty or malformed number sends nothing.
        if (StringUtils.isEmpty(phones)) {
            show("请输入手机号");
            return;
        }
        if (!StringUtils.validatePhone(phones)) {
            show("手机号格式不正确");
            return;
        }
        // Reset mode asks for a reset code and registration mode for a sign-up code; both send the
        // same phoneNumber body wrapped by createParams.
        execute(isReset ? getApi().sendPasswordResetCode(createParams(params)) : getApi().sendSmsCode(createParams(params)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object data) {
                // The countdown starts only on success, so a failed request leaves the label
                // clickable.
                if (mMyCountDownTimer == null) {
                    // 60000 ms in 1000 ms steps gives about one tick per second for a minute.
                    mMyCountDownTimer = new MyCountDownTimer(60000, 1000);
                }
                show("验证码已发送");
                // Because the same instance is reused, start() begins the countdown again from the
                // full 60 s.
                mMyCountDownTimer.start();

            }
        });

    }

    /**
     * Inner, non-static class, so it can reach mTvGetCode; it locks the label during the countdown
     * and restores it at the end.
     */
    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

            // Puts back the original prompt text and makes the label clickable again.
            mTvGetCode.setText("获取验证码");
            mTvGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is cleared on every tick rather than once at start, so the lock takes
            // effect when the first tick arrives.
            mTvGetCode.setClickable(false);
            // Integer division drops the remainder; for example, 45300 ms remaining shows "45s".
            mTvGetCode.setText(millisUntilFinished / 1000 + "s");
        }
    }

    private void register() {
        String phones = mEtPhones.getText().toString();
        String smsCode = mEtSmsCode.getText().toString();
        String password = mEtSetPwd.getText().toString();
        // Hiding the keyboard first lets the layout listener scroll the root back to 0 before any
        // message appears.
        SoftInputUtil.hideSoftKeyboard(this);
        // The agreement is enforced only when registering; in reset mode the checkbox is hidden.
        if (!isReset && !cb_agree.isChecked()) {
            show("请先同意用户协议及隐私政策");
            return;
        }
        if (TextUtils.isEmpty(phones)) {
            show("请输入手机号");
            return;
        }
        if (!StringUtils.validatePhone(phones)) {
            show("手机号格式不正确");
            return;
        }

        // Reports only the first missing value, checking the code before the password.
        if (TextUtils.isEmpty(smsCode) || TextUtils.isEmpty(password)) {
            if (TextUtils.isEmpty(smsCode)) {
                show("请输入验证码");
            } else {
                show("请输入密码");
            }
            return;
        }
        if (!TextUtils.isEmpty(smsCode) && !TextUtils.isEmpty(password)) {
            // The length must be 6 to 16 inclusive; for example, a 5-character password stops here
            // and a 17-character one stops at the next check.
            if (password.length() < 6) {
                show("密码不能小于6位");
                return;
            }
            if (password.length() > 16) {
                show("密码不能大于16位");
                return;
            }

            // The content rule is delegated to StringUtils.isLetterDigit; the message tells the
            // user to use letters and digits.
            if (!StringUtils.isLetterDigit(password)) {
                show("6-16位的字符，含字母、数字");
                return;
            }
            JsonObject params = new JsonObject();
            Flowable flowable;
            // Both modes send the same three values, but the code travels under "code" for a reset
            // and "smsCode" for registration.
            if (isReset) {
                params.addProperty("phoneNumber", phones);
                params.addProperty("code", smsCode);
                params.addProperty("password", password);
                flowable = getApi().resetPassword(createParams(params));
            } else {
                params.addProperty("phoneNumber", phones);
                params.addProperty("smsCode", smsCode);
                params.addProperty("password", password);
                flowable = getApi().register(createParams(params));
            }


            // On success the screen shows a mode-specific message and closes; errors go to
            // Callback's own handling through super.onError.
            execute(flowable, new Callback<Object>(this) {
                @Override
                protected void onSuccess(Object data) {

                    if (isReset) {
                        show("重置密码成功");
                    } else {
                        show("注册成功");
                    }
                    finish();
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);

                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops any pending ticks that would otherwise update the label after the
        // activity is destroyed.
        if (mMyCountDownTimer != null) {
            mMyCountDownTimer.cancel();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * Registers a listener that runs on every global layout pass of main: it scrolls main up while
     * the soft keyboard covers part of the window, so scroll stays in view, and back to 0 once it
     * closes.
     */
    public void addLayoutListener(View main, View scroll) {
        main.getViewTreeObserver().

                addOnGlobalLayoutListener(() -> {
                    Rect rect = new Rect();
                    //获取root在窗体的可视区域
                    main.getWindowVisibleDisplayFrame(rect);
                    //获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                    int rootInvisibleHeight = main.getRootView().getHeight() - rect.bottom;
                    //若不可视区域高度大于根布局高度的1/4，则键盘显示
                    if (rootInvisibleHeight > main.getRootView().getHeight() / 4) {

                        // Worked case: a root 2000 px tall with a visible bottom at 1200 hides 800
                        // px, which is more than 500, so this branch runs; a button whose bottom
                        // is at 1500 then overshoots by 300.
                        int[] location = new int[2];
                        //获取scrollToView在窗体的坐标
                        scroll.getLocationInWindow(location);
                        //计算root滚动高度，使scrollToView在可见区域
                        int srollHeight = (location[1] + scroll.getHeight()) - rect.bottom;
                        // Only a third of the overshoot is applied, so in that example the root
                        // moves up 100 px, not 300.
                        main.scrollTo(0, srollHeight / 3);
                    } else {
                        //键盘隐藏
                        main.scrollTo(0, 0);
                    }
                });

    }
}
