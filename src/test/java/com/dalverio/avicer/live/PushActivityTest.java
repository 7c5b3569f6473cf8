/*
 * Drives the host's live screen for live 5 through its whole session against a local backend. Each
 * test starts from a fresh backend that is loaded with the two accounts, the live's info and start
 * replies, the host's stats and the keyword list. The test signs in as the host and waits until
 * the host's name shows. Helpers start the push, open entries of the "more" sheet and tap rows of
 * lists, and the tests then check the request bodies the screen sent. The `data` handle lets a
 * test change the backend's replies part way through.
 */
package com.dalverio.avicer.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alivc.live.AliLiveBeautyManager;
import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.live.PushActivity;
import com.dalverio.avicer.ui.live.dialog.UserInfoDialog;
import com.dalverio.avicer.utils.SPUtil;

import java.io.File;
import java.lang.reflect.Field;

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

/** Going live as the host over the live-push stand-in: start, beauty, chat, keywords, mute and blacklist, end. */
@RunWith(RobolectricTestRunner.class)
public class PushActivityTest {

    /**
     * Kept from setUp so a test can add or replace backend replies while the screen is running.
     */
    private Data data;
    private ActivityController<PushActivity> controller;
    private PushActivity screen;

    @Before
    public void setUp() {
        // routes.json points the keyword save and delete calls at the words list, and points the
        // status check at the app/live/statuses list, keyed on userId; the muting test relies on
        // this when it fills that list.
        data = Backend.fresh()
                .file("users.json", Room.USERS)
                .app(AppConfig.URL_LIVE_INFO1, "{\"id\":\"5\",\"title\":\"Air show\",\"status\":1}")
                .app(AppConfig.URL_LIVE_START, "{\"id\":\"5\",\"status\":3,\"pushUrl\":\"rtmp://127.0.0.1/push/5\"}")
                .api("api/services/app/UserTrends/GetUserStaticstis", "{\"userDto\":{\"id\":2,\"nickName\":\"Host\"},"
                        + "\"trendsStaticstics\":{\"fansCount\":12}}")
                .app(AppConfig.URL_LIVE_WORDS_LIST, "{\"list\":[{\"id\":\"1\",\"keyword\":\"spam\"}]}")
                .file("routes.json", "{\"app/live/words/save\":\"app/live/words/list\","
                        + "\"app/live/words/delete\":\"app/live/words/list\","
                        + "\"app/live/check/status\":{\"list\":\"app/live/statuses\",\"action\":\"get\","
                        + "\"param\":\"userId\",\"field\":\"userId\"}}");
        // Token "host" and UserId 2 match Host in the account list, so the screen acts as the host
        // and the chat shows "Host" on its own messages.
        SPUtil.put(RuntimeEnvironment.getApplication(), "Token", "host");
        SPUtil.put(RuntimeEnvironment.getApplication(), "UserId", 2L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushActivity.class).putExtra("id", "5");
        controller = Robolectric.buildActivity(PushActivity.class, intent).setup();
        screen = controller.get();
        // The author line is filled only after the host's stats reply arrives, so each test starts
        // with the screen loaded.
        Ui.waitFor(() -> text(R.id.tv_author).equals("Host"));
    }

    @After
    public void tearDown() {
        // Each test ends by taking the activity through destroy.
        controller.destroy();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private String chat() {
        return Ui.text(screen.findViewById(R.id.rv_comment));
    }

    private void goLive() {
        // Starting the push hides the record button and sends exactly the live id, so the test
        // checks both before anything else.
        screen.findViewById(R.id.tv_record).performClick();
        Ui.waitFor(() -> "开启直播成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_record).getVisibility());
        assertEquals("{\"id\":\"5\"}", Backend.sent("app/live/start").get(0));
        // the heartbeat counts the channel's sockets: the host's own
        Room.beatUntil(() -> text(R.id.tv_watch_count).equals("1"));
    }

    /** Opens the "more" sheet and taps one of its entries. */
    private Dialog more(int entry) {
        // The entry is looked up in the latest dialog, which is the sheet just opened. The value
        // returned is the latest dialog after the tap, which is whatever that entry opened.
        screen.findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static void tap(RecyclerView list, String rowText, int child) {
        // Only rows the RecyclerView has laid out are children here. A row that is scrolled off is
        // not found and ends in the AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Ui.text(list.getChildAt(i)).contains(rowText)) {
                View row = list.getChildAt(i);
                (child == 0 ? row : row.findViewById(child)).performClick();
                return;
            }
        }
        // The failure message lists every shown row so a wrong label is easy to spot.
        throw new AssertionError("no row " + rowText + " in\n" + Ui.text(list));
    }

    @Test
    public void goesLiveChatsAndEnds() {
        // Chat lines read "nickname: text". The viewer token resolves to Ann (user 1), so a line
        // from the viewer shows as "Ann: hi host".
        goLive();
        Room.sendAs("viewer", "{\"contentType\":\"text\",\"content\":\"hi host\"}");
        Ui.waitFor(() -> chat().contains("Ann: hi host"));

        // The host's own message goes through the forbidden-words call with liveId and content
        // before it shows in the chat.
        screen.findViewById(R.id.tv_comment).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_content)).setText("welcome");
        input.findViewById(R.id.tv_send).performClick();
        Ui.waitFor(() -> chat().contains("Host: welcome"));
        assertEquals("{\"liveId\":\"5\",\"content\":\"welcome\"}", Backend.sent("app/live/forbidden/words").get(0));

        screen.findViewById(R.id.iv_end).performClick();
        // Ending early asks for confirmation first. bt_right confirms, and then the screen
        // finishes and sends the end request.
        Room.saying("您的直播时间未到，确定要提前停止直播？").findViewById(R.id.bt_right).performClick();
        Ui.waitFor(screen::isFinishing);
        assertEquals("{\"id\":\"5\"}", Backend.sent("app/live/end").get(0));
        // the host's socket leaves the channel under the id it joined with
        Ui.waitFor(() -> !Backend.sent("api/services/app/Chat/LeaveChannel").isEmpty());
        // Comparing the two bodies catches a leave request that uses a different channel id from
        // the subscribe request.
        assertEquals(Backend.sent("api/services/app/Chat/SubscrChannel").get(0), Backend.sent("api/services/app/Chat/LeaveChannel").get(0));
        // the viewers hear the end
        assertTrue(Backend.sent("api/services/app/Chat/SendChannelMessage").stream()
                .anyMatch(body -> body.contains("\"chatType\":\"liveEnd\"")));
    }

    @Test
    public void chatComesBackAfterTheConnectionDrops() throws Exception {
        goLive();
        // Closing every socket forces a reconnect, which the heartbeat is expected to make, so
        // Connect is called a second time.
        Room.dropChat();
        Room.beatUntil(() -> Backend.sent("api/services/app/Chat/Connect").size() >= 2);
        // the viewer keeps talking until the reconnected host hears it
        for (int i = 0; i < 5 && !chat().contains("Ann: still here"); i++) {
            Room.sendAs("viewer", "{\"contentType\":\"text\",\"content\":\"still here\"}");
            // Each send waits up to 2 s. There are at most 5 tries because a message sent before
            // the host has rejoined the channel does not reach it.
            Ui.await(() -> chat().contains("Ann: still here"), 2000);
        }
        assertTrue(chat().contains("Ann: still here"));
    }

    @Test
    public void setsTheBeauty() throws Exception {
        // The beauty manager is a private field, read here by reflection. It starts with skin
        // buffing at 0.5.
        Field field = PushActivity.class.getDeclaredField("mAliLiveBeautyManager");
        field.setAccessible(true);
        AliLiveBeautyManager beauty = (AliLiveBeautyManager) field.get(screen);
        assertEquals(0.5f, beauty.getBeautyParam(AliLiveBeautyManager.BeautyParam.SkinBuffing_SkinBuffing), 0f);

        screen.findViewById(R.id.iv_beaty).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((SeekBar) sheet.findViewById(R.id.pv_beaty)).setProgress(8);
        // Skin buffing follows the first slider directly: progress 8 gives 0.8. The filter tab
        // reveals a second slider for whitening.
        sheet.findViewById(R.id.ll_filter).performClick();
        SeekBar whitening = sheet.findViewById(R.id.pv_beaty2);
        assertEquals(View.VISIBLE, whitening.getVisibility());
        whitening.setProgress(2);

        // Progress 8 and 2 are expected as 0.8 and 0.2, which is progress divided by ten.
        assertEquals(0.8f, beauty.getBeautyParam(AliLiveBeautyManager.BeautyParam.SkinBuffing_SkinBuffing), 0.001f);
        assertEquals(0.2f, beauty.getBeautyParam(AliLiveBeautyManager.BeautyParam.SkinWhiting_SkinWhiting), 0.001f);
    }

    @Test
    public void managesForbiddenKeywords() {
        // Row text is joined with newlines. The first row is always the "+" add button, and the
        // keywords follow it.
        RecyclerView keys = more(R.id.ll_live_setting).findViewById(R.id.rv_keys);
        Ui.waitFor(() -> Ui.text(keys).equals("+\nspam\n"));

        tap(keys, "+", 0);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_content)).setText("scam");
        input.findViewById(R.id.tv_send).performClick();
        // A new keyword shows ahead of the older ones.
        Ui.waitFor(() -> Ui.text(keys).equals("+\nscam\nspam\n"));
        assertEquals("{\"keyword\":\"scam\",\"liveId\":\"5\"}", Backend.sent("app/live/words/save").get(0));

        // A keyword is removed with its row's close icon. The delete body is a JSON array holding
        // the keyword's id ("1"), not its text.
        tap(keys, "spam", R.id.iv_close);
        Ui.waitFor(() -> Ui.text(keys).equals("+\nscam\n"));
        assertEquals("[\"1\"]", Backend.sent("app/live/words/delete").get(0));
    }

    @Test
    public void mutesAndBlacklistsAViewer() {
        goLive();
        // Tapping the viewer's chat line opens their card, which loads the fans count (12) from
        // the stats reply.
        Room.sendAs("viewer", "{\"contentType\":\"text\",\"content\":\"spam spam\"}");
        Ui.waitFor(() -> chat().contains("Ann: spam spam"));

        // the viewer's card: the menu's labels follow the tapped viewer's state on the server
        data.app("live/statuses", "[{\"userId\":3,\"isInBlackList\":true},"
                + "{\"userId\":1,\"isItForbidden\":true,\"liveForbiddenUserId\":\"f1\"}]");
        tap(screen.findViewById(R.id.rv_comment), "spam spam", 0);
        Ui.waitFor(() -> ((TextView) Room.last(UserInfoDialog.class).findViewById(R.id.tv_fans)).getText().toString().equals("12"));
        // while the viewer's state is unknown, muting does nothing
        data.file("app/live/check/status.fail.json", "{}");
        Room.last(UserInfoDialog.class).findViewById(R.id.ll_more).performClick();
        Ui.waitFor(() -> Backend.sent("app/live/check/status").size() == 1);
        Room.last(BottomSheetDialog.class).findViewById(R.id.tv_banned).performClick();
        assertTrue(Backend.sent("app/live/banned/save").isEmpty());
        // Deleting the fail file lets the next status check answer from the list again.
        new File(data.dir, "app/live/check/status.fail.json").delete();
        Room.last(UserInfoDialog.class).findViewById(R.id.ll_more).performClick();
        TextView black = Room.last(BottomSheetDialog.class).findViewById(R.id.tv_black);
        // "解除禁言" shows because Ann's entry is muted. The test waits for it so the blacklist tap
        // happens only after the status has loaded.
        Ui.waitFor(() -> ((TextView) Room.last(BottomSheetDialog.class).findViewById(R.id.tv_banned)).getText().toString().equals("解除禁言"));
        black.performClick();
        Ui.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("{\"userId\":1,\"liveId\":\"5\"}", Backend.sent("app/live/black/save").get(0));

        // a reply file now answers for the viewers listed
        data.app(AppConfig.URL_LIVE_CHECK_STATUS, "{\"isInBlackList\":true,\"liveBlackUserId\":\"b1\"}");
        Room.last(UserInfoDialog.class).findViewById(R.id.ll_more).performClick();
        TextView banned = Room.last(BottomSheetDialog.class).findViewById(R.id.tv_banned);
        Ui.waitFor(() -> ((TextView) Room.last(BottomSheetDialog.class).findViewById(R.id.tv_black)).getText().toString().equals("撤销拉黑"));
        banned.performClick();
        Ui.waitFor(() -> !Backend.sent("app/live/banned/save").isEmpty());
        assertEquals("{\"userId\":1,\"liveId\":\"5\"}", Backend.sent("app/live/banned/save").get(0));

        // the blacklist, where the host lifts it
        data.app(AppConfig.URL_LIVE_BLACK_LIST, "{\"list\":[{\"id\":\"b1\",\"nickname\":\"Ann\"}]}");
        Dialog setting = more(R.id.ll_live_setting);
        setting.findViewById(R.id.ll_black).performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        assertEquals("拉黑名单", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.rv_banned);
        Ui.waitFor(() -> Ui.text(rows).contains("Ann"));
        // The row's tv_banned button lifts the blacklist entry, and the row disappears once the
        // delete is done.
        tap(rows, "Ann", R.id.tv_banned);
        Ui.waitFor(() -> !Ui.text(rows).contains("Ann"));
        assertEquals("{\"ids\":[\"b1\"]}", Backend.sent("app/live/black/delete").get(0));
    }
}
