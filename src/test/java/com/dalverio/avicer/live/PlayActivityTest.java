/*
 * Robolectric tests of PlayActivity watching live stream 5, hosted by user 2. setUp answers the
 * live info, the viewer check and the host statistics, provides users.json from Room.USERS and
 * saves a viewer token with user id 1. open() builds the screen and waits until the host's name
 * shows, and tearDown destroys any controller still set so the screen does not carry into the next
 * test. Tests drive chat through Room as the host, or through the comment sheet as the viewer.
 * They check sent bodies, toasts, dialogs and whether the screen is finishing.
 */
package com.dalverio.avicer.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.live.PlayActivity;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.ui.mine.activity.DynamicActivity;
import com.dalverio.avicer.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Watching a live stream: stream info, chat both ways, online count, live end, follow, share, host. */
@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    private Data data;
    /**
     * Kept so tearDown can destroy the screen; a test that destroys it itself sets this to null.
     */
    private ActivityController<PlayActivity> controller;
    private PlayActivity screen;

    @Before
    public void setUp() {
        data = Backend.fresh()
                .file("users.json", Room.USERS)
                .app(AppConfig.URL_LIVE_INFO, "{\"id\":\"5\",\"title\":\"Air show\",\"status\":3,\"createdBy\":2,"
                        + "\"pullUrl\":\"rtmp://127.0.0.1/live/5\"}")
                .app(AppConfig.URL_LIVE_CHECK_USER, "{\"isInBlackList\":false,\"isItForbidden\":false}")
                .api("api/services/app/UserTrends/GetUserStaticstis", "{\"userDto\":{\"id\":2,\"nickName\":\"Host\","
                        + "\"authorInfo\":{\"following\":false}},\"trendsStaticstics\":{\"fansCount\":12}}");
        SPUtil.put(RuntimeEnvironment.getApplication(), "Token", "viewer");
        SPUtil.put(RuntimeEnvironment.getApplication(), "UserId", 1L);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
    }

    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class).putExtra("liveId", "5");
        controller = Robolectric.buildActivity(PlayActivity.class, intent).setup();
        screen = controller.get();
        // The author name comes from the host statistics answer, so "Host" showing means the host
        // details have loaded.
        Ui.waitFor(() -> text(R.id.tv_author).equals("Host"));
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private String chat() {
        return Ui.text(screen.findViewById(R.id.rv_comment));
    }

    /**
     * Opens the comment sheet from the comment bar, types the content and taps send, returning the
     * sheet so a test can check whether it closed.
     */
    private Dialog comment(String content) {
        screen.findViewById(R.id.tv_comment).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_content)).setText(content);
        sheet.findViewById(R.id.tv_send).performClick();
        return sheet;
    }

    @Test
    public void showsTheStreamItsChatAndItsEnd() {
        open();
        // Built from the answer's fansCount 12.
        assertEquals("12粉丝", text(R.id.tv_fans_amount));
        // The watch count has to reach one, this viewer.
        Room.beatUntil(() -> text(R.id.tv_watch_count).equals("1人观看"));

        Room.sendAs("host", "{\"contentType\":\"text\",\"content\":\"welcome\"}");
        // A host message shows in the chat prefixed by the host's name.
        Ui.waitFor(() -> chat().contains("Host: welcome"));

        Dialog sheet = comment("hello all");
        Ui.waitFor(() -> chat().contains("Ann: hello all"));
        // The text first goes to the forbidden-words check with the live id.
        assertEquals("{\"liveId\":\"5\",\"content\":\"hello all\"}", Backend.sent("app/live/forbidden/words").get(0));
        // The sheet closes once the comment has gone through.
        Ui.waitFor(() -> !sheet.isShowing());

        // A liveEnd chat type brings up the end dialog, and confirming it finishes the screen.
        Room.sendAs("host", "{\"chatType\":\"liveEnd\",\"content\":\"liveEnd\"}");
        Ui.waitFor(() -> Room.saying("直播已经结束") != null);
        Room.saying("直播已经结束").findViewById(R.id.bt_right).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aCommentIsCheckedBeforeItIsSent() {
        // The word check answers with a failure message.
        data.file("app/live/forbidden/words.fail.json", "{\"message\":\"内容含有屏蔽词\"}");
        open();
        // Waits until the chat channel subscription is sent, so the room is ready before
        // commenting.
        Ui.waitFor(() -> !Backend.sent("api/services/app/Chat/SubscrChannel").isEmpty());

        // Content of only spaces is refused with a toast, and no check request is sent.
        comment("   ");
        assertEquals("评价的内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.sent("app/live/forbidden/words").isEmpty());

        Dialog sheet = comment("bad word");
        Ui.waitFor(() -> "内容含有屏蔽词".equals(ShadowToast.getTextOfLatestToast()));
        // A refused check sends nothing to the channel and leaves the sheet open.
        assertTrue(Backend.sent("api/services/app/Chat/SendChannelMessage").isEmpty());
        assertTrue(sheet.isShowing());
    }

    @Test
    public void aGuestIsAskedToLogIn() {
        // An empty token and user id 0 make the viewer a guest, so the comment bar opens login
        // instead of the sheet.
        SPUtil.put(RuntimeEnvironment.getApplication(), "Token", "");
        SPUtil.put(RuntimeEnvironment.getApplication(), "UserId", 0L);
        open();
        screen.findViewById(R.id.tv_comment).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMutedViewerCannotComment() {
        // isItForbidden true marks this viewer as muted.
        data.app(AppConfig.URL_LIVE_CHECK_USER, "{\"isInBlackList\":false,\"isItForbidden\":true}");
        open();

        // tapped until the status check has answered
        Ui.waitFor(() -> {
            screen.findViewById(R.id.tv_comment).performClick();
            return Room.saying("你已经被管理员禁言") != null;
        });
        Room.saying("你已经被管理员禁言").findViewById(R.id.bt_right).performClick();
        // After the dialog is confirmed, the video view shows and the viewer keeps watching.
        Ui.waitFor(() -> screen.findViewById(R.id.video_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aBlacklistedViewerIsSentOut() {
        // isInBlackList true brings up a dialog whose confirmation finishes the screen.
        data.app(AppConfig.URL_LIVE_CHECK_USER, "{\"isInBlackList\":true,\"isItForbidden\":false}");
        open();
        Ui.waitFor(() -> Room.saying("你已经被拉黑，请退出直播间") != null);
        Room.saying("你已经被拉黑，请退出直播间").findViewById(R.id.bt_right).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void followsSharesAndOpensTheHost() {
        open();
        screen.findViewById(R.id.bt_focus).performClick();
        Ui.waitFor(() -> text(R.id.bt_focus).equals("已关注"));
        assertEquals("{\"id\":2}", Backend.sent("api/services/app/UserAttention/AttendOrCancel").get(0));

        // The share info is answered only now, just before the share tap.
        data.api("api/services/app/Share/GainShareInfo", "{\"title\":\"Air show\",\"link\":\"http://127.0.0.1/s/5\"}");
        screen.findViewById(R.id.iv_share).performClick();
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.gv_share) != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The share request carries infoType 10 and the live id "5" as a string.
        assertEquals("{\"infoType\":10,\"infoId\":\"5\"}", Backend.sent("api/services/app/Share/GainShareInfo").get(0));

        screen.findViewById(R.id.tv_author).performClick();
        Intent host = shadowOf(screen).getNextStartedActivity();
        assertEquals(DynamicActivity.class.getName(), host.getComponent().getClassName());
        // Tapping the host's name opens DynamicActivity with otherUserId 2 as an int extra.
        assertEquals(2, host.getIntExtra("otherUserId", 0));
    }

    @Test
    public void followWaitsForTheHostsDetails() {
        // Registers an answer under the .fail name of the host statistics path, so the host
        // details do not arrive.
        data.api("api/services/app/UserTrends/GetUserStaticstis.fail", "{}");
        controller = Robolectric.buildActivity(PlayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class).putExtra("liveId", "5")).setup();
        screen = controller.get();
        // The subscription being sent shows that loading went on without the host details.
        Ui.waitFor(() -> !Backend.sent("api/services/app/Chat/SubscrChannel").isEmpty());
        screen.findViewById(R.id.bt_focus).performClick();
        Ui.waitFor(() -> true);
        // Without the host details, tapping follow sends no follow request.
        assertTrue(Backend.sent("api/services/app/UserAttention/AttendOrCancel").isEmpty());
    }

    @Test
    public void aRoomLeftBeforeItLoadsStaysClosed() {
        // The activity is only created, never started or resumed, and is destroyed at once.
        controller = Robolectric.buildActivity(PlayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class).putExtra("liveId", "5")).create();
        controller.destroy();
        controller = null;
        // the room's details arrive after it was left
        assertFalse(Ui.await(() -> !Backend.sent("api/services/app/Chat/Connect").isEmpty(), 2000));
        // No host statistics request is sent either.
        assertTrue(Backend.sent("api/services/app/UserTrends/GetUserStaticstis").isEmpty());
    }

    @Test
    public void chatComesBackAfterTheConnectionDrops() throws Exception {
        open();
        Room.beatUntil(() -> text(R.id.tv_watch_count).equals("1人观看"));
        // Cuts the chat connection; the next wait holds until a second Connect request is sent.
        Room.dropChat();
        Room.beatUntil(() -> Backend.sent("api/services/app/Chat/Connect").size() >= 2);
        // the host keeps talking until the reconnected viewer hears it
        for (int i = 0; i < 5 && !chat().contains("Host: still here"); i++) {
            Room.sendAs("host", "{\"contentType\":\"text\",\"content\":\"still here\"}");
            Ui.await(() -> chat().contains("Host: still here"), 2000);
        }
        // Within at most five sends, each waited on for up to 2000 ms, the host's message must
        // reach the chat.
        assertTrue(chat().contains("Host: still here"));
    }
}
