/*
 * Tests external login on LoginActivity: QQ through ShareSDK's platform database, and WeChat
 * through its SDK's message channel into the app's WXEntryActivity. A QQ account imported into the
 * platform database plays a user who authorised; with none imported, the sign-in fails before any
 * request. A first external login that the backend does not know leads to BingTelActivity to bind
 * a phone, after which the same external id logs in directly. tearDown removes the QQ account so
 * that no test inherits another's authorisation.
 */
package com.dalverio.avicer.account;

import static com.dalverio.avicer.account.Accounts.click;
import static com.dalverio.avicer.account.Accounts.clickForToast;
import static com.dalverio.avicer.account.Accounts.next;
import static com.dalverio.avicer.account.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.widget.CheckBox;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.login.BingTelActivity;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.utils.SPUtil;
import com.dalverio.avicer.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** QQ (ShareSDK stand-in) and WeChat (its SDK) login, and binding a phone to a new external login. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    /**
     * Gathers LoginInfo events; it is registered in setUp and unregistered in tearDown.
     */
    private final Accounts.Posted posted = new Accounts.Posted();
    private LoginActivity login;

    @Before
    public void setUp() {
        EventBus.getDefault().register(posted);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(posted);
        // aQqSignInThatFailsSendsNothing depends on no QQ account being left over from another
        // test.
        ShareSDK.getPlatform(QQ.NAME).getDb().removeAccount();
        Accounts.closeAll();
    }

    private void openLogin() {
        // Opens a login screen with the agreement box ticked and keeps it in the login field for
        // the test to tap.
        login = Accounts.open(LoginActivity.class, null);
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
    }

    @Test
    public void aNewQqLoginBindsAPhoneThenLogsInDirectly() {
        Accounts.fresh();
        // The imported token and user id play the authorised QQ account; qq-7 is the providerKey
        // sent to ExternalAuthenticate.
        ShareSDK.getPlatform(QQ.NAME).getDb().importData("{\"token\":\"qq-token\",\"userID\":\"qq-7\"}");
        openLogin();

        click(login, R.id.ll_qq);
        Intent bind = next(login);
        assertEquals(BingTelActivity.class.getName(), bind.getComponent().getClassName());
        // The bind screen is given a registeId extra; only its presence is checked.
        assertNotNull(bind.getStringExtra("registeId"));
        assertTrue(Backend.sent("api/TokenAuth/ExternalAuthenticate").get(0).contains("\"providerKey\":\"qq-7\""));

        BingTelActivity screen = Accounts.open(BingTelActivity.class, bind);
        type(screen, R.id.et_phone, "13800000000");
        assertEquals("验证码已发送", clickForToast(screen, R.id.tv_get_code));
        type(screen, R.id.et_sms, "123456");
        assertEquals("绑定成功！", clickForToast(screen, R.id.bt_login));
        assertTrue(screen.isFinishing());
        // Binding Ann's phone logs in as Ann, with her seeded token and user id 1.
        assertEquals("tok-1", SPUtil.getToken(screen));
        assertEquals(1L, posted.logins.get(0).getUserId());

        // Clearing the stored login and tapping QQ again shows that qq-7 is now linked to Ann, so
        // this second tap logs in directly.
        SPUtil.clear(login);
        assertEquals("登录成功", clickForToast(login, R.id.ll_qq));
        assertEquals("tok-1", SPUtil.getToken(login));
    }

    @Test
    public void aQqSignInThatFailsSendsNothing() {
        Accounts.fresh();
        openLogin();

        // Nothing was imported into the QQ database, so authorisation fails at once.
        assertEquals("授权失败", clickForToast(login, R.id.ll_qq));
        assertTrue(Backend.sent("api/TokenAuth/ExternalAuthenticate").isEmpty());
    }

    @Test
    public void aKnownWeChatLoginLogsIn() {
        // Only user 3 exists, and it is already linked to the WeChat code wx-code, so the answer
        // logs in without a bind step.
        Backend.fresh().file("users.json", "{\"users\":[{\"id\":3,\"phoneNumber\":\"13600000000\","
                + "\"accessToken\":\"tok-3\",\"logins\":{\"WeChat\":\"wx-code\"}}]}");
        tapWeChatWithWeChatInstalled();

        // WeChat answers the SendAuth request through the app's .wxapi.WXEntryActivity.
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 is success; the code must match the seeded link, wx-code.
        resp.errCode = 0;
        resp.code = "wx-code";
        resp.state = "avic_wx_login";
        Intent answer = weChatAnswers(resp);
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Accounts.open(WXEntryActivity.class, answer);

        // The login screen finishes once WXEntryActivity has passed the answer on; user 3's token
        // and id are then stored.
        Ui.waitFor(login::isFinishing);
        assertEquals("tok-3", SPUtil.getToken(login));
        assertEquals(3L, SPUtil.getUserId(login));
        assertTrue(Backend.sent("api/TokenAuth/ExternalAuthenticate").get(0).contains("\"providerAccessCode\":\"wx-code\""));
    }

    @Test
    public void aWeChatSignInThatFailsEndsTheWait() {
        Accounts.fresh();
        tapWeChatWithWeChatInstalled();
        // The latest dialog after the tap is the wait shown while WeChat is asked.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());

        // WeChat answers with a general error (errCode -1), not a cancel or a refusal.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = -1;
        resp.state = "avic_wx_login";
        Accounts.open(WXEntryActivity.class, weChatAnswers(resp));

        // The failed answer must dismiss that wait even though no login happens.
        Ui.waitFor(() -> !wait.isShowing());
    }

    /** Installs WeChat on the device, opens the login screen and taps its WeChat button. */
    private void tapWeChatWithWeChatInstalled() {
        // Installing a package named com.tencent.mm makes WeChat appear installed on the device.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        openLogin();
        click(login, R.id.ll_wx);
    }

    /** WeChat sends its answer to the app; returns the intent that starts the app's WXEntryActivity. */
    private static Intent weChatAnswers(SendAuth.Resp resp) {
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // The send starts an activity from the application context; the application's shadow holds
        // that intent, and the caller opens it itself.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
