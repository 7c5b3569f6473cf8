/*
 * Tests creating a circle: a name is required first, then a cover. A stubbed failure file makes
 * the first add request be refused with a server message, and the form stays open. After that file
 * is deleted, the second add request succeeds, and confirming its dialog closes the screen.
 */
package com.dalverio.avicer.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.aircir.activity.AirCircleAddActivity;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Creating a circle: a name and a cover are needed; the cover is uploaded, then the circle is sent for review. */
@RunWith(RobolectricTestRunner.class)
public class CircleAddTest {

    @Test
    public void aNamedCircleWithACoverIsSentForReview() {
        // While this .fail.json file exists, app/circle/add answers with this refusal message.
        Data data = Backend.fresh().file("app/circle/add.fail.json", "{\"message\":\"圈子名称已存在\"}");
        AirCircleAddActivity screen = Robolectric.buildActivity(AirCircleAddActivity.class).setup().get();
        screen.findViewById(R.id.tv_ok).performClick();
        assertEquals("请输入圈子名称", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_title)).setText("滑翔伞圈");
        ((EditText) screen.findViewById(R.id.et_desc)).setText("一起飞");
        Circles.tap(screen.findViewById(R.id.tv_ok));
        assertEquals("请选择封面图片", ShadowToast.getTextOfLatestToast());

        Circles.tap(screen.findViewById(R.id.ll_upload));
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Answers the picker with one JPEG as the cover.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, Circles.picked("image/jpeg", 0, Circles.file("cover.jpg")));

        // a refusal keeps the form for another try
        Circles.tap(screen.findViewById(R.id.tv_ok));
        // The failure dialog wraps the server's message between its own prefix and suffix.
        Ui.waitFor(() -> Circles.dialog().contains("发布失败圈子名称已存在，请重试"));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_right).performClick();
        assertTrue(!screen.isFinishing());
        // Deleting the stub lets the next add request succeed; the assert makes sure the file was
        // really removed.
        assertTrue(new File(data.dir, "app/circle/add.fail.json").delete());

        Circles.tap(screen.findViewById(R.id.tv_ok));
        Ui.waitFor(() -> Circles.dialog().contains("创建成功，等待审核"));
        // Index 1 is the second add request, the one made after the refusal.
        String sent = Backend.sent("app/circle/add").get(1);
        assertTrue(sent.contains("滑翔伞圈") && sent.contains("一起飞") && sent.contains("/files/"));

        ShadowDialog.getLatestDialog().findViewById(R.id.bt_right).performClick();
        assertTrue(screen.isFinishing());
    }
}
