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

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.activity.MainActivity;
import com.dalverio.avicer.ui.activity.SplashActivity;
import com.dalverio.avicer.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The app's start: consent on first start, GetConfig, then MainActivity with its five tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Backend.fresh().api("api/services/app/ClientConfig/GetConfig", "{\"openRule\":1}");
    }

    private SplashActivity start() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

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

        assertFalse((boolean) SPUtil.get(splash, "isFirst", true));
        assertEquals(MainActivity.class.getName(), nextScreen(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusingFinishesAndTheNextStartAsksAgain() {
        SplashActivity splash = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_left).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        ShadowDialog.reset();
        start();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aLaterStartShowsNoDialog() {
        SPUtil.put(RuntimeEnvironment.getApplication(), "isFirst", false);
        SplashActivity splash = start();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void aFailedGetConfigStillReachesMain() {
        Backend.fresh();
        SPUtil.put(RuntimeEnvironment.getApplication(), "isFirst", false);
        assertEquals(MainActivity.class.getName(), nextScreen(start()));
    }

    @Test
    public void eachTabRowShowsItsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pages = main.findViewById(R.id.vp_content);
        assertEquals(5, pages.getAdapter().getCount());
        int[] rows = {R.id.ll_video, R.id.ll_question, R.id.ll_shopping, R.id.ll_my, R.id.ll_home};
        int[] pagesShown = {1, 2, 3, 4, 0};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            Ui.waitFor(() -> true);
            assertEquals(pagesShown[i], pages.getCurrentItem());
        }
    }
}
