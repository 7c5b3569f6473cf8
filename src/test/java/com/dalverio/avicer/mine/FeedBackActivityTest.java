/*
 * Checks the feedback form's length rule and the cooperation page's call button. Feedback is
 * refused with a toast until the description reaches ten characters. After that, CreateFeedback is
 * sent with the typed phone as contactInfo and the screen closes. The cooperation page's call row
 * starts a dial Intent.
 */
package com.dalverio.avicer.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.activity.CooperationActivity;
import com.dalverio.avicer.ui.activity.FeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback with its length check; the cooperation page's call. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void sendsFeedbackOfTenCharactersOrMore() {
        Me.signIn();
        Backend.fresh();
        FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        EditText content = a.findViewById(R.id.et_content);
        content.setText("  太短了  ");
        // The counter shows 7/200 because the three characters and four spaces all count toward
        // it.
        assertTrue(Me.text(a).contains("7/200"));
        ((EditText) a.findViewById(R.id.et_phone)).setText("13800000000");
        Me.click(a, R.id.btn_submit);
        // With only three characters once the spaces are trimmed, the submit is refused and
        // nothing is sent.
        assertEquals("请输入10字以上的详细描述", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.sent("api/services/app/Feedback/CreateFeedback").isEmpty());

        // Sixteen characters including the comma, above the ten needed.
        content.setText("希望增加夜间模式，晚上看航图太亮");
        Me.click(a, R.id.btn_submit);
        Ui.waitFor(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        String sent = Backend.sent("api/services/app/Feedback/CreateFeedback").get(0);
        assertTrue(sent, sent.contains("夜间模式") && sent.contains("\"contactInfo\":\"13800000000\""));
    }

    @Test
    public void cooperationDialsTheBusinessLine() {
        // No sign-in is set up for this screen.
        CooperationActivity a = Robolectric.buildActivity(CooperationActivity.class).setup().get();
        Me.click(a, R.id.ll_call);
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Only the tel: scheme is checked, not the number.
        assertTrue(dial.getData().toString().startsWith("tel:"));
    }
}
