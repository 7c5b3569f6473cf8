/*
 * Checks the cover chooser for a video, with a Covers subscriber on the default EventBus
 * collecting every posted cover path. In one test the done button turns a video frame into a
 * nonempty crop.jpg that is posted, and the screen finishes. In the other, a gallery photo goes to
 * the system crop action, and an OK result posts crop.jpg and finishes. setUp creates the video
 * file and gives it a size and a first frame through ShadowMediaMetadataRetriever. tearDown
 * unregisters the subscriber so it stops receiving events.
 */
package com.dalverio.avicer.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.Material;
import com.dalverio.avicer.model.event.VideoImageEvent;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.publish.SelectVideoImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** A video's cover: a frame of the video, or a gallery photo cut by the crop screen. */
@RunWith(RobolectricTestRunner.class)
public class SelectVideoImageActivityTest {

    public static class Covers {
        final List<String> paths = new ArrayList<>();

        @Subscribe
        public void on(VideoImageEvent event) {
            paths.add(event.path);
        }
    }

    /**
     * JUnit makes a new test object per test, so each test starts with an empty list, registered
     * in setUp and unregistered in tearDown.
     */
    private final Covers covers = new Covers();
    private Material video;

    @Before
    public void setUp() {
        Me.signIn();
        Backend.fresh();
        EventBus.getDefault().register(covers);
        video = new Material();
        video.setFilePath(Me.file("airshow.mp4", "an air show").getPath());
        video.setDur(10000);
        // Width 1280 and height 720, plus a 16 by 9 bitmap at time 0, give the file a readable
        // frame under Robolectric.
        ShadowMediaMetadataRetriever.addMetadata(video.getFilePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(video.getFilePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        ShadowMediaMetadataRetriever.addFrame(video.getFilePath(), 0, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(covers);
    }

    @Test
    public void aFrameOfTheVideoBecomesTheCover() {
        SelectVideoImageActivity a = Robolectric.buildActivity(SelectVideoImageActivity.class,
                new Intent().putExtra("mMaterial", video).putExtra("isMini", true)).setup().get();
        assertTrue(Me.text(a).contains("完成"));
        Me.click(a, R.id.tv_right);
        Ui.waitFor(() -> !covers.paths.isEmpty());
        // The cover must be a nonempty file, so the frame was actually written and not just named.
        assertTrue(covers.paths.get(0).endsWith("crop.jpg") && new File(covers.paths.get(0)).length() > 0);
        assertTrue(a.isFinishing());
    }

    @Test
    public void aGalleryPhotoIsCutToTheCover() throws IOException {
        File photo = new File(Environment.getExternalStorageDirectory(), "hangar.jpg");
        photo.getParentFile().mkdirs();
        // One byte is enough for the photo to exist on external storage.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(1);
        }
        // The photo becomes the only gallery entry, so row 0 of rv_data is it.
        LocalVideos.withPhotos(new File[]{photo});
        SelectVideoImageActivity a = Robolectric.buildActivity(SelectVideoImageActivity.class,
                new Intent().putExtra("mMaterial", video)).setup().get();
        Me.clickText(a, "相册导入");
        Me.clickRowAt(a, R.id.rv_data, 0);
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The OK result carries no data, so the screen must post its own crop.jpg path.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // No wait comes before this check, so the path must be posted while the result is handled.
        assertTrue(covers.paths.get(0).endsWith("crop.jpg"));
        assertTrue(a.isFinishing());
    }
}
