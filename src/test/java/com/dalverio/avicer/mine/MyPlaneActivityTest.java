/*
 * Tests the private aircraft and pilot licence forms, which use the same field ids: et_1, et_2,
 * iv_image and tv_finish. setUp gives both lists empty and writes routes.json entries whose "add"
 * action links each Update request to its Get list. A screen opened again after submitting is
 * therefore expected to show the record read-only. fill types both fields and presses finish, and
 * pickPhoto answers the photo request with a chosen image.
 */
package com.dalverio.avicer.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.mine.activity.MyPlaneActivity;
import com.dalverio.avicer.ui.mine.activity.MyPlaneLicenseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My private aircraft and my pilot licence: sent once for review, then shown read-only. */
@RunWith(RobolectricTestRunner.class)
public class MyPlaneActivityTest {

    /**
     * Full prefix, used only in routes.json; the api and sent calls use the short form.
     */
    private static final String API = "avic-prod/avic-aviation/api/services/app/";

    @Before
    public void setUp() {
        Me.signIn();
        Backend.fresh()
                .api("api/services/app/PrivateAircraft/GetUserPrivateAircraft", "[]")
                .api("api/services/app/PilotsLicense/GetUserPilotsLicense", "[]")
                .file("routes.json", "{\"" + API + "PrivateAircraft/UpdateUserPrivateAircraft\":{\"list\":\"" + API
                        + "PrivateAircraft/GetUserPrivateAircraft\",\"action\":\"add\"},\"" + API
                        + "PilotsLicense/UpdateUserPilotsLicense\":{\"list\":\"" + API
                        + "PilotsLicense/GetUserPilotsLicense\",\"action\":\"add\"}}");
    }

    /**
     * Sets both fields, then presses tv_finish. Callers read the toast that follows or wait for
     * the screen to finish.
     */
    private static void fill(Activity a, String first, String second) {
        ((EditText) a.findViewById(R.id.et_1)).setText(first);
        ((EditText) a.findViewById(R.id.et_2)).setText(second);
        Me.click(a, R.id.tv_finish);
    }

    private static void pickPhoto(Activity a) {
        Me.click(a, R.id.iv_image);
        // Tapping the photo starts an activity for result. Its Intent is kept so that
        // receiveResult can match the reply to that request.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // Returns RESULT_OK with a JPEG named p.jpg, a name the licence request later has to
        // contain.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, Me.picked("image/jpeg", 0, Me.file("p.jpg", "jpeg")));
        Ui.await(() -> false, 500);
    }

    @Test
    public void myAircraftIsCheckedSentAndThenShown() {
        MyPlaneActivity a = Robolectric.buildActivity(MyPlaneActivity.class).setup().get();
        Ui.await(() -> false, 300);
        fill(a, "", "赛斯纳172");
        // An empty first field gives 请填入信息.
        assertEquals("请填入信息", ShadowToast.getTextOfLatestToast());
        fill(a, "B-7788", "赛斯纳172");
        // With both fields filled but no photo, the toast is 请上传信息.
        assertEquals("请上传信息", ShadowToast.getTextOfLatestToast());
        pickPhoto(a);
        fill(a, "B-7788", "赛斯纳172");
        // With fields and photo present, the screen finishes with 上传成功，请等待审核.
        Ui.waitFor(a::isFinishing);
        assertEquals("上传成功，请等待审核", ShadowToast.getTextOfLatestToast());

        MyPlaneActivity again = Robolectric.buildActivity(MyPlaneActivity.class).setup().get();
        // A second screen reads the record back through the add route, and the registration B-7788
        // fills et_1.
        Ui.waitFor(() -> "B-7788".equals(((EditText) again.findViewById(R.id.et_1)).getText().toString()));
        // Once a record exists, the fields are disabled and finish is hidden.
        assertFalse(again.findViewById(R.id.et_1).isEnabled());
        assertEquals(View.GONE, again.findViewById(R.id.tv_finish).getVisibility());
    }

    @Test
    public void myLicenceIsSentAndThenShown() {
        MyPlaneLicenseActivity a = Robolectric.buildActivity(MyPlaneLicenseActivity.class).setup().get();
        Ui.await(() -> false, 300);
        // The flight duration is sent as a whole number, so its field takes digits only.
        assertEquals(InputType.TYPE_CLASS_NUMBER, ((EditText) a.findViewById(R.id.et_2)).getInputType() & InputType.TYPE_MASK_CLASS);
        pickPhoto(a);
        // The duration 320 is typed as digits, which the number-only field accepts.
        fill(a, "CAAC-001", "320");
        Ui.waitFor(a::isFinishing);
        String sent = Backend.sent("api/services/app/PilotsLicense/UpdateUserPilotsLicense").get(0);
        // flightDuration must go out as the JSON number 320, not a string, and the request must
        // contain the photo name p.jpg.
        assertTrue(sent, sent.contains("\"flightDuration\":320") && sent.contains("p.jpg"));

        MyPlaneLicenseActivity again = Robolectric.buildActivity(MyPlaneLicenseActivity.class).setup().get();
        // The licence reads back with 320 in et_2, and finish is hidden.
        Ui.waitFor(() -> "320".equals(((EditText) again.findViewById(R.id.et_2)).getText().toString()));
        assertEquals(View.GONE, again.findViewById(R.id.tv_finish).getVisibility());
    }
}
