/*
 * Tests SmsLoginActivity against the seeded accounts. setUp opens the screen, types Ann's phone
 * and requests a code, so every test starts with a code already sent. The seeded code 123456 logs
 * Ann in and stores her token and id; any other code leaves the screen open with nothing stored.
 */
package com.dalverio.avicer.account;

import static com.dalverio.avicer.account.Accounts.clickForToast;
import static com.dalverio.avicer.account.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.login.SmsLoginActivity;
import com.dalverio.avicer.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Login with a code sent by SMS. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginActivityTest {

    private final Accounts.Posted posted = new Accounts.Posted();
    private SmsLoginActivity screen;

    @Before
    public void setUp() {
        EventBus.getDefault().register(posted);
        Accounts.fresh();
        screen = Accounts.open(SmsLoginActivity.class, null);
        type(screen, R.id.et_phone, "13800000000");
        // Asserting the toast here makes the setup fail early if the code request itself breaks.
        assertEquals("验证码已发送", clickForToast(screen, R.id.tv_get_code));
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(posted);
        Accounts.closeAll();
    }

    @Test
    public void theSentCodeLogsIn() {
        type(screen, R.id.et_code, "123456");

        assertEquals("登录成功", clickForToast(screen, R.id.bt_login));
        Ui.waitFor(screen::isFinishing);
        assertEquals("tok-1", SPUtil.getToken(screen));
        assertEquals(1L, SPUtil.getUserId(screen));
        assertEquals(1L, posted.logins.get(0).getUserId());
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() {
        // Any code other than the seeded 123456 is refused with the server's message.
        type(screen, R.id.et_code, "654321");

        assertEquals("用户名或密码无效", clickForToast(screen, R.id.bt_login));
        assertFalse(screen.isFinishing());
        assertEquals("", SPUtil.getToken(screen));
    }
}
