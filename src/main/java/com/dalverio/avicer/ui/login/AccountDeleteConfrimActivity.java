/*
 * Second step of account deletion: loads the current user's phone number into a label, sends an
 * SMS code to that number with a 60-second resend lockout, then submits the number and code to the
 * delete endpoint. On success a non-cancellable dialog clears stored preferences, broadcasts a
 * LoginInfo with user id 0 over EventBus and closes the screen. The countdown timer is shared
 * between the send handler and onDestroy, which cancels it.
 */
package com.dalverio.avicer.ui.login;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.UserBean;
import com.dalverio.avicer.model.login.LoginInfo;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.ui.view.dialog.BaseDialog;
import com.dalverio.avicer.utils.SPUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.StringUtils;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

public class AccountDeleteConfrimActivity extends BaseNoMvpActivity {


    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.tv_tel)
    TextView mTvTel;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.tv_ok)
    TextView mTvOk;

    /**
     * Phone number from the profile response; getSmsCode and userOff read the label text instead.
     */
    private String tel;
    /**
     * Created lazily on the first successful send and reused for later sends.
     */
    private MyCountDownTimer mMyCountDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_delete_confrim;
    }

    @Override
    protected void initParam() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setLightMode(this);
        // Requested before the listeners are set so the phone label can be filled; both actions
        // read their number from that label.
        getCurrentUserProfile();
        mTvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSmsCode();
            }
        });
        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userOff();
            }
        });
    }

    private void getCurrentUserProfile() {
        execute(getApi().GetCurrentUserProfileForEdit(), new Callback<UserBean>() {
            @Override
            protected void onSuccess(UserBean data) {
                // A null body leaves the label unchanged.
                if (data != null) {
                    tel = data.getPhoneNumber();
                    mTvTel.setText(tel);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


    /**
     * 获取短信验证码
     */
    private void getSmsCode() {
        String tel = mTvTel.getText().toString();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("phoneNumber", tel);
        // The JSON is built before validation but only sent when both checks pass.
        if (StringUtils.isEmpty(tel)) {
            show("请输入手机号");
            return;
        }
        if (!StringUtils.validatePhone(tel)) {
            show("手机号格式不正确");
            return;
        }
        execute(getApi().sendSmsCode(createParams(jsonObject)), new Callback<Object>(AccountDeleteConfrimActivity.this) {
            @Override
            protected void onSuccess(Object data) {
                // Only reached on success, so a failed request leaves the code button clickable.
                if (mMyCountDownTimer == null) {
                    // 60000 ms in total with a tick every 1000 ms, giving roughly sixty label
                    // updates.
                    mMyCountDownTimer = new MyCountDownTimer(60000, 1000);
                }
                show("验证码已发送");
                mMyCountDownTimer.start();
            }
        });
    }

    private void userOff() {
        String tel = mTvTel.getText().toString();
        JsonObject jsonObject = new JsonObject();
        String code = mEtCode.getText().toString();
        // Only 4- or 6-character codes are sent; a 5-digit entry stops here with a format message.
        if (code.length() != 4 && code.length() != 6) {
            show("请输入正确的验证码格式");
            return;
        }
        jsonObject.addProperty("phoneNumber", tel);
        jsonObject.addProperty("smsCode", code);
        execute(getApi().userOff(createParams(jsonObject)), new Callback<Object>(AccountDeleteConfrimActivity.this) {
            @Override
            protected void onSuccess(Object data) {
                // The cleanup runs only from the dialog button, and setCancelable(false) keeps a
                // back press from skipping it.
                new BaseDialog.Builder(AccountDeleteConfrimActivity.this).setTitle("提示")
                        .setMessage("账号注销成功")
                        .setPositiveButton("确定", (dialog, which) -> {
                            dialog.dismiss();
                            SPUtil.clear(AccountDeleteConfrimActivity.this);
                            // User id 0 is the signal AccountDeleteActivity treats as logout and
                            // finishes on.
                            EventBus.getDefault().post(new LoginInfo(0L));
                            finish();
                        }).setCancelable(false).create().show();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from writing to the label after the activity is gone.
        if (mMyCountDownTimer != null) {
            mMyCountDownTimer.cancel();
        }
    }

    /**
     * Locks the code button during the countdown and shows the remaining seconds.
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mTvCode.setText("获取验证码");
            mTvCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTvCode.setClickable(false);
            // Integer division truncates, e.g. 59400 ms left shows 59s.
            mTvCode.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
