/*
 * Tests the organisation application form: first its checks in order, then a full application with
 * an uploaded licence image. setUp signs in, answers the type list with an organisation type and a
 * blog type, and builds the form. It then waits until the form has drawn text and asked for the
 * types. Both tests fill fields through type(). Each tap on 申请 either toasts the first failing
 * check or, once everything is filled, sends PublicCertificate.
 */
package com.dalverio.avicer.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.mine.activity.CertificationCompanyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The organisation application: its checks, then images uploaded and the form sent. */
@RunWith(RobolectricTestRunner.class)
public class CertificationCompanyActivityTest {

    /**
     * Common prefix of the certification API paths.
     */
    private static final String CERT = "api/services/app/UserCertification/";
    /**
     * The form under test, built anew in setUp for each test.
     */
    private CertificationCompanyActivity a;

    @Before
    public void setUp() {
        Me.signIn();
        Backend.fresh().api(CERT + "GetUserCertificationType", "[{\"userIdentity\":21,\"identityType\":2,"
                + "\"userIdentityName\":\"通航公司\"},{\"userIdentity\":11,\"identityType\":1,\"userIdentityName\":\"飞行员\"}]");
        a = Robolectric.buildActivity(CertificationCompanyActivity.class).setup().get();
        // Waits until the type request has been sent, so the types are on their way before any
        // test opens the dialog.
        Ui.waitFor(() -> Me.text(a).length() > 0 && !Backend.sent(CERT + "GetUserCertificationType").isEmpty());
        // The condition is always false, so this waits out its full limit and gives the type
        // answer time to be applied.
        Ui.await(() -> false, 300);
    }

    /**
     * Casts the view with this id, so the id must name an EditText.
     */
    private void type(int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void eachCheckStopsTheApplication() {
        type(R.id.et_name, "王飞");
        Me.click(a, R.id.tv_apply);
        // With the confirmation box unchecked, the application is refused first, even though a
        // name is typed.
        assertEquals("请先同意申请确认书", ShadowToast.getTextOfLatestToast());
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        type(R.id.et_card_no, "110101199001011234");
        Me.click(a, R.id.tv_apply);
        // Name and ID now pass, so the company name is the next check to fail.
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
        type(R.id.et_company, "蓝天通航");
        type(R.id.et_address, "北京");
        Me.click(a, R.id.tv_apply);
        assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());
        // No check let the application through, so nothing was sent.
        assertTrue(Backend.sent(CERT + "PublicCertificate").isEmpty());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void sendsTheApplicationWithItsImage() {
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        type(R.id.et_name, "王飞");
        type(R.id.et_card_no, "110101199001011234");
        type(R.id.et_company, "蓝天通航");
        type(R.id.et_address, "北京");
        Me.click(a, R.id.ll_type);
        // The type dialog lists only the organisation type, not the blog type 飞行员 from the same
        // answer.
        assertFalse(Ui.text(Me.dialog()).contains("飞行员"));
        Me.clickRow(Me.dialog(), "通航公司");
        assertTrue(Me.text(a).contains("通航公司"));

        Me.click(a, R.id.ll_upload);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // Returns a picked JPEG licence to the form through the Intent it started for the picker.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, Me.picked("image/jpeg", 0, Me.file("licence.jpg", "jpeg")));
        // With a long description the form scrolls to 申请.
        type(R.id.et_desc, Ui.lines(20));
        // Twenty lines in the description must not push 申请 out of reach.
        assertTrue(Ui.reachable(a.findViewById(R.id.tv_apply)));
        Me.click(a, R.id.tv_apply);

        Ui.waitFor(() -> a.isFinishing());
        String sent = Backend.sent(CERT + "PublicCertificate").get(0);
        // certificatePhoto must hold an http address under /files/ that ends in the licence file's
        // name, not the local path.
        assertTrue(sent, sent.contains("\"userIdentity\":21") && sent.contains("蓝天通航")
                && sent.matches(".*\"certificatePhoto\":\"http[^,]*/files/[^,]*licence.jpg\".*"));
        assertEquals("提交资料成功，请等待审核", ShadowToast.getTextOfLatestToast());
    }
}
