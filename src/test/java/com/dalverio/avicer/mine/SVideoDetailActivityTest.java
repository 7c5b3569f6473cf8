/*
 * Follows a short video from the mini-video tab of a user's list into the detail player. Two trend
 * items of itemType 6 are served, and tapping the first passes its position. The detail screen
 * must then show its text and praise count and report one view with its itemId. An upward fling
 * moves to the second item, which must be shown and reported as a second view.
 */
package com.dalverio.avicer.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.mine.fragment.TabDynamicVideoFragment;
import com.dalverio.avicer.ui.svideo.SVideoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A short video opened from my list: its text and counts, one view counted, a fling to the next. */
@RunWith(RobolectricTestRunner.class)
public class SVideoDetailActivityTest {

    /**
     * Endpoint that records a view; the test counts requests sent to it.
     */
    private static final String COUNT = "api/services/app/MiniVideo/AddMiniVideoCount";

    @Test
    public void playsTheTappedVideoAndFlingsToTheNext() {
        Me.signIn();
        // The ids 21 and 22 differ from the itemIds 4 and 5, so the view reports below show the
        // itemId is sent, not id.
        Backend.fresh().api("api/services/app/UserTrends/GetUserTrends", "{\"items\":["
                + "{\"id\":21,\"itemId\":4,\"itemType\":6,\"pageViews\":88,\"praiseCount\":3,\"status\":1,"
                + "\"content\":\"云上日出\",\"coverImages\":[\"a.jpg\"],\"videoPath\":\"http://127.0.0.1/v/4.mp4\"},"
                + "{\"id\":22,\"itemId\":5,\"itemType\":6,\"pageViews\":99,\"status\":0,"
                + "\"content\":\"夜航\",\"coverImages\":[\"b.jpg\"],\"videoPath\":\"http://127.0.0.1/v/5.mp4\"}]}");
        // The tab is created with 6, the itemType both served items carry.
        Host host = Host.show(TabDynamicVideoFragment.newInstance(6, Me.ID));
        Me.waitShows(host, "88");
        Me.clickRow(host, "88");
        Intent open = shadowOf(host).getNextStartedActivity();
        // 0 is the index of the tapped first item; the -1 default would show the extra was
        // missing.
        assertEquals(0, open.getIntExtra("curPos", -1));

        SVideoDetailActivity a = Robolectric.buildActivity(SVideoDetailActivity.class, open).setup().get();
        Me.waitShows(a, "云上日出", "3赞");
        Ui.waitFor(() -> !Backend.sent(COUNT).isEmpty());
        // 4 is the first item's itemId.
        assertTrue(Backend.sent(COUNT).get(0).contains("\"id\":4"));

        long t = SystemClock.uptimeMillis();
        // Down at y 800, move to 600, up at 300 within 20 ms: a 500 px upward swipe the screen
        // must treat as going to the next item.
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 800, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 600, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 200, 300, 0));
        Me.waitShows(a, "夜航");
        // Exactly two view reports are expected, the second for itemId 5.
        Ui.waitFor(() -> Backend.sent(COUNT).size() == 2);
        assertTrue(Backend.sent(COUNT).get(1).contains("\"id\":5"));
    }
}
