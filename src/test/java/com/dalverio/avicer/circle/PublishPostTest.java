/*
 * Drives the circle post screen end to end under Robolectric. One test picks a topic through the
 * topic-list screen and adds two pictures, then checks the JSON sent to the add endpoint. The
 * other checks that deleting a prefilled topic tag drops the topic id. Results of screens started
 * for result are handed back by hand with receiveResult, so each pick is read from
 * getNextStartedActivityForResult before the next one is started.
 */
package com.dalverio.avicer.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.dalverio.avicer.ui.aircir.activity.AirCirSelectTopicActivity;
import com.dalverio.avicer.ui.aircir.bean.AirCirTopicTypeInfo;
import com.dalverio.avicer.ui.aircir.bean.AirCirTypeInfo;
import com.dalverio.avicer.ui.aircir.publish.PublishACTopicActivity;
import com.dalverio.avicer.utils.JsonUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Publishing a post with pictures into a circle, with a topic picked from the topic list. */
@RunWith(RobolectricTestRunner.class)
public class PublishPostTest {

    @Test
    public void aPostWithTwoPicturesGoesToItsCircleAndTopic() {
        // The topic list is given a single record t5, which becomes adapter position 0 on the
        // picker screen below.
        Backend.fresh().app(AppConfig.URL_BBS_TOP_LIST, "{\"records\":[{\"id\":\"t5\",\"title\":\"新机首飞\",\"cover\":\"\"}]}");
        Circles.signIn();
        AirCirTypeInfo circle = JsonUtil.fromJson("{\"id\":\"c1\",\"name\":\"滑翔伞圈\"}", AirCirTypeInfo.class);
        PublishACTopicActivity screen = Robolectric.buildActivity(PublishACTopicActivity.class,
                new Intent().putExtra("CircleData", circle).putExtra("isHasCircle", true)).setup().get();
        ShadowActivity shadow = shadowOf(screen);
        // Tapping publish with no text must stop at a toast, which guards the empty-content check
        // before any field is filled.
        screen.findViewById(R.id.tv_right).performClick();
        assertEquals("请输入分享", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_title)).setText("第一次单飞");

        // the topic, picked on the topic list
        Circles.tap(screen.findViewById(R.id.ll_type));
        // The picker's intent is taken from the publish screen's shadow and used to build the real
        // picker, so the picker receives exactly the extras the publish screen set.
        ShadowActivity.IntentForResult pickTopic = shadow.getNextStartedActivityForResult();
        AirCirSelectTopicActivity topics = Robolectric.buildActivity(AirCirSelectTopicActivity.class,
                pickTopic.intent).setup().get();
        RecyclerView list = topics.findViewById(R.id.rv_list);
        Ui.waitFor(() -> Ui.text(list).contains("新机首飞"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric does not deliver the picker's result by itself. The result code and intent
        // the picker set on the click are fed back to the publish screen, which then prefixes its
        // title with the tag.
        shadow.receiveResult(pickTopic.intent, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        assertTrue(Ui.text(screen.findViewById(R.id.et_title)).contains("#新机首飞#"));

        // two pictures
        RecyclerView grid = screen.findViewById(R.id.rv_cover_image);
        // Cell 0 of the cover grid opens the picker, and the reply carries two JPEG files.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_content).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                Circles.picked("image/jpeg", 0, Circles.file("a.jpg"), Circles.file("b.jpg")));

        Circles.tap(screen.findViewById(R.id.tv_right));
        Ui.waitFor(() -> Circles.dialog().contains("发布成功"));
        // Only the first recorded request body is parsed. circleId comes from the CircleData extra
        // and topicId from the picked topic.
        JsonObject sent = JsonParser.parseString(Backend.sent("app/bbs/imagetxt/add").get(0)).getAsJsonObject();
        assertEquals("c1", sent.get("circleId").getAsString());
        assertEquals("t5", sent.get("topicId").getAsString());
        String content = sent.get("content").getAsString();
        // The content holds the tag as a span carrying data='t5', followed straight by the typed
        // text, so the tag and the title are joined with no space.
        assertTrue(content, content.contains("data='t5'") && content.contains("#新机首飞#</span>第一次单飞"));
        assertEquals(2, sent.getAsJsonArray("photoVideos").size());
        // The "/files/" part of the url shows the picture was uploaded before the post and its
        // returned address used, rather than the local path.
        assertTrue(sent.getAsJsonArray("photoVideos").get(0).getAsJsonObject().get("url").getAsString().contains("/files/"));

        // The confirm button of the success dialog closes the publish screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_right).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aTopicWhoseWholeTagIsDeletedIsNotSent() {
        Backend.fresh();
        Circles.signIn();
        // Here the topic comes in through the TopicData extra instead of the picker, and the title
        // starts as the bare tag.
        AirCirTopicTypeInfo topic = JsonUtil.fromJson("{\"id\":\"t5\",\"title\":\"新机首飞\"}", AirCirTopicTypeInfo.class);
        PublishACTopicActivity screen = Robolectric.buildActivity(PublishACTopicActivity.class,
                new Intent().putExtra("TopicData", topic).putExtra("isHasTopic", true)).setup().get();
        EditText title = screen.findViewById(R.id.et_title);
        assertEquals("#新机首飞#", title.getText().toString());
        // the user selects the whole tag and deletes it, then writes the post
        title.getText().delete(0, title.length());
        title.append("第一次单飞");

        Circles.tap(screen.findViewById(R.id.tv_right));
        Ui.waitFor(() -> Circles.dialog().contains("发布成功"));
        JsonObject sent = JsonParser.parseString(Backend.sent("app/bbs/imagetxt/add").get(0)).getAsJsonObject();
        assertFalse(sent.toString(), sent.has("topicId"));
    }
}
