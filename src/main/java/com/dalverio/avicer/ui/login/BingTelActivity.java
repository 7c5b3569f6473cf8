/*
 * Phone binding screen for a registration id received by intent: the user enters a phone number
 * and an SMS code, the confirm button is enabled only while both fields are non-empty, and
 * submitting sends the number, code and registration id to the bind endpoint. Success stores the
 * returned token and user id in preferences, posts the LoginInfo over EventBus and closes the
 * screen. A global layout listener scrolls the form up while the soft keyboard covers it, and a
 * shared countdown timer locks the send-code button for 60 seconds after each successful send.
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
import com.dalverio.avicer.model.login.LoginInfo;
import com.dalverio.avicer.ui.view.ClearEditText;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.SPUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.StringUtils;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

/**
 * describe:绑定手机号页面
 */
public class BingTelActivity extends BaseNoMvpActivity {
    @BindView(R.id.tp_bar)
    TopBar mTpBar;
    @BindView(R.id.et_phone)
    ClearEditText mEtPhones;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.et_sms)
    ClearEditText mEtSmsCode;
    @BindView(R.id.bt_login)
    Button mBtRegister;
    @BindView(R.id.lin_main)
    LinearLayout mLinMain;

    private MyCountDownTimer mMyCountDownTimer;
    /**
     * Read in initParam and sent unchanged with the bind request.
     */
    private String registeId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_tel;
    }

    @Override

    protected void initParam() {
        registeId = getIntent().getStringExtra("registeId");
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        // Hooks the keyboard-avoidance scroll onto the root layout so the button stays in view.
        addLayoutListener(mLinMain, mBtRegister);
        // Both watchers apply the same rule, so editing either field re-evaluates the button
        // against both.
        mEtPhones.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mEtPhones.getText().length() == 0 || mEtSmsCode.getText().length() == 0) {
                    // The pressed drawable doubles as the disabled look.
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


    /**
     * Clicks reach here through the binding's debounced listeners; the view id decides which
     * action runs.
     */
    @OnClick({R.id.bt_login, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                register();
                break;
            case R.id.tv_get_code:
                getSmsCode();
                break;
        }
    }

    /**
     * 获取短信验证码
     */
    private void getSmsCode() {
        String tel = mEtPhones.getText().toString();
        JsonObject jsonObject = new JsonObject();
        // The number is only sent after passing the empty and format checks below.
        jsonObject.addProperty("phoneNumber", tel);
        if (StringUtils.isEmpty(tel)) {
            show("请输入手机号");
            return;
        }
        if (!StringUtils.validatePhone(tel)) {
            show("手机号格式不正确");
            return;
        }
        execute(getApi().sendSmsCode(createParams(jsonObject)), new Callback<Object>(BingTelActivity.this) {
            @Override
            protected void onSuccess(Object data) {
                // The timer exists only after a successful send and is reused afterwards.
                if (mMyCountDownTimer == null) {
                    mMyCountDownTimer = new MyCountDownTimer(60000, 1000);
                }
                show("验证码已发送");
                mMyCountDownTimer.start();
            }
        });
    }

    /**
     * 绑定手机号接口
     */
    private void register() {
        // No local checks here beyond the button being enabled, which only guarantees both fields
        // are non-empty; the server judges the number and code.
        String tel = mEtPhones.getText().toString();
        String code = mEtSmsCode.getText().toString();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("phoneNumber", tel);
        jsonObject.addProperty("registeId", registeId);
        jsonObject.addProperty("smsCode", code);

        execute(getApi().bindTel(createParams(jsonObject)), new Callback<LoginInfo>(BingTelActivity.this) {
            @Override
            protected void onSuccess(LoginInfo data) {
                // Nothing is stored and the screen stays open when the body is null.
                if (data != null) {
                    show("绑定成功！");
                    // Token and user id are persisted, then the same LoginInfo is broadcast for
                    // other screens to react to.
                    SPUtil.put(BingTelActivity.this, "Token", data.getAccessToken());
                    SPUtil.put(BingTelActivity.this, "UserId", data.getUserId());
                    EventBus.getDefault().post(data);
                    finish();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks from touching the label after destruction.
        if (mMyCountDownTimer != null) {
            mMyCountDownTimer.cancel();
        }

    }

    /**
     * Runs on every global layout pass, so it re-checks keyboard state whenever the window is
     * resized.
     */
    public void addLayoutListener(final View container, final View button) {
        container
                .getViewTreeObserver() //获取根布局
                .addOnGlobalLayoutListener(() -> {
                    Rect r = new Rect();
                    container.getWindowVisibleDisplayFrame(r); //r是布局的可见区域
                    int screenHeight = container.getRootView().getHeight(); //屏幕的高度
                    // Part of the root view hidden below the visible frame.
                    int heightDifference = screenHeight - r.bottom; //计算键盘的高度
                    // Treated as keyboard open when over a quarter of the root height is hidden,
                    // e.g. a root of 2000 px and a visible bottom of 1200 px give 800 > 500.
                    boolean visible = heightDifference > screenHeight / 4; //软键盘打开
                    if (visible) {
                        int[] location = new int[2];
                        button.getLocationInWindow(location);
                        // Scrolls by a third of how far the button's bottom extends past the
                        // visible frame; a button top at 1400 px, height 100 and frame bottom 1200
                        // give (1500 - 1200) / 3 = 100.
                        final int scroll = (location[1] + button.getHeight() - r.bottom) / 3;
                        container.scrollTo(0, scroll);
                    } else {
                        //软件盘关闭
                        container.scrollTo(0, 0); //布局还原
                    }
                });
    }

    /**
     * Same countdown as in AccountDeleteConfrimActivity: disables the code button and shows the
     * seconds left until it finishes.
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mTvGetCode.setText("获取验证码");
            mTvGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTvGetCode.setClickable(false);
            // Truncating division, so 1900 ms left shows 1s.
            mTvGetCode.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
