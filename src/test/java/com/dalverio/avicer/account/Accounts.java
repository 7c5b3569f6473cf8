package com.dalverio.avicer.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalverio.avicer.model.login.LoginInfo;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Accounts on the stand-in, and what a user does on an account screen. */
final class Accounts {

    /** Ann (13800000000 / abc123, token "tok-1") and Bob (13700000000); SMS code 123456. */
    static final String USERS = "{\"users\":["
            + "{\"id\":1,\"phoneNumber\":\"13800000000\",\"password\":\"abc123\",\"nickName\":\"Ann\",\"accessToken\":\"tok-1\"},"
            + "{\"id\":2,\"phoneNumber\":\"13700000000\",\"password\":\"bob123\",\"nickName\":\"Bob\"}]}";

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private Accounts() {
    }

    /** Starts a screen as the app does (intent null for none); closeAll() ends it. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /** Destroys the screens a test opened, so that none stays subscribed to later tests' events. */
    static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        OPENED.clear();
    }

    static Data fresh() {
        return Backend.fresh().file("users.json", USERS);
    }

    /** Ann is signed in, as a login stores it. */
    static void signedIn() {
        SPUtil.put(RuntimeEnvironment.getApplication(), "Token", "tok-1");
        SPUtil.put(RuntimeEnvironment.getApplication(), "UserId", 1L);
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Clicks a view and waits for the toast that answers it. */
    static String clickForToast(Activity screen, int id) {
        int before = ShadowToast.shownToastCount();
        screen.findViewById(id).performClick();
        Ui.waitFor(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks a view and runs what it posted (ButterKnife takes the next click only after that). */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen that a screen starts, once it does. */
    static Intent next(Activity screen) {
        Ui.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The LoginInfo events posted (login, or logout with user id 0). */
    public static class Posted {
        final List<LoginInfo> logins = new ArrayList<>();

        @Subscribe
        public void on(LoginInfo info) {
            logins.add(info);
        }
    }
}
