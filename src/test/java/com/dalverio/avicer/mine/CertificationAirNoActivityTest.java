/*
 * Walks the blog certification form through its checks to a sent application and the success
 * screen. Each tap on 申请 toasts the first missing field: first the type, then the ID number. Once
 * a type is picked from the dialog, an ID typed and an image returned from the picker, the form
 * sends Certificate and finishes. The success screen is then built from the Intent the form
 * started.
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
import com.dalverio.avicer.ui.activity.CertificationsuccessrActivity;
import com.dalverio.avicer.ui.mine.activity.CertificationAirNoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The blog certification: a type, name, ID and image, then the success page. */
@RunWith(RobolectricTestRunner.class)
public class CertificationAirNoActivityTest {

    /**
     * Common prefix of the certification API paths answered and checked below.
     */
    private static final String CERT = "api/services/app/UserCertification/";

    @Test
    public void appliesAndShowsTheSuccessPage() {
        Me.signIn();
        Backend.fresh().api(CERT + "GetUserCertificationType", "[{\"userIdentity\":11,\"identityType\":1,"
                + "\"userIdentityName\":\"飞行员\"},{\"userIdentity\":21,\"identityType\":2,\"userIdentityName\":\"通航公司\"}]");
        CertificationAirNoActivity a = Robolectric.buildActivity(CertificationAirNoActivity.class).setup().get();
        // The condition is always false, so this waits out its full limit of 300 and does not wait
        // for any state. It gives the type list time to load before the dialog is opened.
        Ui.await(() -> false, 300);
        ((EditText) a.findViewById(R.id.et_name)).setText("王飞");
        Me.click(a, R.id.tv_apply);
        // A name alone is not enough, and with no type picked the type check is the first to fail.
        assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());

        Me.click(a, R.id.ll_type);
        // Picking 飞行员 selects the userIdentity 11 that the sent body is checked for later.
        Me.clickRow(Me.dialog(), "飞行员");
        Me.click(a, R.id.tv_apply);
        assertEquals("请输入身份证号码", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_card_no)).setText("110101199001011234");
        Me.click(a, R.id.ll_upload);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // Hands the form a picked JPEG as the picker's result, through the same Intent the form
        // started for it.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, Me.picked("image/jpeg", 0, Me.file("card.jpg", "jpeg")));
        Me.click(a, R.id.tv_apply);

        Ui.waitFor(() -> a.isFinishing());
        String sent = Backend.sent(CERT + "Certificate").get(0);
        // The sent body carries the picked type's id and the image's file name.
        assertTrue(sent, sent.contains("\"userIdentity\":11") && sent.contains("card.jpg"));
        // The success screen is built from the Intent the form started as it finished.
        CertificationsuccessrActivity done = Robolectric.buildActivity(CertificationsuccessrActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        assertTrue(Me.text(done).contains("认证资料提交成功"));
        Me.click(done, R.id.btn_confirm);
        assertTrue(done.isFinishing());
    }
}
