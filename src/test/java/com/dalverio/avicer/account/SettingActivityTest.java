/*
 * Tests logging out from SettingActivity. A signed-in user confirms the dialog; the login values
 * are then cleared while isFirst survives, and a LoginInfo with user id 0 is posted. Without
 * stored login values, the logout row is hidden.
 */
package com.dalverio.avicer.account;

import static com.dalverio.avicer.account.Accounts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.activity.SettingActivity;
import com.dalverio.avicer.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Logging out from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private final Accounts.Posted posted = new Accounts.Posted();

    @Before
    public void setUp() {
        // posted is registered before any screen opens, so it cannot miss the logout event.
        EventBus.getDefault().register(posted);
        Accounts.fresh();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(posted);
        Accounts.closeAll();
    }

    @Test
    public void logoutClearsTheLoginButKeepsIsFirst() {
        Accounts.signedIn();
        // isFirst is set to false so that reading it back with a default of true shows it was
        // kept, not cleared.
        SPUtil.put(RuntimeEnvironment.getApplication(), "isFirst", false);
        SettingActivity screen = Accounts.open(SettingActivity.class, null);

        click(screen, R.id.ll_login_out);
        // The tap on the logout row shows a confirm dialog; bt_right confirms it.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否要退出当前账号？", ((TextView) ask.findViewById(R.id.tv_msg)).getText().toString());
        ask.findViewById(R.id.bt_right).performClick();

        Ui.waitFor(screen::isFinishing);
        assertEquals("", SPUtil.getToken(screen));
        assertEquals(0L, SPUtil.getUserId(screen));
        assertFalse((boolean) SPUtil.get(screen, "isFirst", true));
        assertEquals(0L, posted.logins.get(0).getUserId());
    }

    @Test
    public void withoutALoginThereIsNoLogout() {
        // No signedIn() call here, so no token or user id is stored.
        SettingActivity screen = Accounts.open(SettingActivity.class, null);

        assertTrue(screen.findViewById(R.id.ll_login_out).getVisibility() == View.GONE);
    }
}
