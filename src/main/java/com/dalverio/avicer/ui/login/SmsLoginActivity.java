/*
 * getSmsCode checks the phone number, asks the server to send a code and, once the server accepts,
 * locks the send label for a 60-second countdown. login checks both fields and sends the code with
 * an empty password. On success it stores the token, user id and phone in preferences, sets the
 * push alias and the app-wide user id, and posts the LoginInfo on EventBus. This screen receives
 * that event in onLoginSuccess and closes.
 */
package com.dalverio.avicer.ui.login;

import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.login.LoginInfo;
import com.dalverio.avicer.ui.jpush.JPushManager;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.SPUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.StringUtils;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 验证码登录：与密码登录同一认证接口，loginType 为 1
 */
public class SmsLoginActivity extends BaseNoMvpActivity {

    private EditText mEtPhone;
    private EditText mEtCode;
    private TextView mTvGetCode;
    /**
     * Held so onDestroy can cancel it; a countdown still running after the activity is gone would
     * keep writing to mTvGetCode.
     */
    private CountDownTimer mTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sms_login;
    }

    @Override
    protected void initParam() {

    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        ((TopBar) findViewById(R.id.top_bar)).setTitleWithBack("验证码登录");
        mEtPhone = findViewById(R.id.et_phone);
        mEtCode = findViewById(R.id.et_code);
        mTvGetCode = findViewById(R.id.tv_get_code);
        mTvGetCode.setOnClickListener(v -> getSmsCode());
        findViewById(R.id.bt_login).setOnClickListener(v -> login());
    }

    /**
     * Shared by both actions, so the same two messages appear on either tap. Emptiness is checked
     * first, so an empty field gets the prompt rather than the format error.
     */
    private boolean checkPhone(String tel) {
        if (StringUtils.isEmpty(tel)) {
            show("请输入手机号");
            return false;
        }
        if (!StringUtils.validatePhone(tel)) {
            show("手机号格式不正确");
            return false;
        }
        return true;
    }

    private void getSmsCode() {
        String tel = mEtPhone.getText().toString();
        if (!checkPhone(tel)) {
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("phoneNumber", tel);
        execute(getApi().sendSmsCode(createParams(params)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object data) {
                show("验证码已发送");
                // Clickable is turned off only after the server accepts, so a failed request
                // leaves the label tappable for a retry.
                mTvGetCode.setClickable(false);
                // Counts 60000 ms in 1000 ms steps; integer division truncates the remaining time,
                // e.g. 42350 ms left shows "42s". onFinish restores the text and clickability.
                mTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        mTvGetCode.setText(millisUntilFinished / 1000 + "s");
                    }

                    @Override
                    public void onFinish() {
                        mTvGetCode.setText("获取验证码");
                        mTvGetCode.setClickable(true);
                    }
                }.start();
            }
        });
    }

    private void login() {
        final String tel = mEtPhone.getText().toString();
        String code = mEtCode.getText().toString();
        if (!checkPhone(tel)) {
            return;
        }
        if (StringUtils.isEmpty(code)) {
            show("请输入验证码");
            return;
        }
        JsonObject jo = new JsonObject();
        jo.addProperty("userNameOrEmailAddress", tel);
        jo.addProperty("loginType", 1);
        // Empty because the SMS code stands in for it under loginType 1; the field is still sent.
        jo.addProperty("password", "");
        jo.addProperty("smsCode", code);
        execute(getApi().authenticate(createParams(jo)), new Callback<LoginInfo>(this) {
            @Override
            protected void onSuccess(LoginInfo loginInfo) {
                if (loginInfo != null) {
                    show("登录成功");
                    SPUtil.put(SmsLoginActivity.this, "Token", loginInfo.getAccessToken());
                    SPUtil.put(SmsLoginActivity.this, "UserId", loginInfo.getUserId());
                    SPUtil.put(SmsLoginActivity.this, "PhoneNumber", tel);
                    SPUtil.put(SmsLoginActivity.this, "isAgree", true);
                    // The alias is the user id as text; null tags clears any earlier tags.
                    JPushManager.setTagsAndAlias(SmsLoginActivity.this, loginInfo.getUserId() + "", null);
                    AppConfig.userId = loginInfo.getUserId();
                    // Posted last, after preferences and AppConfig are set, so subscribers see the
                    // stored login state.
                    EventBus.getDefault().post(loginInfo);
                }
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginInfo info) {
        userId = info.getUserId();
        // A zero user id counts as no login, so the screen stays open.
        if (userId != 0) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
