/*
 * Checks the phone and password changes reached from the account screen, signed in with a profile
 * phone of 13800000000. Each flow clicks a row on the account screen, opens the started intent by
 * hand, types into the fields and reads the toast the submit button produces. It then checks
 * whether the screen is finishing and which requests the backend recorded.
 */
package com.dalverio.avicer.account;

import static com.dalverio.avicer.account.Accounts.click;
import static com.dalverio.avicer.account.Accounts.clickForToast;
import static com.dalverio.avicer.account.Accounts.next;
import static com.dalverio.avicer.account.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.activity.AccountSafeActivity;
import com.dalverio.avicer.ui.login.UpdatePwdActivity;
import com.dalverio.avicer.ui.login.UpdateTelActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the account screen: change the phone number, change the password. */
@RunWith(RobolectricTestRunner.class)
public class AccountSafeActivityTest {

    private AccountSafeActivity safe;

    @Before
    public void setUp() {
        Accounts.fresh().api("api/services/app/Profile/GetCurrentUserProfileForEdit", "{\"phoneNumber\":\"13800000000\"}");
        Accounts.signedIn();
        safe = Accounts.open(AccountSafeActivity.class, null);
        TextView tel = safe.findViewById(R.id.tv_tel);
        // Waiting for the loaded phone ensures that the tel extra checked below is filled.
        Ui.waitFor(() -> "13800000000".equals(tel.getText().toString()));
    }

    @After
    public void tearDown() {
        Accounts.closeAll();
    }

    /**
     * Leaves the screen with a new number and a 6-digit code typed after a successful code
     * request, ready for the submit button.
     */
    private UpdateTelActivity openUpdateTel(String newPhone) {
        click(safe, R.id.ll_tel);
        Intent intent = next(safe);
        // The account screen hands over the current phone as the tel extra, and the next screen
        // shows it as the old number.
        assertEquals("13800000000", intent.getStringExtra("tel"));
        UpdateTelActivity screen = Accounts.open(UpdateTelActivity.class, intent);
        assertEquals("13800000000", ((TextView) screen.findViewById(R.id.tv_old_tel)).getText().toString());
        type(screen, R.id.et_phone, newPhone);
        assertEquals("验证码已发送", clickForToast(screen, R.id.tv_get_code));
        type(screen, R.id.et_sms, "123456");
        return screen;
    }

    @Test
    public void thePhoneNumberChanges() {
        UpdateTelActivity screen = openUpdateTel("13900000000");

        assertEquals("修改成功！", clickForToast(screen, R.id.bt_login));
        assertTrue(screen.isFinishing());
        // The first recorded ModifyPhoneNumber body must contain the new number.
        assertTrue(Backend.sent("api/services/app/User/ModifyPhoneNumber").get(0).contains("13900000000"));
    }

    @Test
    public void aNumberOfAnotherAccountIsRefused() {
        UpdateTelActivity screen = openUpdateTel("13700000000");

        assertEquals("该手机号已被使用", clickForToast(screen, R.id.bt_login));
        // The refused number leaves the screen open for another try.
        assertFalse(screen.isFinishing());
    }

    private UpdatePwdActivity openUpdatePwd(String old, String fresh, String again) {
        click(safe, R.id.ll_update_pwd);
        UpdatePwdActivity screen = Accounts.open(UpdatePwdActivity.class, next(safe));
        type(screen, R.id.et_old_pwd, old);
        type(screen, R.id.et_new_pwd, fresh);
        type(screen, R.id.et_confirm_pwd, again);
        return screen;
    }

    @Test
    public void thePasswordChanges() {
        // abc123 is the password the signed-in account starts with.
        UpdatePwdActivity screen = openUpdatePwd("abc123", "fly2024", "fly2024");

        assertEquals("修改密码成功", clickForToast(screen, R.id.bt_confirm));
        assertTrue(screen.isFinishing());
        // The old password no longer holds.
        UpdatePwdActivity again = openUpdatePwd("abc123", "abc999", "abc999");
        assertEquals("原密码错误", clickForToast(again, R.id.bt_confirm));
        assertFalse(again.isFinishing());
    }

    @Test
    public void aMistypedConfirmationSendsNothing() {
        UpdatePwdActivity screen = openUpdatePwd("abc123", "fly2024", "fly2025");

        assertEquals("两次输入的密码不一致", clickForToast(screen, R.id.bt_confirm));
        // Mismatched entries are caught before any ChangePassword request is sent.
        assertTrue(Backend.sent("api/services/app/Profile/ChangePassword").isEmpty());
    }
}
