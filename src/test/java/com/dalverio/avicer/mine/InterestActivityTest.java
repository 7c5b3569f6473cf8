/*
 * Checks that the interest picker enables its commit button once five interests are selected, and
 * that it sends their ids. The answer marks three of the six interests as already selected, so two
 * more taps reach five. AddInterest then receives the ids as a JSON array.
 */
package com.dalverio.avicer.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.activity.InterestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Interests: five picks open the commit. */
@RunWith(RobolectricTestRunner.class)
public class InterestActivityTest {

    @Test
    public void fivePicksAreSent() {
        Me.signIn();
        Backend.fresh().api("api/services/app/Interest/GainMyInterest", "{\"title\":\"选择你的兴趣\",\"interestExtApp\":["
                + "{\"key\":\"机型\",\"interestSubs\":[{\"id\":1,\"lableName\":\"固定翼\",\"isSelect\":true},"
                + "{\"id\":2,\"lableName\":\"直升机\",\"isSelect\":true},{\"id\":3,\"lableName\":\"无人机\"}]},"
                + "{\"key\":\"玩法\",\"interestSubs\":[{\"id\":4,\"lableName\":\"航拍\",\"isSelect\":true},"
                + "{\"id\":5,\"lableName\":\"跳伞\"},{\"id\":6,\"lableName\":\"滑翔\"}]}]}");
        InterestActivity a = Robolectric.buildActivity(InterestActivity.class).setup().get();
        // Three of the six come preselected, and the prompt asks for five before commit.
        Me.waitShows(a, "选择你的兴趣", "无人机", "跳伞", "选择5个兴趣，开启探索");
        Me.clickRow(a, "无人机");
        // Four picks leave commit disabled.
        assertFalse(a.findViewById(R.id.tv_commit).isEnabled());
        Me.clickRow(a, "跳伞");
        assertTrue(a.findViewById(R.id.tv_commit).isEnabled() && Me.text(a).contains("开启探索"));

        Me.click(a, R.id.tv_commit);
        Ui.waitFor(a::isFinishing);
        String sent = Backend.sent("api/services/app/Interest/AddInterest").get(0);
        // Spaces are removed before comparing. The ids must arrive in the answer's order, 1 to 5.
        assertTrue(sent, sent.replace(" ", "").equals("[1,2,3,4,5]"));
    }
}
