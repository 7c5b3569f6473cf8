/*
 * Goes through setting the wallet password. WalletPasswordActivity sends an SMS on opening, checks
 * the typed code with CheckSms and starts WalletPasswordSetActivity with that code. The set screen
 * is entered twice: first with the new password, then, from the intent it starts, with the
 * confirmation. A mismatch shows a toast; a match sends WalletChangePassword with both code and
 * password. setUp stores the phone number and the SendSms reply every test needs, and each test
 * adds its own CheckSms reply.
 */
package com.dalverio.avicer.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.MyApp;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.mine.wallet.WalletPasswordActivity;
import com.dalverio.avicer.ui.mine.wallet.WalletPasswordSetActivity;
import com.dalverio.avicer.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The pay password: an SMS code, then the password twice. */
@RunWith(RobolectricTestRunner.class)
public class WalletPasswordActivityTest {

    private static final String W = "api/services/app/WalletH5/";
    private Data data;

    @Before
    public void setUp() {
        Me.signIn();
        // The stored number is the one the screen shows masked as 138****0000.
        SPUtil.put(MyApp.getContext(), "PhoneNumber", "13800000000");
        data = Backend.fresh().api(W + "SendSms", "true");
    }

    /**
     * Builds a set screen from the given intent, types the password into its et_code field and
     * taps ok; the same intent can be used again for a second try.
     */
    private static WalletPasswordSetActivity enter(Intent intent, String password) {
        WalletPasswordSetActivity a = Robolectric.buildActivity(WalletPasswordSetActivity.class, intent).setup().get();
        Me.edit(a.findViewById(R.id.et_code)).setText(password);
        Me.click(a, R.id.tv_ok);
        return a;
    }

    @Test
    public void setsThePasswordWithTheSmsCode() {
        data.api(W + "CheckSms", "true").api(W + "WalletChangePassword", "true");
        WalletPasswordActivity a = Robolectric.buildActivity(WalletPasswordActivity.class).setup().get();
        Me.waitShows(a, "138****0000");
        Ui.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        Me.edit(a.findViewById(R.id.et_code)).setText("654321");
        // Only the code is typed and no button is tapped, so the test waits for the CheckSms
        // answer to start the next screen.
        Ui.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent first = shadowOf(a).getNextStartedActivity();
        assertEquals("654321", first.getStringExtra("code"));

        WalletPasswordSetActivity set = enter(first, "112233");
        // The first entry starts the confirming screen; its intent is kept so both the wrong and
        // the right confirmation are built from it.
        Intent again = shadowOf(set).getNextStartedActivity();
        WalletPasswordSetActivity wrong = enter(again, "445566");
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // Reusing again gives a new confirming screen with the same extras after the mismatch.
        WalletPasswordSetActivity confirm = enter(again, "112233");
        Ui.waitFor(confirm::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        String sent = Backend.sent(W + "WalletChangePassword").get(0);
        assertTrue(sent, sent.contains("\"smsCode\":\"654321\"") && sent.contains("\"newPassWord\":\"112233\""));
        // Success must finish every screen of the flow, including the one that saw the mismatch.
        assertTrue(a.isFinishing() && set.isFinishing() && wrong.isFinishing());
    }

    @Test
    public void aWrongCodeIsRefused() {
        // A false CheckSms reply must lead to the wrong-code toast instead of a started set
        // screen.
        data.api(W + "CheckSms", "false");
        WalletPasswordActivity a = Robolectric.buildActivity(WalletPasswordActivity.class).setup().get();
        Me.edit(a.findViewById(R.id.et_code)).setText("000000");
        Ui.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
