/*
 * Checks the two local video pickers over a set of installed videos. The short-video picker will
 * not go on with the 95 s video it starts on and refuses to select a 2 s one. It passes the 30 s
 * file to the short-video publisher. With no videos installed, both pickers still open. The
 * general picker sends the 95 s video on to the long-video publisher as a Material.
 */
package com.dalverio.avicer.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.Material;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.ui.publish.PublishSVideoActivity;
import com.dalverio.avicer.ui.publish.PublishVideoActivity;
import com.dalverio.avicer.ui.publish.SelectSVideoActivity;
import com.dalverio.avicer.ui.publish.SelectVideoActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Picking a local video: short videos are capped at 60 s (and need more than 3 s); others are not. */
@RunWith(RobolectricTestRunner.class)
public class SelectSVideoActivityTest {

    /**
     * Files returned in the order installed, so index 0 is long.mp4 and index 2 is ok.mp4.
     */
    private File[] videos;

    @Before
    public void setUp() {
        Me.signIn();
        Backend.fresh();
        // Name and duration pairs in milliseconds: 95000 shows as 01:35, 2000 as 00:02 and 30000
        // as 00:30.
        videos = LocalVideos.install("long.mp4", 95000L, "blink.mp4", 2000L, "ok.mp4", 30000L);
    }

    @Test
    public void aShortVideoIsCappedAtSixtySeconds() {
        SelectSVideoActivity a = Robolectric.buildActivity(SelectSVideoActivity.class).setup().get();
        Me.waitShows(a, "01:35", "00:02", "00:30");
        // No row has been tapped, yet the 60 s toast shows, so the picker starts with the 95 s
        // video chosen.
        Me.click(a, R.id.tv_right);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("选择的时间不能大于60s", ShadowToast.getTextOfLatestToast());

        Me.clickRow(a, "00:02");
        // 2 s is below the 3 s minimum; the toast comes from the row tap itself, before any next
        // click.
        assertEquals("选择的时间不能小于3s", ShadowToast.getTextOfLatestToast());
        Me.clickRow(a, "00:30");
        Me.click(a, R.id.tv_right);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PublishSVideoActivity.class.getName(), next.getComponent().getClassName());
        // The intent carries the 30 s file's path, videos[2].
        assertEquals(videos[2].getPath(), next.getStringExtra("videoPath"));
    }

    @Test
    public void aDeviceWithoutVideosStillOpensThePickers() {
        // Called with no pairs, leaving the device without videos.
        LocalVideos.install();
        SelectSVideoActivity a = Robolectric.buildActivity(SelectSVideoActivity.class).setup().get();
        Me.click(a, R.id.tv_right);
        assertNull(shadowOf(a).getNextStartedActivity());
        // Only building the general picker: it must come up on an empty list without throwing.
        Robolectric.buildActivity(SelectVideoActivity.class).setup();
    }

    @Test
    public void anyVideoGoesToTheVideoPublisher() {
        SelectVideoActivity a = Robolectric.buildActivity(SelectVideoActivity.class).setup().get();
        Me.waitShows(a, "01:35");
        Me.click(a, R.id.tv_right);
        // Unlike the short-video path, this publisher is started for a result.
        Intent next = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(PublishVideoActivity.class.getName(), next.getComponent().getClassName());
        // With nothing tapped, the first, 95 s, video is passed on with no length refusal.
        assertEquals(videos[0].getPath(), ((Material) next.getParcelableExtra("mMaterial")).getFilePath());
    }
}
