/*
 * Opens user 9's home page and checks its stats, follow button and tabs against canned answers.
 * open() passes the viewed user's id as the otherUserId extra. The author's identityType in the
 * stats answer decides the tabs: 0 shows posts with a 问答 tab, and 1 shows article tabs with 视频 and
 * 直播. The follow tap and the live list are checked through the request bodies Backend recorded.
 */
package com.dalverio.avicer.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.mine.activity.DynamicActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Another user's home page: stats, follow, and their publications by tab. */
@RunWith(RobolectricTestRunner.class)
public class DynamicActivityTest {

    /**
     * The stats path, answered in both tests. Its identityType picks the page's tabs.
     */
    private static final String STATS = "api/services/app/UserTrends/GetUserStaticstis";

    @Before
    public void setUp() {
        // Signs in as user 5, so the page for user 9 belongs to someone else.
        Me.signIn();
    }

    private DynamicActivity open() {
        // The viewed id goes in as a long. 9 differs from the signed-in id 5, which lets the live
        // check below tell the two apart.
        Intent intent = new Intent().putExtra("otherUserId", 9L);
        return Robolectric.buildActivity(DynamicActivity.class, intent).setup().get();
    }

    @Test
    public void showsStatsFollowsAndListsPosts() {
        Backend.fresh()
                .api(STATS, "{\"userDto\":{\"nickName\":\"王机长\",\"authorInfo\":{\"identityType\":0}},"
                        + "\"trendsStaticstics\":{\"trendsCount\":3,\"fansCount\":51,\"likeCount\":7,"
                        + "\"attentionCount\":2},\"attented\":false}")
                .app("bbs/imagetxt/list", "{\"list\":[{\"id\":\"1\",\"content\":\"今天试飞\",\"creator\":\"王机长\","
                        + "\"createTime\":\"1700000000000\",\"photoVideos\":[]}]}")
                .api("api/services/app/Search/SearchBlendInfo", "{\"items\":[]}");
        DynamicActivity a = open();
        // Waits for the post from the post list, then reads the whole screen once both answers are
        // shown.
        Ui.waitFor(() -> Me.text(a).contains("今天试飞"));
        String shown = Me.text(a);
        assertTrue(shown, shown.contains("王机长") && shown.contains("51") && shown.contains("问答"));
        // The fans block's label is its second child.
        TextView fans = (TextView) ((ViewGroup) a.findViewById(R.id.ll_fans)).getChildAt(1);
        assertEquals("粉丝", fans.getText().toString());

        TextView focus = a.findViewById(R.id.tv_focus);
        assertEquals("关注", focus.getText().toString());
        focus.performClick();
        // attented is false in the answer, so the button starts at 关注 and turns to 已关注 once the
        // follow request is answered.
        Ui.waitFor(() -> "已关注".equals(focus.getText().toString()));
        // The follow request carries the viewed user's id 9.
        assertTrue(Backend.sent("api/services/app/UserAttention/AttendOrCancel").get(0).contains("9"));
    }

    @Test
    public void aCertifiedAuthorHasArticleTabs() {
        Backend.fresh()
                .api(STATS, "{\"userDto\":{\"nickName\":\"蓝天航校\",\"authorInfo\":{\"identityType\":1,"
                        + "\"userIdentityName\":\"飞行号\"}},\"trendsStaticstics\":{}}")
                .api("api/services/app/UserTrends/GetUserTrends", "{\"items\":[{\"itemId\":4,\"itemType\":31,"
                        + "\"title\":\"航校开学\",\"authorInfo\":{\"name\":\"蓝天航校\"},\"coverImages\":[]}]}")
                .app("live/my/publish/list", "{\"list\":[]}");
        DynamicActivity a = open();
        // The article tab is filled from GetUserTrends, whose item gives the title waited for
        // here.
        Ui.waitFor(() -> Me.text(a).contains("航校开学"));
        String shown = Me.text(a);
        assertTrue(shown, shown.contains("飞行号") && shown.contains("视频") && shown.contains("直播"));
        // The 直播 tab lists the viewed user's lives, not the signed-in user's.
        Ui.waitFor(() -> !Backend.sent("app/live/my/publish/list").isEmpty());
        String live = Backend.sent("app/live/my/publish/list").get(0);
        assertTrue(live, live.contains("\"userId\":9"));
    }
}
