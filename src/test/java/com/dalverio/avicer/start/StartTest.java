/*
 * Covers the app's start. SplashActivity shows a consent dialog on first start and clears the
 * isFirst flag, and it moves on to MainActivity even when GetConfig fails. MainActivity's tests
 * cover its tabs, the start-page ad and pop-up, the version prompt, an unfinished live,
 * back-to-exit, and tab switching by push event or intent extra. setUp gives every test a
 * GetConfig reply. Tests needing other replies add them to the same data folder before building
 * the screen; one test swaps in an empty folder instead.
 */
package com.dalverio.avicer.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.JPushJupmBus;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.activity.MainActivity;
import com.dalverio.avicer.ui.activity.SplashActivity;
import com.dalverio.avicer.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The app's start: consent on first start, GetConfig, then MainActivity with its five tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Data data;

    @Before
    public void setUp() {
        // Every test starts from a new data folder holding only this GetConfig reply; the field
        // keeps it so tests can add more replies.
        data = Backend.fresh().api("api/services/app/ClientConfig/GetConfig", "{\"openRule\":1}");
    }

    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Waits because some dialogs appear only after a background request returns, then returns the
     * newest showing dialog.
     */
    private static Dialog shownDialog() {
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private SplashActivity start() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * Waits for the splash to start its next screen and returns that screen's class name; the
     * intent is taken off the queue, so a second call would wait for another start.
     */
    private static String nextScreen(SplashActivity splash) {
        Ui.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void firstStartAsksConsentAndAgreeingReachesMain() {
        SplashActivity splash = start();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull(consent);
        assertTrue(consent.isShowing());

        consent.findViewById(R.id.bt_right).performClick();

        // The agreement is stored at once: isFirst must read false, with true as the default if it
        // had never been written.
        assertFalse((boolean) SPUtil.get(splash, "isFirst", true));
        assertEquals(MainActivity.class.getName(), nextScreen(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusingFinishesAndTheNextStartAsksAgain() {
        SplashActivity splash = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_left).performClick();
        assertTrue(splash.isFinishing());
        // Refusing must start nothing; ShadowDialog.reset then clears the old dialog so the second
        // start's own dialog is the one checked.
        assertNull(shadowOf(splash).getNextStartedActivity());

        ShadowDialog.reset();
        start();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aLaterStartShowsNoDialog() {
        // With isFirst already false no dialog is made at all, so getLatestDialog stays null.
        SPUtil.put(RuntimeEnvironment.getApplication(), "isFirst", false);
        SplashActivity splash = start();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void aFailedGetConfigStillReachesMain() {
        // A new empty folder drops the GetConfig reply set in setUp, so the config request gets no
        // reply and the splash must still move on.
        Backend.fresh();
        SPUtil.put(RuntimeEnvironment.getApplication(), "isFirst", false);
        assertEquals(MainActivity.class.getName(), nextScreen(start()));
    }

    @Test
    public void eachTabRowShowsItsTab() {
        MainActivity main = main();
        ViewPager pages = main.findViewById(R.id.vp_content);
        assertEquals(5, pages.getAdapter().getCount());
        // rows and pagesShown pair up by index: ll_video shows page 1, ll_question 2, ll_shopping
        // 3, ll_my 4 and ll_home 0, so every click changes the page.
        int[] rows = {R.id.ll_video, R.id.ll_question, R.id.ll_shopping, R.id.ll_my, R.id.ll_home};
        int[] pagesShown = {1, 2, 3, 4, 0};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            // An always-true condition just runs the main looper once, letting a posted page
            // change land before the check.
            Ui.waitFor(() -> true);
            assertEquals(pagesShown[i], pages.getCurrentItem());
        }
    }

    @Test
    public void theCachedStartPageAdShowsUntilSkipped() {
        // AD_INFO is written before main() so the ad is already cached when MainActivity starts.
        SPUtil.put(RuntimeEnvironment.getApplication(), "AD_INFO", "{\"imageUrl\":\"\",\"showRules\":1}");
        MainActivity main = main();
        View ad = main.findViewById(R.id.rl_ad);
        TextView skip = main.findViewById(R.id.tv_time);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals("5S | 跳过", skip.getText().toString());

        // Tapping skip must hide the ad at once, without the countdown running out.
        skip.performClick();
        assertEquals(View.GONE, ad.getVisibility());
    }

    @Test
    public void theAdvertPopUpShowsInsideItsWindowAndCloses() {
        // beginTime and endTime are in seconds: from 60 seconds ago to an hour from now, so the
        // pop-up falls inside its window.
        long now = System.currentTimeMillis() / 1000;
        data.api("api/services/app/Advert/GetAdvert", "{\"indexPopup\":{\"imageUrl\":\"\",\"showRules\":1,"
                + "\"beginTime\":" + (now - 60) + ",\"endTime\":" + (now + 3600) + "}}");
        MainActivity main = main();
        View popUp = main.findViewById(R.id.ll_ad);
        Ui.waitFor(() -> popUp.getVisibility() == View.VISIBLE);

        main.findViewById(R.id.iv_ad_close).performClick();
        assertEquals(View.GONE, popUp.getVisibility());
    }

    @Test
    public void aNewerVersionPromptsOnceInNoticeModeOne() {
        data.api("api/services/app/AppVersion/GetLastest",
                "{\"version\":123,\"notice\":1,\"isForce\":false,\"remark\":\"修复已知问题\"}");
        main();
        assertTrue(Ui.text(shownDialog().getWindow().getDecorView()).contains("修复已知问题"));

        // The second start must send GetLastest again yet show no dialog; await allows 300 ms for
        // one to appear after that second request.
        ShadowDialog.reset();
        main();
        Ui.waitFor(() -> Backend.sent("api/services/app/AppVersion/GetLastest").size() == 2);
        Ui.await(() -> ShadowDialog.getLatestDialog() != null, 300);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anUnfinishedLiveCanBeEnded() {
        // The live/check reply carries id 9, which the end request must send back.
        data.app("live/check", "{\"id\":\"9\"}");
        main();
        Dialog resume = shownDialog();
        assertTrue(Ui.text(resume.getWindow().getDecorView()).contains("继续直播"));

        // bt_left is the choice that ends the live instead of resuming it; the end request goes
        // out asynchronously, hence the wait.
        resume.findViewById(R.id.bt_left).performClick();
        Ui.waitFor(() -> Backend.sent("app/live/end").size() == 1);
        assertTrue(Backend.sent("app/live/end").get(0).contains("\"9\""));
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = main();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the toast; the second, right after it, finishes the
        // activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aPushJumpAndTheMainTabExtraSwitchTabs() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pages = controller.get().findViewById(R.id.vp_content);
        // Posting JPushJupmBus(2) on the default bus selects page 3; the mainTab extra question,
        // through newIntent on the same controller, selects page 2.
        EventBus.getDefault().post(new JPushJupmBus(2));
        assertEquals(3, pages.getCurrentItem());

        controller.newIntent(new Intent().putExtra("mainTab", "question"));
        assertEquals(2, pages.getCurrentItem());
    }
}
