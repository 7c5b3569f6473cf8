/*
 * Robolectric tests that drive the three publishing paths of a flight blog against a stubbed
 * backend: the publish gate on the main screen, an article with a rich-text body, a video with its
 * cover and range uploads, and a live broadcast application. Each test first resets the backend
 * with Backend.fresh() and registers canned JSON, then logs in through shared preferences with
 * logIn. It then taps through the real screens and finally reads back the request bodies that
 * Backend.sent recorded. The helpers share Robolectric's per-activity queue of started intents:
 * started consumes the next entry, and pick answers the pending for-result entry and then clears
 * the queue, so each check sees only what the latest tap launched.
 */
package com.dalverio.avicer.blogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.event.VideoImageEvent;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.activity.MainActivity;
import com.dalverio.avicer.ui.airno.publish.PublishANArticleActivity;
import com.dalverio.avicer.ui.airno.publish.PublishANVideoActivity;
import com.dalverio.avicer.ui.airno.publish.PublishLiveActivity;
import com.dalverio.avicer.ui.live.MyLiveActivity;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.ui.mine.activity.CertificationCenterActivity;
import com.dalverio.avicer.ui.publish.SelectVideoImageActivity;
import com.dalverio.avicer.utils.SPUtil;
import com.dalverio.avicer.webview.WebActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Publishing a flight blog: who may publish, an article, a video in chunks, a live broadcast application. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PublishAirNoTest {

    /**
     * Path prefix shared by the service endpoints that are stubbed and then read back with
     * Backend.sent.
     */
    private static final String API = "api/services/app/";
    /**
     * Canned category list with ids 3 and 4; the video test picks 飞行日记 and expects channelIDs [3],
     * and the article test picks 机型测评 and expects [4].
     */
    private static final String CATEGORIES = "{\"userChannelList\":[{\"id\":3,\"name\":\"飞行日记\"},{\"id\":4,\"name\":\"机型测评\"}]}";

    /**
     * Writes user id 7, a token and the given identity into the app's preferences. In the gate
     * test, identity 0 gets the certification prompt and identity 1 gets the publish choices; the
     * check made before any login expects the login screen instead.
     */
    private static void logIn(int identity) {
        SPUtil.put(RuntimeEnvironment.getApplication(), "UserId", 7L);
        SPUtil.put(RuntimeEnvironment.getApplication(), "Token", "t7");
        SPUtil.put(RuntimeEnvironment.getApplication(), "userIdentity", identity);
    }

    /**
     * Builds and sets up a fresh main screen, taps ll_shopping, and lets one 16 ms frame pass (the
     * condition is true at once). It then taps whatever listens for clicks around the 发布 text
     * inside ll_publish, because Views.click climbs from the text view to the nearest parent that
     * has a click listener.
     */
    private static MainActivity tapPublish() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Views.tap(main.findViewById(R.id.ll_shopping));
        Views.await(() -> true);
        Views.click(main.findViewById(R.id.ll_publish), "发布");
        return main;
    }

    /**
     * Consumes the next started intent, so repeated calls see successive launches; if nothing was
     * started the intent is null and the chained call fails.
     */
    private static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Answers the picker that the last tap opened for a result: RESULT_OK with a one-item
     * LocalMedia list under the picker library's result key. Clearing the started queue afterwards
     * keeps the picker intent from being read by a later started call.
     */
    private static void pick(Activity screen, String path) {
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(path, path, 12345, "image/jpeg"));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("com.luck.picture.lib.RESULT", picked));
        shadowOf(screen).clearNextStartedActivities();
    }

    /**
     * Creates a temp file of exactly size bytes (for example 5 * 1024 * 1024 = 5,242,880 for the
     * video) and writes the suffix's bytes at offset 0. Because the suffix is shorter than size,
     * the length does not change.
     */
    private static File file(String suffix, int size) throws Exception {
        File f = File.createTempFile("pick", suffix);
        try (RandomAccessFile out = new RandomAccessFile(f, "rw")) {
            out.setLength(size);
            out.write(suffix.getBytes());
        }
        return f;
    }

    /** Chooses an entry of the bottom list dialog shown last. */
    private static void choose(String entry) {
        // Waits until a dialog exists and shows a visible text equal to entry, since list dialogs
        // fill their rows only after a layout pass, and then taps the RecyclerView row that holds
        // that text.
        Views.await(() -> ShadowDialog.getLatestDialog() != null
                && Views.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry) != null);
        Views.clickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry);
    }

    /**
     * Polls for up to 10 seconds, letting frames pass, until the newest toast has exactly this
     * text; it is used for results that arrive after network calls.
     */
    private static void awaitToast(String text) {
        Views.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Reads the toast right after the tap without waiting, so the screen must validate and toast
     * synchronously. Each consecutive call in a test expects a different text, so a leftover toast
     * cannot pass the check.
     */
    private static void tap(Activity screen, int id, String toast) {
        Views.tap(screen.findViewById(id));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Checks the gate in three stages: no login, then identity 0, then identity 1. The certified
     * stage reopens the publish dialog before each of its three choices.
     */
    @Test
    public void onlyACertifiedUserGetsThePublishChoices() {
        // The main screen is built against a backend whose follower list returns no items.
        Backend.fresh().api(API + "UserAttention/HotFollower", "{\"items\":[]}");
        assertEquals(LoginActivity.class.getName(), started(tapPublish()));

        logIn(0);
        MainActivity uncertified = tapPublish();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(Views.text(ask.getWindow().getDecorView(), "对不起，您还未认证飞行号") != null);
        Views.click(ask.getWindow().getDecorView(), "申请认证");
        assertEquals(CertificationCenterActivity.class.getName(), started(uncertified));

        logIn(1);
        MainActivity certified = tapPublish();
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_publish_news));
        assertEquals(PublishANArticleActivity.class.getName(), started(certified));
        Views.click(certified.findViewById(R.id.ll_publish), "发布");
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_publish_video));
        assertEquals(PublishANVideoActivity.class.getName(), started(certified));
        Views.click(certified.findViewById(R.id.ll_publish), "发布");
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_publish_live));
        assertEquals(MyLiveActivity.class.getName(), started(certified));
    }

    /**
     * Uses a short 360x640 screen so that a 40-line body overflows, which lets the test check that
     * the send button stays reachable. The validation toasts come in a fixed order: category,
     * title, title length (试飞 has only 2 of the required 5-50 characters), then body.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anArticleGoesOutWithItsCategoriesBodyAndBodyImageAsCover() throws Exception {
        Backend.fresh().api(API + "FlightUserChannel/GetUserChannel", CATEGORIES);
        logIn(1);
        PublishANArticleActivity screen = Robolectric.buildActivity(PublishANArticleActivity.class).setup().get();

        tap(screen, R.id.tv_right, "请选择分类");
        Views.tap(screen.findViewById(R.id.ll_type));
        choose("机型测评");
        tap(screen, R.id.tv_right, "请输入标题");
        ((EditText) screen.findViewById(R.id.et_title)).setText("试飞");
        tap(screen, R.id.tv_right, "标题字数为5-50字");
        ((EditText) screen.findViewById(R.id.et_title)).setText("小鹰500试飞记");
        tap(screen, R.id.tv_right, "请输入正文");

        ViewGroup body = screen.findViewById(R.id.et_new_content);
        // The rich editor's first block is the first EditText found depth-first inside
        // et_new_content.
        EditText first = firstEdit(body);
        first.setText("天气很好");
        // Puts the cursor at the end of the 4-character text, so the picked image is inserted
        // after it and a new text block follows.
        first.setSelection(4);
        Views.tap(screen.findViewById(R.id.iv_rich_image));
        File image = file(".jpg", 64);
        pick(screen, image.getPath());
        // A body longer than the screen scrolls inside the editor; 完成 stays on the screen.
        ViewGroup blocks = (ViewGroup) body.getChildAt(0);
        ((EditText) blocks.getChildAt(blocks.getChildCount() - 1)).setText(Ui.lines(40));
        assertTrue(Ui.reachable(screen.findViewById(R.id.tv_right)));
        Views.tap(screen.findViewById(R.id.tv_right));

        awaitToast("发布成功，请等待审核");
        // Takes the first recorded request body of the publish call.
        String sent = Backend.sent(API + "FlightArticle/PublishArticles").get(0);
        assertTrue(sent, sent.contains("\"name\":\"小鹰500试飞记\""));
        assertTrue(sent, sent.contains("\"channelIDs\":[4]"));
        // The cover must be an uploaded file served from the local test server's /files/ path, not
        // the local temp path.
        assertTrue(sent, sent.matches(".*\"coverImages\":\\[\"(http://127\\.0\\.0\\.1:\\d+/files/[^\"]+)\"\\].*"));
        // Pulls out that cover URL so the next check can require the same URL inside the body's
        // img tag, which shows that the body image doubles as the cover.
        String url = sent.replaceAll(".*\"coverImages\":\\[\"([^\"]+)\"\\].*", "$1");
        assertTrue(sent, sent.contains("\"content\":\"<p>天气很好<p><p><img src=\\\"" + url + "\\\"/><p>"));
        assertTrue(screen.isFinishing());
    }

    /**
     * Depth-first search in child order for the first EditText; returns null when the subtree has
     * none.
     */
    private static EditText firstEdit(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = firstEdit(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    /**
     * Picks a 5 MiB video, supplies the cover by event, and picks a category. It then checks the
     * title-length refusal (夜航 has 2 characters), fills title and text, and publishes.
     */
    @Test
    public void aVideoUploadsItsCoverAndItsChunksThenPublishes() throws Exception {
        Backend.fresh().api(API + "FlightUserChannel/GetUserChannel", CATEGORIES);
        logIn(1);
        PublishANVideoActivity screen = Robolectric.buildActivity(PublishANVideoActivity.class).setup().get();

        Views.tap(screen.findViewById(R.id.rl_video));
        File video = file(".mp4", 5 * 1024 * 1024);
        pick(screen, video.getPath());
        // The cover comes from the frame picker, which hands it back as an event.
        Views.tap(screen.findViewById(R.id.tv_edit_image));
        assertEquals(SelectVideoImageActivity.class.getName(), started(screen));
        // The frame picker is not run here, so its result is posted on the default EventBus
        // exactly as the screen expects to receive it.
        EventBus.getDefault().post(new VideoImageEvent(file(".jpg", 64).getPath()));
        Views.tap(screen.findViewById(R.id.ll_type));
        choose("飞行日记");

        ((EditText) screen.findViewById(R.id.et_title)).setText("夜航");
        tap(screen, R.id.bt_public, "标题长度太小！");
        ((EditText) screen.findViewById(R.id.et_title)).setText("第一次夜航记录");
        ((EditText) screen.findViewById(R.id.et_content)).setText("从西安起飞");
        Views.tap(screen.findViewById(R.id.bt_public));

        awaitToast("发布成功，请等待审核");
        // The 5 MiB video goes to UploadRange in exactly three requests.
        assertEquals(3, Backend.sent("api/File/UploadRange").size());
        String sent = Backend.sent(API + "FlightVideo/PublishVideo").get(0);
        assertTrue(sent, sent.matches(".*\"coverImages\":\\[\"http://127\\.0\\.0\\.1:\\d+/files/[^\"]+\\.jpg\"\\].*"));
        assertTrue(sent, sent.matches(".*\"videoPath\":\"http://127\\.0\\.0\\.1:\\d+/files/[^\"]+\\.mp4\".*"));
        assertTrue(sent, sent.contains("\"name\":\"第一次夜航记录\",\"content\":\"从西安起飞\""));
        // channelIDs [3] comes from choosing 飞行日记 in CATEGORIES.
        assertTrue(sent, sent.contains("\"duration\":12,\"channelIDs\":[3]"));
    }

    /**
     * Uses a short screen so that a 10-line intro pushes 申请 below the fold. First it checks the
     * agreement link, then each validation toast in order: title, minimum title length (航展 has 2
     * characters), cover, duration, live type, air show type, start time.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aLiveApplicationChecksItsFieldsAndLinksItsAgreement() throws Exception {
        // Stubs the live-type list (ids 2 and 3) and the air-show list (id 8) that the choice
        // dialogs show.
        Data d = Backend.fresh().app("live/type/list1", "[{\"id\":\"2\",\"name\":\"航展直播\"},{\"id\":\"3\",\"name\":\"飞行教学\"}]")
                .app("air/show/all/type", "[{\"id\":\"8\",\"title\":\"珠海航展\"}]");
        logIn(1);
        PublishLiveActivity screen = Robolectric.buildActivity(PublishLiveActivity.class).setup().get();

        TextView agreement = screen.findViewById(R.id.tv_live_agree);
        // Takes the first clickable span in the agreement text and checks that the trimmed text it
        // covers is 直播协议.
        ClickableSpan link = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0];
        assertEquals("直播协议", agreement.getText().toString().substring(
                ((Spanned) agreement.getText()).getSpanStart(link), ((Spanned) agreement.getText()).getSpanEnd(link)).trim());
        // Calling the span's onClick directly stands in for a tap on the link and should start the
        // web page screen.
        link.onClick(agreement);
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());

        tap(screen, R.id.bt_apply, "请输入标题");
        ((EditText) screen.findViewById(R.id.et_title)).setText("航展");
        tap(screen, R.id.bt_apply, "标题不能少于5个字");
        ((EditText) screen.findViewById(R.id.et_title)).setText("珠海航展现场直播");
        tap(screen, R.id.bt_apply, "请选择封面");
        Views.tap(screen.findViewById(R.id.iv_content));
        pick(screen, file(".jpg", 64).getPath());
        tap(screen, R.id.bt_apply, "请选择直播时长");
        Views.tap(screen.findViewById(R.id.et_time));
        choose("90");
        tap(screen, R.id.bt_apply, "请选择直播类型");
        Views.tap(screen.findViewById(R.id.rl_live_type));
        choose("航展直播");
        tap(screen, R.id.bt_apply, "请选择航展类型");
        Views.tap(screen.findViewById(R.id.rl_cnvpclub_type));
        choose("珠海航展");
        tap(screen, R.id.bt_apply, "请选择开始时间");
        Views.tap(screen.findViewById(R.id.rl_start_time));
        // Confirms the start-time picker with its preset value.
        Views.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // With a long intro the form scrolls to 申请.
        ((EditText) screen.findViewById(R.id.et_desc)).setText(Ui.lines(10));
        assertTrue(Ui.reachable(screen.findViewById(R.id.bt_apply)));
        Views.tap(screen.findViewById(R.id.bt_apply));

        awaitToast("申请成功，请等待审核");
        String sent = Backend.sent("app/live/save").get(0);
        assertTrue(sent, sent.matches(".*\"cover\":\"http://127\\.0\\.0\\.1:\\d+/files/[^\"]+\".*"));
        assertTrue(sent, sent.contains("\"title\":\"珠海航展现场直播\""));
        // typeId "2" and airShowId "8" are the ids of the entries chosen above, and duration 90 is
        // the chosen 90.
        assertTrue(sent, sent.contains("\"duration\":90,\"typeId\":\"2\",\"airShowId\":\"8\""));
        assertTrue(screen.isFinishing());
    }
}
