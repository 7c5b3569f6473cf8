/*
 * Hosts Mine1Fragment and checks the profile header in both the signed-in and signed-out states.
 * The signed-in test gives Backend a profile with statistics and an unread count, taps entries and
 * reads each started Intent through next. The signed-out test resets Token and UserId first; it
 * expects wallet to lead to login while settings still opens.
 */
package com.dalverio.avicer.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.MyApp;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.ui.activity.SettingActivity;
import com.dalverio.avicer.ui.fragment.Mine1Fragment;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.ui.mine.myfocus.MyFocusActivity;
import com.dalverio.avicer.ui.mine.wallet.MyWalletActivity;
import com.dalverio.avicer.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "mine" tab: who I am, my counts, and the way into each of my screens. */
@RunWith(RobolectricTestRunner.class)
public class Mine1FragmentTest {

    /**
     * Takes the next started Intent off the queue, so each call moves past the one before. It
     * throws a NullPointerException if nothing was started.
     */
    private static String next(Host host) {
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsMeAndOpensMyScreens() {
        Me.signIn();
        // fansCount 51 is shown as it stands, and the unread count of 120 is over 99, so the
        // header is expected to show 99+.
        Backend.fresh()
                .api("api/services/app/UserTrends/GetUserStaticstis", "{\"userDto\":{\"nickName\":\"王机长\","
                        + "\"userIdentity\":3,\"authorInfo\":{\"identityType\":1,\"userIdentityName\":\"飞行员\"}},"
                        + "\"trendsStaticstics\":{\"trendsCount\":3,\"fansCount\":51,\"likeCount\":7,\"attentionCount\":2}}")
                .api("api/services/app/Notification/GetUserNotificationUnreadCount", "120");
        Host host = Host.show(new Mine1Fragment());
        Me.waitShows(host, "王机长", "飞行员", "51", "99+");
        // userIdentity 3 from userDto must also be stored in SPUtil, not only displayed.
        assertEquals(3, SPUtil.getInt(MyApp.getContext(), "userIdentity"));

        Me.click(host, R.id.ll_fans);
        // peek checks the target without taking it; the get on the next line then takes it to read
        // fansor, which is 2 for the fans entry.
        assertEquals(MyFocusActivity.class.getName(), shadowOf(host).peekNextStartedActivity().getComponent().getClassName());
        assertEquals(2, shadowOf(host).getNextStartedActivity().getIntExtra("fansor", 0));
        Me.click(host, R.id.ll_wallet);
        assertEquals(MyWalletActivity.class.getName(), next(host));
    }

    @Test
    public void signedOutEverythingButSettingsAsksForLogin() {
        // With Token and UserId reset before the fragment is hosted, the header is expected to
        // offer 登录/注册.
        SPUtil.put(MyApp.getContext(), "Token", "");
        SPUtil.put(MyApp.getContext(), "UserId", 0L);
        Backend.fresh();
        Host host = Host.show(new Mine1Fragment());
        assertTrue(Me.text(host).contains("登录/注册"));
        Me.click(host, R.id.ll_wallet);
        assertEquals(LoginActivity.class.getName(), next(host));
        Me.click(host, R.id.ll_setting);
        assertEquals(SettingActivity.class.getName(), next(host));
    }
}
