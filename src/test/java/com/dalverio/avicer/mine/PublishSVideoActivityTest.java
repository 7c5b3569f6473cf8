/*
 * Checks the short-video publisher given a clip path in its intent. Publishing without a
 * description is refused. Once a cover path arrives by event and a description is typed, it
 * uploads and publishes. The request must name the cover and a server videoPath under /files/, and
 * at least one range upload must have gone out.
 */
package com.dalverio.avicer.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.event.VideoImageEvent;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.publish.PublishSVideoActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Publishing a short video: a description, the chosen cover, the clip uploaded in ranges. */
@RunWith(RobolectricTestRunner.class)
public class PublishSVideoActivityTest {

    @Test
    public void uploadsCoverAndClipThenPublishes() {
        Me.signIn();
        Backend.fresh();
        String clip = Me.file("clip.mp4", "a short clip").getPath();
        PublishSVideoActivity a = Robolectric.buildActivity(PublishSVideoActivity.class,
                new Intent().putExtra("videoPath", clip)).setup().get();
        Me.click(a, R.id.bt_public);
        // No cover has been set yet either; the description is what the refusal reports.
        assertEquals("请输入描述", ShadowToast.getTextOfLatestToast());

        // The cover path comes in as a VideoImageEvent on the default EventBus, the event the
        // cover screen posts.
        EventBus.getDefault().post(new VideoImageEvent(Me.file("cover.jpg", "jpeg").getPath()));
        ((EditText) a.findViewById(R.id.et_content)).setText("日落时分的塞斯纳");
        Me.click(a, R.id.bt_public);
        Ui.waitFor(a::isFinishing);
        String sent = Backend.sent("api/services/app/MiniVideo/PublishMiniVideo").get(0);
        // The regex needs videoPath to be an http URL containing /files/ with a nonempty file
        // name, so the local clip path must have been replaced by its uploaded location.
        assertTrue(sent, sent.contains("日落时分的塞斯纳") && sent.contains("cover.jpg")
                && sent.matches(".*\"videoPath\":\"http[^\"]*/files/[^\"]+\".*"));
        assertTrue(!Backend.sent("api/File/UploadRange").isEmpty());
    }
}
