/*
 * Covers RegisterActivity in both of its uses: creating an account, and resetting a password when
 * the screen is started from the login screen's forget link. Each test starts from the seeded
 * accounts and SMS code 123456. Each proves its result by logging in afterwards on a
 * LoginActivity, so the backend must keep the new or changed password within the test. closeAll()
 * destroys the opened screens after each test.
 */
package com.dalverio.avicer.account;

import static com.dalverio.avicer.account.Accounts.click;
import static com.dalverio.avicer.account.Accounts.clickForToast;
import static com.dalverio.avicer.account.Accounts.next;
import static com.dalverio.avicer.account.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.ui.login.RegisterActivity;
import com.dalverio.avicer.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** RegisterActivity: a new account, and a forgotten password reset (opened from login). */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Before
    public void setUp() {
        // Seeds Ann and Bob for every test; no test here adds other backend answers.
        Accounts.fresh();
    }

    @After
    public void tearDown() {
        Accounts.closeAll();
    }

    private static LoginActivity loginWith(String phone, String password) {
        LoginActivity login = Accounts.open(LoginActivity.class, null);
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, password);
        return login;
    }

    @Test
    public void aNewAccountRegistersAndLogsIn() {
        RegisterActivity register = Accounts.open(RegisterActivity.class, null);
        // Before any tap the code and register controls say what they do.
        assertEquals("获取验证码", ((TextView) register.findViewById(R.id.tv_get_code)).getText().toString());
        assertEquals("注册", ((TextView) register.findViewById(R.id.bt_register)).getText().toString());
        ((CheckBox) register.findViewById(R.id.cb_agree)).setChecked(true);
        // This number is not among the seeded users, so it makes a new account.
        type(register, R.id.et_phones, "13900000000");
        assertEquals("验证码已发送", clickForToast(register, R.id.tv_get_code));
        type(register, R.id.et_smsCode, "123456");
        type(register, R.id.et_setPwd, "fly2024");

        assertEquals("注册成功", clickForToast(register, R.id.bt_register));
        assertTrue(register.isFinishing());

        // A fresh login screen that accepts the new credentials proves the account was stored.
        LoginActivity login = loginWith("13900000000", "fly2024");
        assertEquals("登录成功", clickForToast(login, R.id.bt_login));
    }

    @Test
    public void aForgottenPasswordIsReset() {
        // The login form already holds the password the reset will set, so the same screen can log
        // in afterwards without retyping.
        LoginActivity login = loginWith("13800000000", "new2024");
        click(login, R.id.tv_pwd_forget);
        Intent intent = next(login);
        // Started with the forget link's intent, RegisterActivity resets a password. Its code
        // request goes to SendPasswordResetCode, as the next assertion checks.
        RegisterActivity reset = Accounts.open(RegisterActivity.class, intent);
        type(reset, R.id.et_phones, "13800000000");
        assertEquals("验证码已发送", clickForToast(reset, R.id.tv_get_code));
        assertEquals(1, Backend.sent("api/TokenAuth/SendPasswordResetCode").size());
        type(reset, R.id.et_smsCode, "123456");
        type(reset, R.id.et_setPwd, "new2024");

        assertEquals("重置密码成功", clickForToast(reset, R.id.bt_register));
        assertTrue(reset.isFinishing());

        // The login screen opened first is still live and logs Ann in with new2024; tok-1 is her
        // seeded token.
        assertEquals("登录成功", clickForToast(login, R.id.bt_login));
        Ui.waitFor(login::isFinishing);
        assertEquals("tok-1", SPUtil.getToken(login));
    }

    @Test
    public void aPasswordWithoutDigitsIsRefusedBeforeSending() {
        RegisterActivity register = Accounts.open(RegisterActivity.class, null);
        ((CheckBox) register.findViewById(R.id.cb_agree)).setChecked(true);
        type(register, R.id.et_phones, "13900000000");
        type(register, R.id.et_smsCode, "123456");
        // Seven letters and no digit: long enough, but refused by the letters-and-digits rule.
        type(register, R.id.et_setPwd, "abcdefg");

        assertEquals("6-16位的字符，含字母、数字", clickForToast(register, R.id.bt_register));
        // The rule is checked in the app, because no Register request was recorded.
        assertTrue(Backend.sent("api/TokenAuth/Register").isEmpty());
    }
}
