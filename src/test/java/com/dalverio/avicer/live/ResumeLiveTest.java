/*
 * Checks that a live left in status 3 is offered again in a dialog when MainActivity starts, and
 * that confirming it launches PushActivity with that live's id.
 */
package com.dalverio.avicer.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.activity.MainActivity;
import com.dalverio.avicer.ui.live.PushActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A live the host left unfinished is offered again when the app starts; resuming opens the push screen on
 * it (ending it is start/StartTest's).
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeLiveTest {

    @Test
    public void resumesTheLive() {
        // The live check answers with live 5 in status 3, which is the case where the resume
        // prompt appears.
        Backend.fresh().app(AppConfig.URL_LIVE_CHECK, "{\"id\":\"5\",\"title\":\"Air show\",\"status\":3}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.waitFor(() -> Room.saying("继续直播") != null);

        // bt_right is the confirm button. It is expected to start PushActivity and pass "5" under
        // the "id" extra.
        Room.saying("继续直播").findViewById(R.id.bt_right).performClick();
        Intent push = shadowOf(main).getNextStartedActivity();
        assertEquals(PushActivity.class.getName(), push.getComponent().getClassName());
        assertEquals("5", push.getStringExtra("id"));
    }
}
