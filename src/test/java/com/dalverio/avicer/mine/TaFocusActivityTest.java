/*
 * Opens TaFocusActivity for user 9 with a type extra that picks the list: 0 for that user's fans,
 * 1 for whom they follow. The fans test checks that the list request names user 9, follows the
 * listed fan and opens that fan's DynamicActivity page. The follows test checks the empty notice.
 * Each test writes its reply after setUp and before building the activity.
 */
package com.dalverio.avicer.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.mine.activity.DynamicActivity;
import com.dalverio.avicer.ui.mine.myfocus.TaFocusActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Another user's fans and follows, as their home page opens them. */
@RunWith(RobolectricTestRunner.class)
public class TaFocusActivityTest {

    @Before
    public void setUp() {
        Me.signIn();
    }

    /**
     * Both extras go into the intent handed to buildActivity, so they are present when setup()
     * creates the screen.
     */
    private TaFocusActivity open(int type) {
        Intent intent = new Intent().putExtra("userId", 9L).putExtra("type", type);
        return Robolectric.buildActivity(TaFocusActivity.class, intent).setup().get();
    }

    @Test
    public void theirFansCanBeFollowedAndOpened() {
        Backend.fresh().api("api/services/app/UserAttention/MyOrHisFans",
                "{\"items\":[{\"userId\":12,\"nickName\":\"小李\",\"fansCount\":4}]}");
        TaFocusActivity a = open(0);
        Ui.waitFor(() -> Me.text(a).contains("小李"));
        assertTrue(Me.text(a).contains("TA的粉丝"));
        // The list request must name the viewed user 9, not the signed-in user.
        assertTrue(Backend.sent("api/services/app/UserAttention/MyOrHisFans").get(0).contains("\"userId\":9"));

        // The follow is checked only after the row shows the followed text, so the asynchronous
        // AttendOrCancel request has been sent before it is read back.
        Me.clickText(a, "关注");
        Ui.waitFor(() -> Me.text(a).contains("已关注"));
        assertTrue(Backend.sent("api/services/app/UserAttention/AttendOrCancel").get(0).contains("12"));

        Me.clickRow(a, "小李");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DynamicActivity.class.getName(), next.getComponent().getClassName());
        // The row passes the fan's id 12 from the reply as otherUserId; 0 is only the default if
        // the extra were missing.
        assertEquals(12L, next.getLongExtra("otherUserId", 0));
    }

    @Test
    public void noFollowsShowsTheEmptyNotice() {
        Backend.fresh().api("api/services/app/UserAttention/MyOrHisAttentions", "{\"items\":[]}");
        TaFocusActivity a = open(1);
        Ui.waitFor(() -> Me.text(a).contains("暂无关注他人"));
        assertTrue(Me.text(a).contains("TA的关注"));
    }
}
