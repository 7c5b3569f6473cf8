/*
 * Follows a question from the topic page's publish menu to the question screen and checks what is
 * uploaded and created. The topic page is loaded first, and the question screen is built from the
 * very intent that page launched, which is why its text starts as the tag. The video goes up
 * through one ranged upload call, and then the question body is sent.
 */
package com.dalverio.avicer.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.aircir.activity.AirCirTopicListActivity;
import com.dalverio.avicer.ui.aircir.publish.PublishACQuestionActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Asking a question with a video from a topic's publish menu. */
@RunWith(RobolectricTestRunner.class)
public class PublishQuestionTest {

    @Test
    public void aQuestionWithAVideoIsAskedInTheTopic() {
        Backend.fresh().app(AppConfig.URL_BBS_TOPIC_DETAIL + "/t5", "{\"id\":\"t5\",\"title\":\"新机首飞\"}");
        Circles.signIn();
        AirCirTopicListActivity topic = Robolectric.buildActivity(AirCirTopicListActivity.class,
                new Intent().putExtra("topicId", "t5")).setup().get();
        // The menu is only tapped after the header shows the title, so the topic detail request
        // has been answered before the menu is used.
        Ui.waitFor(() -> Ui.text(topic.findViewById(R.id.tv_name)).contains("新机首飞"));
        topic.findViewById(R.id.ic_air_cir_bbs_publish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_publish_news).performClick();
        // getNextStartedActivity returns the intent the dialog item launched. It is checked to
        // target the question screen, then reused unchanged.
        Intent ask = shadowOf(topic).getNextStartedActivity();
        assertEquals(PublishACQuestionActivity.class.getName(), ask.getComponent().getClassName());

        PublishACQuestionActivity screen = Robolectric.buildActivity(PublishACQuestionActivity.class, ask).setup().get();
        ShadowActivity shadow = shadowOf(screen);
        EditText text = screen.findViewById(R.id.et_title);
        assertEquals("#新机首飞#", text.getText().toString());
        text.append("怎么练侧风着陆？");
        RecyclerView grid = screen.findViewById(R.id.rv_cover_image);
        // The second cell of the grid is the one tapped for the video.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_content).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                Circles.picked("video/mp4", 5000, Circles.file("q.mp4")));

        screen.findViewById(R.id.tv_right).performClick();
        Ui.waitFor(() -> Circles.dialog().contains("发布成功"));
        // Exactly one ranged upload request is expected for this file before the question body is
        // read.
        assertEquals(1, Backend.sent("api/File/UploadRange").size());
        JsonObject sent = JsonParser.parseString(Backend.sent("api/services/app/Issue/Create").get(0)).getAsJsonObject();
        assertEquals("t5", sent.get("topicId").getAsString());
        // endsWith shows that the typed text comes right after the tag's closing span.
        assertTrue(sent.get("content").getAsString().endsWith("#新机首飞#</span>怎么练侧风着陆？"));
        assertTrue(sent.getAsJsonArray("issueVideos").get(0).getAsString().contains("/files/"));
    }
}
