/*
 * Drives the two account deletion screens under Robolectric against the test backend. setUp signs
 * in with a profile whose phone is 13800000000, opens the notice, follows its next intent into the
 * confirm screen and waits for the phone to appear. Both tests therefore start from a loaded
 * confirm screen.
 */
package com.dalverio.avicer.account;

import static com.dalverio.avicer.account.Accounts.click;
import static com.dalverio.avicer.account.Accounts.clickForToast;
import static com.dalverio.avicer.account.Accounts.next;
import static com.dalverio.avicer.account.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.login.AccountDeleteActivity;
import com.dalverio.avicer.ui.login.AccountDeleteConfrimActivity;
import com.dalverio.avicer.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Deleting the account: the notice, then confirming with a code sent to the account's phone. */
@RunWith(RobolectricTestRunner.class)
public class AccountDeleteActivityTest {

    /**
     * Subscriber registered on EventBus for each test; its logins list receives the posted login
     * objects in order.
     */
    private final Accounts.Posted posted = new Accounts.Posted();
    private AccountDeleteActivity notice;
    private AccountDeleteConfrimActivity confirm;

    @Before
    public void setUp() {
        EventBus.getDefault().register(posted);
        Accounts.fresh().api("api/services/app/Profile/GetCurrentUserProfileForEdit", "{\"phoneNumber\":\"13800000000\"}");
        Accounts.signedIn();
        notice = Accounts.open(AccountDeleteActivity.class, null);
        click(notice, R.id.tv_next);
        // The intent the notice screen started is opened by hand, since Robolectric only records
        // started activities.
        confirm = Accounts.open(AccountDeleteConfrimActivity.class, next(notice));
        TextView tel = confirm.findViewById(R.id.tv_tel);
        // The wait keeps the tests from acting before the profile's phone has reached the screen.
        Ui.waitFor(() -> "13800000000".equals(tel.getText().toString()));
    }

    @After
    public void tearDown() {
        // Unregistering keeps this instance from collecting events in later tests.
        EventBus.getDefault().unregister(posted);
        Accounts.closeAll();
    }

    @Test
    public void theAccountIsDeletedAndTheLoginCleared() {
        assertEquals("验证码已发送", clickForToast(confirm, R.id.tv_code));
        type(confirm, R.id.et_code, "123456");
        click(confirm, R.id.tv_ok);

        // The loading dialog shows first; wait for the message dialog.
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("账号注销成功", ((TextView) done.findViewById(R.id.tv_msg)).getText().toString());
        done.findViewById(R.id.bt_right).performClick();
        Ui.waitFor(notice::isFinishing);
        assertTrue(confirm.isFinishing());
        // After deletion the stored token is an empty string, and the first posted login carries
        // user id 0.
        assertEquals("", SPUtil.getToken(confirm));
        assertEquals(0L, posted.logins.get(0).getUserId());
    }

    @Test
    public void aCodeOfWrongLengthSendsNothing() {
        type(confirm, R.id.et_code, "12345");

        assertEquals("请输入正确的验证码格式", clickForToast(confirm, R.id.tv_ok));
        // A five-digit code is stopped locally: the toast appears, and no UserOff request reaches
        // the backend.
        assertTrue(Backend.sent("api/TokenAuth/UserOff").isEmpty());
    }
}
