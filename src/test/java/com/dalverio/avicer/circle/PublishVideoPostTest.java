/*
 * Posts a video into a circle and checks how the file is split for upload. After the picker
 * returns a 5 MiB video, the video panel shows, and the cover editor can be opened with the picked
 * material. Publishing then sends three ranged upload requests and one post whose single media
 * entry is the video.
 */
package com.dalverio.avicer.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.aircir.bean.AirCirTypeInfo;
import com.dalverio.avicer.ui.aircir.publish.PublishACVideo1Activity;
import com.dalverio.avicer.ui.publish.SelectVideoImageActivity;
import com.dalverio.avicer.utils.JsonUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A video post in a circle: the picked video shows its cover, then goes up in 2 MiB pieces. */
@RunWith(RobolectricTestRunner.class)
public class PublishVideoPostTest {

    @Test
    public void aFiveMegabyteVideoGoesUpInThreePiecesAndIsPosted() {
        Backend.fresh();
        Circles.signIn();
        AirCirTypeInfo circle = JsonUtil.fromJson("{\"id\":\"c1\",\"name\":\"滑翔伞圈\"}", AirCirTypeInfo.class);
        PublishACVideo1Activity screen = Robolectric.buildActivity(PublishACVideo1Activity.class,
                new Intent().putExtra("CircleData", circle).putExtra("isHasCircle", true)).setup().get();
        ShadowActivity shadow = shadowOf(screen);
        ((EditText) screen.findViewById(R.id.et_title)).setText("空中看日落");

        android.support.v7.widget.RecyclerView grid = screen.findViewById(R.id.rv_cover_image);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_content).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                Circles.picked("video/mp4", 12000, Circles.file("sunset.mp4", 5 * 1024 * 1024)));
        // The video panel becoming visible is the sign that the pick was accepted.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_video).getVisibility());

        Circles.tap(screen.findViewById(R.id.tv_edit_image));
        Intent cover = shadow.getNextStartedActivity();
        assertEquals(SelectVideoImageActivity.class.getName(), cover.getComponent().getClassName());
        // The cover editor is only checked for its target and its mMaterial extra; it is not run
        // here.
        assertTrue(cover.hasExtra("mMaterial"));

        Circles.tap(screen.findViewById(R.id.tv_right));
        Ui.waitFor(() -> Circles.dialog().contains("发布成功"));
        List<String> pieces = Backend.sent("api/File/UploadRange");
        // 5 MiB is 5242880 bytes. Cut into 2 MiB (2097152-byte) pieces, that gives two full pieces
        // and a 1048576-byte tail, so three requests.
        assertEquals(3, pieces.size());
        // Ranges are inclusive byte offsets: 0-2097151, 2097152-4194303 and 4194304-5242879, where
        // the last end is the file size minus one.
        assertTrue(pieces.get(0).contains("0-2097151"));
        assertTrue(pieces.get(1).contains("2097152-4194303"));
        assertTrue(pieces.get(2).contains("4194304-5242879"));
        JsonObject sent = JsonParser.parseString(Backend.sent("app/bbs/imagetxt/add").get(0)).getAsJsonObject();
        assertEquals("c1", sent.get("circleId").getAsString());
        assertEquals("空中看日落", sent.get("content").getAsString());
        JsonObject video = sent.getAsJsonArray("photoVideos").get(0).getAsJsonObject();
        // type 2 marks the media entry as a video.
        assertEquals(2, video.get("type").getAsInt());
        assertTrue(video.get("url").getAsString().endsWith(".mp4"));
    }
}
