/*
 * Edits the profile screen filled from GetCurrentUserProfileForEdit. Each edit row starts
 * EditInfoActivity, which the test builds from the started intent, fills in and confirms. All
 * three edits post to UpdatePersonalData, so the test joins every body sent there before checking
 * name, motto and gender. The avatar test answers the picker with a picked jpeg. It then waits for
 * an update whose picture field holds an http URL naming me.jpg.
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
import com.dalverio.avicer.ui.activity.UserInfoActivity;
import com.dalverio.avicer.ui.mine.activity.EditInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My profile: avatar, nickname, bio and gender. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    private static final String UPDATE = "api/services/app/Profile/UpdatePersonalData";
    private UserInfoActivity a;

    @Before
    public void setUp() {
        Me.signIn();
        // The reply's gender 2 must show as 女; the later gender edit chooses rl_man and is
        // expected to send gender 1.
        Backend.fresh().api("api/services/app/Profile/GetCurrentUserProfileForEdit",
                "{\"name\":\"老王\",\"gender\":2,\"motto\":\"蓝天见\",\"phoneNumber\":\"13800000000\"}");
        a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Waiting here keeps both tests from tapping a row before the profile reply has filled the
        // screen.
        Me.waitShows(a, "老王", "女", "蓝天见");
    }

    /**
     * Builds the edit screen from the intent the row started, so what the row put on it, such as
     * the current nickname checked below, reaches EditInfoActivity.
     */
    private EditInfoActivity edit(int row) {
        Me.click(a, row);
        return Robolectric.buildActivity(EditInfoActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
    }

    @Test
    public void changesNicknameBioAndGender() {
        EditInfoActivity nick = edit(R.id.rl_nick);
        EditText field = nick.findViewById(R.id.et_nick);
        assertEquals("老王", field.getText().toString());
        // An empty nickname is refused with a toast; the same screen is then reused with a valid
        // name.
        field.setText("");
        Me.click(nick, R.id.tv_ok);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        field.setText("王机长");
        Me.click(nick, R.id.tv_ok);
        // Waiting for the screen to finish lets its update go out before the next row starts its
        // own edit.
        Ui.waitFor(nick::isFinishing);

        EditInfoActivity bio = edit(R.id.rl_desc);
        ((EditText) bio.findViewById(R.id.et_desc)).setText("安全第一");
        Me.click(bio, R.id.tv_ok);
        Ui.waitFor(bio::isFinishing);

        EditInfoActivity gender = edit(R.id.rl_sex);
        Me.click(gender, R.id.rl_man);
        Me.click(gender, R.id.tv_ok);
        Ui.waitFor(gender::isFinishing);

        // Joining the bodies avoids depending on the order or number of update requests; each
        // field only has to appear in one of them.
        String sent = String.join(" ", Backend.sent(UPDATE));
        assertTrue(sent, sent.contains("\"name\":\"王机长\"") && sent.contains("\"motto\":\"安全第一\"")
                && sent.contains("\"gender\":1"));
    }

    @Test
    public void changesTheAvatar() {
        Me.click(a, R.id.rl_head);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // The picker's result is answered with a picked jpeg, as if the user had chosen me.jpg.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, Me.picked("image/jpeg", 0, Me.file("me.jpg", "jpeg")));
        Ui.waitFor(() -> !Backend.sent(UPDATE).isEmpty());
        String sent = Backend.sent(UPDATE).get(0);
        assertTrue(sent, sent.contains("\"picture\":\"http") && sent.contains("me.jpg"));
    }
}
