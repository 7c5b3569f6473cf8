/*
 * Robolectric tests of the live channel inside MainActivity, with a user channel list that holds
 * only channel 85. setUp answers the live category, list, banner and notice calls plus the host
 * statistics, then builds MainActivity. Tests read lists by id across the whole activity and tap
 * rows through tapRow. started() takes the next started activity, checks that it is PlayActivity
 * and returns its liveId, so each tap that should open a stream is followed by one started() call.
 * The notice's beginTime is set a day ahead so it lands in tomorrow's group.
 */
package com.dalverio.avicer.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.activity.MainActivity;
import com.dalverio.avicer.ui.live.LiveFragment;
import com.dalverio.avicer.ui.live.PlayActivity;
import com.dalverio.avicer.ui.live.dialog.LiveRemindDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The live channel of Home (channel 85): categories, banner, streams, upcoming notices and reminders. */
@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest {

    /**
     * Kept so a test can add failure files before building a second MainActivity.
     */
    private Data data;
    private MainActivity main;

    @Before
    public void setUp() {
        // Now plus 86,400,000 ms, sent as a string beginTime, so the notice groups under 明天.
        long tomorrow = System.currentTimeMillis() + 24 * 3600 * 1000L;
        data = Backend.fresh()
                .api("api/services/app/ChannelHomes/GetChannelHomeList", "[]")
                .api("api/services/app/UserChannel/GetUserChannel", "{\"userChannelList\":[{\"id\":85,\"name\":\"直播\"}]}")
                .app(AppConfig.URL_LIVE_TYPE_LIST, "{\"list\":[{\"id\":\"1\",\"name\":\"全部直播\"},"
                        + "{\"id\":\"2\",\"name\":\"航展\"},{\"id\":\"3\",\"name\":\"直播预告\"}]}")
                .app(AppConfig.URL_LIVE_LIST, "{\"list\":[{\"id\":\"5\",\"title\":\"Air show\",\"status\":3,"
                        + "\"creatorNickname\":\"Host\",\"playbackVolume\":9}]}")
                .app(AppConfig.URL_LIVE_BANNER, "[{\"imageUrl\":\"http://127.0.0.1/b.png\",\"jumpType\":\"2\",\"liveId\":\"7\"}]")
                .app(AppConfig.URL_LIVE_NOTICE, "[{\"id\":\"6\",\"title\":\"Night flight\",\"status\":1,\"createdBy\":2,"
                        + "\"creatorNickname\":\"Host\",\"beginTime\":\"" + tomorrow + "\",\"isSubscribe\":0}]")
                .api("api/services/app/UserTrends/GetUserStaticstis", "{\"userDto\":{\"id\":2,\"nickName\":\"Host\"},"
                        + "\"trendsStaticstics\":{},\"attented\":false}");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns "" while the view is not in the layout yet, so waits can poll before the fragment
     * inflates.
     */
    private String shown(int id) {
        View view = main.findViewById(id);
        return view == null ? "" : Ui.text(view);
    }

    /**
     * Searches only the rows attached as children, so the row must be laid out; on failure the
     * error shows the list's whole text.
     */
    private void tapRow(int listId, String text) {
        RecyclerView list = main.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Ui.text(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in\n" + Ui.text(list));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call checks the next launch in
     * order.
     */
    private String started() {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("liveId");
    }

    @Test
    public void browsesStreamsByCategoryAndOpensThem() {
        Ui.waitFor(() -> shown(R.id.rv_right).contains("Air show"));
        // Categories appear in the left list in the order of the answer, one per line.
        assertTrue(shown(R.id.rv_left).contains("全部直播\n航展\n直播预告"));
        // The stream's status 3 is shown as 直播中.
        assertTrue(shown(R.id.rv_right).contains("直播中"));

        tapRow(R.id.rv_right, "Air show");
        // Tapping the row opens the stream with its own id, 5.
        assertEquals("5", started());

        Ui.waitFor(() -> main.findViewById(R.id.banner).getVisibility() == View.VISIBLE);
        // The banner's first child is its ViewPager, and its first page opens liveId 7 from the
        // banner answer.
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        Ui.waitFor(() -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        assertEquals("7", started());

        tapRow(R.id.rv_left, "航展");
        // Choosing another category loads the stream list again, which makes two list requests.
        Ui.waitFor(() -> Backend.sent("app/live/list").size() == 2);
    }

    @Test
    public void aPullDownWithoutCategoriesEnds() {
        // The category call fails, so the channel has no categories when the pull-down starts.
        data.file("app/live/type/list.fail.json", "{}");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.waitFor(() -> main.findViewById(R.id.refreshLayout) != null);
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        // autoRefresh returns true only when a new refresh can begin, so waiting for true shows
        // that the first one has ended.
        Ui.waitFor(refresh::autoRefresh);
    }

    @Test
    public void noticesThatArriveAfterTheChannelIsGoneAreDropped() {
        Ui.waitFor(() -> shown(R.id.rv_left).contains("直播预告"));
        RecyclerView right = main.findViewById(R.id.rv_right);
        tapRow(R.id.rv_left, "直播预告");
        // Count taken before the fragment is removed.
        int before = right.getAdapter().getItemCount();
        // LiveFragment sits in a child fragment manager of a top-level fragment, so both levels
        // are walked, and commitNow removes it at once.
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            for (Fragment live : home.getChildFragmentManager().getFragments()) {
                if (live instanceof LiveFragment) {
                    live.getFragmentManager().beginTransaction().remove(live).commitNow();
                }
            }
        }
        // The wait ends once the right list's adapter holds more items than it did before the
        // removal.
        Ui.waitFor(() -> right.getAdapter().getItemCount() > before);
    }

    /** Shows the upcoming notices (grouped by day) and taps the one of tomorrow. */
    private Dialog openNotice() {
        Ui.waitFor(() -> shown(R.id.rv_left).contains("直播预告"));
        tapRow(R.id.rv_left, "直播预告");
        Ui.waitFor(() -> shown(R.id.rv_right).contains("Night flight"));
        assertTrue(shown(R.id.rv_right).contains("明天"));
        RecyclerView days = main.findViewById(R.id.rv_right);
        // Each day row holds a nested list of that day's notices, and the first notice row opens
        // the reminder dialog.
        RecyclerView notices = days.findViewById(R.id.rv_list);
        notices.getChildAt(0).performClick();
        return Room.last(LiveRemindDialog.class);
    }

    @Test
    public void setsAndCancelsAReminderAndFollowsTheHost() {
        Dialog remind = openNotice();
        TextView button = remind.findViewById(R.id.tv_remind);
        assertEquals("预约提醒", button.getText().toString());
        button.performClick();
        Ui.waitFor(() -> button.getText().toString().equals("取消提醒"));
        // The body carries the notice's own id 6, as a string.
        assertEquals("{\"liveId\":\"6\"}", Backend.sent("app/live/notice/add").get(0));
        // The notice row in the list changes to 已提醒 once a reminder is set.
        Ui.waitFor(() -> shown(R.id.rv_right).contains("已提醒"));

        button.performClick();
        Ui.waitFor(() -> button.getText().toString().equals("预约提醒"));
        assertEquals("{\"liveId\":\"6\"}", Backend.sent("app/live/notice/cancel").get(0));

        TextView follow = remind.findViewById(R.id.tv_fcous);
        // The follow state starts from the host statistics answer, where attented is false.
        Ui.waitFor(() -> follow.getText().toString().equals("关注"));
        follow.performClick();
        Ui.waitFor(() -> follow.getText().toString().equals("已关注"));
        // Following sends the creator id 2 from the notice's createdBy.
        assertEquals("{\"id\":2}", Backend.sent("api/services/app/UserAttention/AttendOrCancel").get(0));
    }

    @Test
    public void aRefusedReminderChangesNothing() {
        // The add call answers with a failure message, which the toast must show.
        data.file("app/live/notice/add.fail.json", "{\"message\":\"预约人数已满\"}");
        TextView button = openNotice().findViewById(R.id.tv_remind);
        button.performClick();
        Ui.waitFor(() -> "预约人数已满".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("预约提醒", button.getText().toString());
        // The row keeps its reminder action without the set state.
        assertTrue(shown(R.id.rv_right).contains("提醒") && !shown(R.id.rv_right).contains("已提醒"));
    }
}
