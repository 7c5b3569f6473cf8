/*
 * Checks the long-video publisher built from a Material holding the file and its duration. Title
 * and intro are entered through alert dialogs opened by their rows. A two-character title is
 * refused by toast. A long enough title with an intro leads to upload, publish, RESULT_OK and
 * finish, and the request reports the duration in seconds.
 */
package com.dalverio.avicer.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.Material;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.publish.PublishVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Publishing a video: a title of five or more characters and an intro, then the upload. */
@RunWith(RobolectricTestRunner.class)
public class PublishVideoActivityTest {

    /**
     * Clicks a row, fills the edit text in the newest AlertDialog and presses its positive button,
     * so rows must be typed one at a time.
     */
    private static void type(PublishVideoActivity a, int row, String text) {
        Me.click(a, row);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Me.edit(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Me.idle();
    }

    @Test
    public void checksTheTitleThenUploadsAndPublishes() {
        Me.signIn();
        Backend.fresh();
        Material video = new Material();
        video.setFilePath(Me.file("airshow.mp4", "an air show").getPath());
        // 125000 ms, which the request must carry as 125.
        video.setDur(125000);
        PublishVideoActivity a = Robolectric.buildActivity(PublishVideoActivity.class,
                new Intent().putExtra("mMaterial", video)).setup().get();
        type(a, R.id.ll_title, "航展");
        Me.click(a, R.id.bt_public);
        // "航展" has 2 characters, under the five-character minimum, so the toast reports the title
        // as too short.
        assertEquals("标题长度太小！", ShadowToast.getTextOfLatestToast());

        type(a, R.id.ll_title, "珠海航展开幕飞行");
        type(a, R.id.ll_intro, "八一队表演");
        Me.click(a, R.id.bt_public);
        Ui.waitFor(a::isFinishing);
        // The activity ends with RESULT_OK set for whoever started it.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        String sent = Backend.sent("api/services/app/Video/PublishVideo").get(0);
        // A /files/ path in the body shows the uploaded location replaced the local file path.
        assertTrue(sent, sent.contains("\"name\":\"珠海航展开幕飞行\"") && sent.contains("八一队表演")
                && sent.contains("\"duration\":125") && sent.contains("/files/"));
    }
}
