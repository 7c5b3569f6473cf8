/*
 * Checks the certification centre's states and where its taps lead. Each test answers
 * GetCertificationState with different JSON before opening the screen. identityType 1 with
 * auditStatus 1 shows 已认证, and identityType 2 with auditStatus 2 shows 已拒绝 with its reason. A
 * state of false lets a form open. Taps are checked through the Intent the centre started, and one
 * of those Intents is also used to build the next screen.
 */
package com.dalverio.avicer.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.ui.mine.activity.CertAirNoDetailActivity;
import com.dalverio.avicer.ui.mine.activity.CertificationAirNoActivity;
import com.dalverio.avicer.ui.mine.activity.CertificationCenterActivity;
import com.dalverio.avicer.ui.mine.activity.CertificationCompanyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The certification centre: each kind's state and where a tap leads. */
@RunWith(RobolectricTestRunner.class)
public class CertificationCenterActivityTest {

    /**
     * The state path, answered differently in each test.
     */
    private static final String STATE = "api/services/app/UserCertification/GetCertificationState";

    @Before
    public void setUp() {
        // Every test signs in before its screen is built.
        Me.signIn();
    }

    /**
     * Called only after the test has set its backend answers, so the screen finds its state answer
     * ready as it starts.
     */
    private static CertificationCenterActivity open() {
        return Robolectric.buildActivity(CertificationCenterActivity.class).setup().get();
    }

    @Test
    public void aCertifiedBlogOpensItsDetailAndBarsTheOrganisation() {
        // The GetMyCertification answer is only read once the blog detail screen opens.
        Backend.fresh().api(STATE, "{\"state\":true,\"identityType\":1,\"auditStatus\":1}")
                .api("api/services/app/UserCertification/GetMyCertification",
                        "{\"realName\":\"王飞\",\"certificateNo\":\"110101199001011234\",\"profile\":\"十年机长\","
                                + "\"userInfo\":{\"certificationName\":\"飞行员\"}}");
        CertificationCenterActivity a = open();
        Me.waitShows(a, "已认证");

        Me.click(a, R.id.tv_company_apply);
        // With a blog already certified, the organisation apply button is barred with this toast.
        assertEquals("您已审核或认证过飞行号", ShadowToast.getTextOfLatestToast());
        Me.click(a, R.id.ll_airno_status);
        // The detail screen is built from the Intent the status row started. It shows the name,
        // type and profile from the certification answer.
        CertAirNoDetailActivity detail = Robolectric.buildActivity(CertAirNoDetailActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        Me.waitShows(detail, "王飞", "飞行员", "十年机长");
    }

    @Test
    public void aRefusalTellsWhyAndLetsOneApplyAgain() {
        Backend.fresh().api(STATE, "{\"state\":true,\"identityType\":2,\"auditStatus\":2,\"reason\":\"执照模糊\"}");
        CertificationCenterActivity a = open();
        Me.waitShows(a, "已拒绝");
        // On a refusal the apply button opens a dialog that shows the reason from the state
        // answer.
        Me.click(a, R.id.tv_company_apply);
        assertTrue(com.dalverio.avicer.testing.Ui.text(Me.dialog()).contains("执照模糊"));
        // The dialog's right button starts the organisation form so the user can apply again.
        Me.dialog().findViewById(R.id.bt_right).performClick();
        assertEquals(CertificationCompanyActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoApplicationEitherFormOpens() {
        Backend.fresh().api(STATE, "{\"state\":false}");
        CertificationCenterActivity a = open();
        com.dalverio.avicer.testing.Ui.waitFor(() -> true);
        // With no application, the blog apply button opens the blog form directly.
        Me.click(a, R.id.tv_airno_apply);
        assertEquals(CertificationAirNoActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
