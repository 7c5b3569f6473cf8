/*
 * Changes the signed-in user's password. initView wires one TextWatcher to all three fields, so
 * updateButton re-runs on every edit. changePassword checks the input locally before sending the
 * current and new password to the server. Input changes only the button's enabled state and
 * background; the message checks run on tap in a fixed order and stop at the first failure. On
 * success the screen shows a toast and closes, and errors keep the base callback's handling.
 */
package com.dalverio.avicer.ui.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.SoftInputUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.StringUtils;
import com.google.gson.JsonObject;

/**
 * 修改登录密码：输入原密码和两次新密码，提交 Profile/ChangePassword
 */
public class UpdatePwdActivity extends BaseNoMvpActivity {

    private EditText mEtOldPwd;
    private EditText mEtNewPwd;
    private EditText mEtConfirmPwd;
    private Button mBtConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected void initParam() {

    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        ((TopBar) findViewById(R.id.tp_bar)).setTitleWithBack("修改密码");
        mEtOldPwd = findViewById(R.id.et_old_pwd);
        mEtNewPwd = findViewById(R.id.et_new_pwd);
        mEtConfirmPwd = findViewById(R.id.et_confirm_pwd);
        mBtConfirm = findViewById(R.id.bt_confirm);

        // 三项都填写后按钮才可点
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButton();
            }
        };
        mEtOldPwd.addTextChangedListener(watcher);
        mEtNewPwd.addTextChangedListener(watcher);
        mEtConfirmPwd.addTextChangedListener(watcher);
        // Called once directly because no text change has happened yet, so the button starts
        // disabled, with the pressed-style background, while the fields are empty.
        updateButton();
        mBtConfirm.setOnClickListener(v -> changePassword());
    }

    private void updateButton() {
        if (mEtOldPwd.getText().length() == 0
                || mEtNewPwd.getText().length() == 0
                || mEtConfirmPwd.getText().length() == 0) {
            mBtConfirm.setBackgroundResource(R.drawable.shape_main_press_48);
            mBtConfirm.setEnabled(false);
        } else {
            mBtConfirm.setBackgroundResource(R.drawable.shape_main_48);
            mBtConfirm.setEnabled(true);
        }
    }

    private void changePassword() {
        String oldPwd = mEtOldPwd.getText().toString();
        String newPwd = mEtNewPwd.getText().toString();
        String confirmPwd = mEtConfirmPwd.getText().toString();
        // The keyboard hides on every tap, even when a check below stops the request.
        SoftInputUtil.hideSoftKeyboard(this);
        // Emptiness is checked again here although updateButton disables the button; the order of
        // the checks decides which single message the user sees.
        if (TextUtils.isEmpty(oldPwd)) {
            show("请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            show("请输入新密码");
            return;
        }
        // 与注册、重置密码同样的规则：6-16 位，含字母、数字
        if (newPwd.length() < 6) {
            show("密码不能小于6位");
            return;
        }
        if (newPwd.length() > 16) {
            show("密码不能大于16位");
            return;
        }
        // Runs after the length checks, so a 5-character password reports the length message
        // rather than this one.
        if (!StringUtils.isLetterDigit(newPwd)) {
            show("6-16位的字符，含字母、数字");
            return;
        }
        // Compared with equals, so any difference, including case or a trailing space, fails.
        if (!newPwd.equals(confirmPwd)) {
            show("两次输入的密码不一致");
            return;
        }
        JsonObject params = new JsonObject();
        // Only the old and new passwords go to the server; the confirmation is used only for the
        // local check.
        params.addProperty("currentPassword", oldPwd);
        params.addProperty("newPassword", newPwd);
        execute(getApi().ChangePassword(createParams(params)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object data) {
                show("修改密码成功");
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
