/*
 * Tests how http.Callback handles failures when a request runs through a screen's execute(), with
 * a WebActivity as host. setUp saves a token and user id and registers a Posted subscriber on the
 * default EventBus so posted LoginInfo events can be seen; tearDown unregisters it so later tests
 * do not post into this instance. Each test gives execute() either a real API call or a ready-made
 * Flowable. It then checks toasts, saved values, the next started activity and the succeeded flag.
 */
package com.dalverio.avicer.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalverio.avicer.model.login.LoginInfo;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.SPUtil;
import com.dalverio.avicer.webview.WebActivity;
import com.google.gson.JsonObject;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.HttpException;
import retrofit2.Response;

/** http.Callback's error rules, as a screen's execute() joins them. */
@RunWith(RobolectricTestRunner.class)
public class CallbackRulesTest {

    public static class Posted {
        final List<LoginInfo> logins = new ArrayList<>();

        @Subscribe
        public void on(LoginInfo info) {
            logins.add(info);
        }
    }

    private final Posted posted = new Posted();
    private WebActivity screen;
    /**
     * Set only by the callback's onSuccess, so it stays false whenever an error path takes the
     * result.
     */
    private boolean succeeded;

    @Before
    public void setUp() {
        Backend.fresh();
        EventBus.getDefault().register(posted);
        screen = Robolectric.buildActivity(WebActivity.class).setup().get();
        // Saved values that the token-error test expects to be cleared and the 502 test expects to
        // stay.
        SPUtil.put(screen, "Token", "expired-token");
        SPUtil.put(screen, "UserId", 7L);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(posted);
    }

    /**
     * A callback bound to the screen that only records success, so every failure path seen is the
     * base Callback's own.
     */
    private Callback<Object> callback() {
        return new Callback<Object>(screen) {
            @Override
            protected void onSuccess(Object o) {
                succeeded = true;
            }
        };
    }

    @Test
    public void aTokenErrorFromTheServerClearsTheLoginAndOpensLogin() {
        // The stand-in refuses a profile change from an unknown token with 401 "当前用户没有登录到系统！".
        screen.execute(screen.getApi().ChangePassword(screen.createParams(new JsonObject())), callback());

        Ui.waitFor(() -> !posted.logins.isEmpty());
        // The posted login carries user id 0, the signed-out value that the saved user id also
        // returns to.
        assertEquals(0L, posted.logins.get(0).getUserId());
        assertEquals("", SPUtil.getToken(screen));
        assertEquals(0L, SPUtil.getUserId(screen));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("没有登录"));
    }

    @Test
    public void aBadGatewayShowsNothing() {
        HttpException badGateway = new HttpException(Response.error(502,
                ResponseBody.create(MediaType.parse("text/html"), "<html>502</html>")));
        // Flowable.error hands the 502 HttpException straight to the call chain, with no network
        // request.
        screen.execute(Flowable.error(badGateway), callback());
        // Runs the main looper's queued work so the error reaches the callback before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The loading dialog that the request showed is hidden again.
        Ui.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // A 502 shows no toast and keeps the saved token, unlike the 401 case above.
        assertNull(ShadowToast.getLatestToast());
        assertEquals("expired-token", SPUtil.getToken(screen));
        assertTrue(!succeeded);
    }

    @Test
    public void aFailedResultReachesTheScreenAsItsMessage() {
        // A result with success false is delivered as a normal item, not as an error, so the
        // callback must inspect it.
        AjaxResult<Object> failed = JsonUtil.fromJson(
                "{\"success\":false,\"error\":{\"message\":\"余额不足\",\"details\":\"\"}}", AjaxResult.class);
        screen.execute(Flowable.just(failed), callback());

        Ui.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast is exactly the error's message, with nothing added.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertTrue(!succeeded);
    }
}
