/*
 * Covers the dynamic publisher in three forms, all posting to one moments endpoint. A new post
 * needs text and sends id 0 with the picked image. An edit started from extras keeps its id and
 * existing remote image without any upload. The topic screen sends its topic id with the text.
 * setUp signs in and resets the backend before each test, so every test reads the first request
 * sent.
 */
package com.dalverio.avicer.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.publish.PublishDynamicActivity;
import com.dalverio.avicer.ui.publish.PublishTopicActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Publishing a dynamic (new, edited, or into a topic): text and images, images uploaded first. */
@RunWith(RobolectricTestRunner.class)
public class PublishDynamicActivityTest {

    /**
     * All three forms post here, so each test reads index 0 of this endpoint's sent list.
     */
    private static final String MOMENTS = "api/services/app/Moment/PublishMoments";

    @Before
    public void setUp() {
        Me.signIn();
        Backend.fresh();
    }

    /**
     * Clicks the image slot, takes the intent started for a result and answers it with RESULT_OK,
     * so the activity's result path receives sky.jpg.
     */
    private static void pickImage(Activity a) {
        Me.click(a, R.id.iv_content);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, Me.picked("image/jpeg", 0, Me.file("sky.jpg", "jpeg")));
    }

    @Test
    public void publishesTextWithAnImage() {
        PublishDynamicActivity a = Robolectric.buildActivity(PublishDynamicActivity.class).setup().get();
        Me.click(a, R.id.tv_right);
        // With neither text nor image, the click must only raise the "请输入分享" toast.
        assertEquals("请输入分享", ShadowToast.getTextOfLatestToast());
        pickImage(a);
        ((EditText) a.findViewById(R.id.et_content)).setText("今天云很好");
        Me.click(a, R.id.tv_right);
        Ui.waitFor(a::isFinishing);
        String sent = Backend.sent(MOMENTS).get(0);
        // id 0 marks a new dynamic; sky.jpg in the body shows the picked file made it into the
        // image list.
        assertTrue(sent, sent.contains("\"id\":0") && sent.contains("今天云很好") && sent.contains("sky.jpg"));
        // The final toast says the post was published and awaits review.
        assertEquals("发布成功，请等待审核", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEditKeepsItsImagesAndId() {
        // An edit: isUpdate, id 44, the old text and one image that is already a remote URL; the
        // old text must be shown in the screen.
        Intent edit = new Intent().putExtra("isUpdate", true).putExtra("id", 44L).putExtra("content", "旧的话")
                .putStringArrayListExtra("imgs", new ArrayList<>(Arrays.asList("http://127.0.0.1/files/old.jpg")));
        PublishDynamicActivity a = Robolectric.buildActivity(PublishDynamicActivity.class, edit).setup().get();
        assertTrue(Me.text(a).contains("旧的话"));
        Me.click(a, R.id.tv_right);
        Ui.waitFor(a::isFinishing);
        String sent = Backend.sent(MOMENTS).get(0);
        assertTrue(sent, sent.contains("\"id\":44") && sent.contains("old.jpg"));
        // The only image is already remote, and the test requires that nothing was sent to the
        // upload endpoint.
        assertTrue(Backend.sent("api/File/UploadImage").isEmpty());
    }

    @Test
    public void aTopicDynamicGoesIntoItsTopic() {
        // topicId is put as an int, and the topic name must appear on screen.
        Intent topic = new Intent().putExtra("topic", "我的第一次飞行").putExtra("topicId", 12);
        PublishTopicActivity a = Robolectric.buildActivity(PublishTopicActivity.class, topic).setup().get();
        assertTrue(Me.text(a).contains("我的第一次飞行"));
        ((EditText) a.findViewById(R.id.et_content)).setText("十岁那年坐运五");
        Me.click(a, R.id.tv_right);
        Ui.waitFor(a::isFinishing);
        String sent = Backend.sent(MOMENTS).get(0);
        // The topicId 12 travels in the request as themeId.
        assertTrue(sent, sent.contains("\"themeId\":12") && sent.contains("十岁那年坐运五"));
    }
}
