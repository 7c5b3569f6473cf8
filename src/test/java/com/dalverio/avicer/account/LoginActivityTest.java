/*
 * Drives password login on LoginActivity from start to finish against the test backend. Each test
 * seeds the accounts with Accounts.fresh(), opens screens through Accounts.open and taps as a user
 * would. It then checks the stored preferences, the toasts, the recorded requests and the screens
 * started. LoginInfo events are gathered in posted, which is registered before each test and
 * unregistered after; Accounts.closeAll() then destroys every screen the test opened. The interest
 * answers built by interests() decide whether a finished login leads on to InterestActivity.
 */
package com.dalverio.avicer.account;

import static com.dalverio.avicer.account.Accounts.click;
import static com.dalverio.avicer.account.Accounts.clickForToast;
import static com.dalverio.avicer.account.Accounts.next;
import static com.dalverio.avicer.account.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.activity.InterestActivity;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.ui.login.RegisterActivity;
import com.dalverio.avicer.utils.SPUtil;
import com.dalverio.avicer.webview.WebActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Password login from LoginActivity, over a screen that opened it. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Collects every LoginInfo posted during one test, in order, so index 0 is the first login
     * event.
     */
    private final Accounts.Posted posted = new Accounts.Posted();

    @Before
    public void setUp() {
        EventBus.getDefault().register(posted);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(posted);
        Accounts.closeAll();
    }

    /** Interest groups with this many picked. */
    private static String interests(int picked) {
        // Builds six interests with the first picked ones selected: interests(4) gives ids 1 to 4
        // with isSelect true and ids 5 and 6 with false. The comma goes before every entry but the
        // first, so the array stays valid JSON.
        StringBuilder subs = new StringBuilder();
        for (int i = 1; i <= 6; i++) {
            subs.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"lableName\":\"i").append(i)
                    .append("\",\"isSelect\":").append(i <= picked).append('}');
        }
        return "{\"title\":\"兴趣\",\"interestExtApp\":[{\"key\":\"航空\",\"interestSubs\":[" + subs + "]}]}";
    }

    private static LoginActivity loginWith(String phone, String password) {
        // Fills the form but does not tap login, so a test can still change the agreement box or
        // tap other controls first.
        LoginActivity login = Accounts.open(LoginActivity.class, null);
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, password);
        return login;
    }

    @Test
    public void passwordLoginStoresTheLoginAndAsksForInterests() {
        Accounts.fresh().api("api/services/app/Interest/GainMyInterest", interests(4));
        // Two screens lie under the login. The request count asserted at the end shows that only
        // the top one, below, asks for interests.
        Accounts.open(WebActivity.class, null);
        WebActivity below = Accounts.open(WebActivity.class, null);
        LoginActivity login = loginWith("13800000000", "abc123");

        click(login, R.id.bt_login);

        // The login screen finishing marks the end of the login, so the stored values read next
        // are final.
        Ui.waitFor(login::isFinishing);
        assertEquals("tok-1", SPUtil.getToken(login));
        assertEquals(1L, SPUtil.getUserId(login));
        assertEquals("13800000000", SPUtil.getString(login, "PhoneNumber"));
        assertEquals(1L, posted.logins.get(0).getUserId());
        // With four of six picked, the screen under the login starts InterestActivity; the next
        // test shows that five picked start nothing.
        assertEquals(InterestActivity.class.getName(), next(below).getComponent().getClassName());
        // The screen the login returns to asks once; the older screen under it does not ask again.
        assertEquals(1, Backend.sent("api/services/app/Interest/GainMyInterest").size());
    }

    @Test
    public void fivePickedInterestsOpenNoInterestScreen() {
        Accounts.fresh().api("api/services/app/Interest/GainMyInterest", interests(5));
        WebActivity below = Accounts.open(WebActivity.class, null);
        LoginActivity login = loginWith("13800000000", "abc123");

        click(login, R.id.bt_login);

        // LOGINTIME being written shows the login has been handled, so the empty start queue
        // checked next is not merely an early read.
        Ui.waitFor(() -> !SPUtil.getString(below, "LOGINTIME").isEmpty());
        assertNull(shadowOf(below).getNextStartedActivity());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        Accounts.fresh();
        // Ann's seeded password is abc123, so the server refuses wrong1.
        LoginActivity login = loginWith("13800000000", "wrong1");

        assertEquals("用户名或密码无效", clickForToast(login, R.id.bt_login));
        assertFalse(login.isFinishing());
        // Nothing was stored, so the token reads as the empty string.
        assertEquals("", SPUtil.getToken(login));
    }

    @Test
    public void aNewUserFindsRegisterOnTheTopBarAndTypesAMaskedPassword() {
        Accounts.fresh();
        LoginActivity login = Accounts.open(LoginActivity.class, null);
        TextView password = login.findViewById(R.id.et_pwd);
        // Masking with TYPE_MASK_VARIATION keeps only the variation bits, which separates the
        // password flag from the text class bits.
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType() & InputType.TYPE_MASK_VARIATION);

        TextView register = login.findViewById(R.id.tvRight);
        assertEquals(View.VISIBLE, register.getVisibility());
        assertEquals("注册", register.getText().toString());
        // It stands at the right edge, clear of the back button.
        assertTrue(register.getLeft() > login.findViewById(R.id.tv_back).getRight());
        // This calls performClick directly; next() then waits until the register screen has been
        // started.
        register.performClick();
        assertEquals(RegisterActivity.class.getName(), next(login).getComponent().getClassName());
    }

    @Test
    public void withoutAgreementNothingIsSent() {
        Accounts.fresh();
        LoginActivity login = loginWith("13800000000", "abc123");
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(false);

        assertEquals("请先同意用户协议及隐私政策", clickForToast(login, R.id.bt_login));
        // No authenticate request reached the backend, so the agreement check happens in the app
        // before anything is sent.
        assertTrue(Backend.sent("api/TokenAuth/Authenticate").isEmpty());
    }
}
