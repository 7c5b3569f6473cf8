/*
 * Publishes a forum video article. The checks for a missing video and for a short title fire in
 * that order before the article is sent, and a forum is picked from a dialog list. The article's
 * content field is the uploaded video's url, and its cover is that same url with a snapshot query
 * appended, so the last two asserts depend on each other.
 */
package com.dalverio.avicer.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.aircir.publish.PublishACVideoActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A forum video article: the video goes up, then the article points at it with a snapshot cover. */
@RunWith(RobolectricTestRunner.class)
public class PublishVideoArticleTest {

    @Test
    public void aVideoArticleIsPostedWithTheUploadedVideo() {
        Backend.fresh().app(AppConfig.URL_BBS_FORUM_LIST, "{\"records\":[{\"id\":\"f1\",\"name\":\"机务论坛\"}]}");
        Circles.signIn();
        PublishACVideoActivity screen = Robolectric.buildActivity(PublishACVideoActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(screen);
        EditText title = screen.findViewById(R.id.et_title);
        title.setText("发动机试车全过程");
        Circles.tap(screen.findViewById(R.id.bt_public));
        // The title is already long enough, so this toast comes from the missing-video check.
        assertEquals("请选择视频！", ShadowToast.getTextOfLatestToast());
        Circles.tap(screen.findViewById(R.id.rl_video));
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                Circles.picked("video/mp4", 8000, Circles.file("engine.mp4", 1000)));

        // The forum dialog is filled from the forum list given above, where f1 is the only row.
        Circles.tap(screen.findViewById(R.id.ll_type));
        Ui.waitFor(() -> Circles.dialog().contains("机务论坛"));
        RecyclerView forums = ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        forums.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Three characters fail the length check while eight pass. The forum and the video stay
        // chosen between the two taps.
        title.setText("发动机");
        Circles.tap(screen.findViewById(R.id.bt_public));
        assertEquals("标题长度太小！", ShadowToast.getTextOfLatestToast());
        title.setText("发动机试车全过程");
        Circles.tap(screen.findViewById(R.id.bt_public));

        Ui.waitFor(() -> Circles.dialog().contains("发布成功"));
        // The progress label ends on the upload-done text once the file has gone up.
        assertEquals("上传成功", Ui.text(screen.findViewById(R.id.tv_progress)).trim());
        JsonObject sent = JsonParser.parseString(Backend.sent("app/bbs/article/add").get(0)).getAsJsonObject();
        assertEquals("f1", sent.get("forumId").getAsString());
        // type 1 is the value this screen sends for a video article.
        assertEquals(1, sent.get("type").getAsInt());
        String video = sent.get("content").getAsString();
        assertTrue(video.contains("/files/") && video.endsWith(".mp4"));
        // The cover is derived, not uploaded: it starts with the content url itself, followed by
        // the snapshot processing query.
        assertTrue(sent.get("cover").getAsString().startsWith(video + "?x-oss-process=video/snapshot"));
    }
}
