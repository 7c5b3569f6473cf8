/*
 * Exercises the circle tab of MainActivity, reached by tapping ll_video, with a fresh backend and
 * user 7 signed in before each test. Each test seeds only the endpoint its page reads, opens the
 * tab, finds that page's list through the tab fragment's children, and drives its rows: like,
 * follow and delete on the square, leaving and rejoining on my circles, opening a hot topic, and
 * the publish menu for a signed-out user. The tall screen qualifier keeps the rows the tests
 * address laid out, since findViewHolderForAdapterPosition returns null for rows that are not.
 */
package com.dalverio.avicer.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.activity.MainActivity;
import com.dalverio.avicer.ui.aircir.AirCirFragment;
import com.dalverio.avicer.ui.aircir.AirCirMyFragment;
import com.dalverio.avicer.ui.aircir.AirCirSquareFragment;
import com.dalverio.avicer.ui.aircir.AirCirTopicFragment;
import com.dalverio.avicer.ui.aircir.activity.AirCirTopicListActivity;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Tab 2 of MainActivity: the square, my circles and hot topics pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CircleTabTest {

    /**
     * Backend stub from setUp, kept so each test can add its own responses before it opens the
     * tab.
     */
    private Data data;

    @Before
    public void setUp() {
        data = Backend.fresh();
        Circles.signIn();
    }

    /**
     * Responses must be seeded before this call, since the pages send their requests as soon as
     * the tab opens.
     */
    private MainActivity openTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_video).performClick();
        return main;
    }

    @Test
    public void theSquareShowsCirclesAndPostsAndItsRowsLikeFollowAndDelete() {
        // The feed starts with the recommended circles row, so posts p1 and p2 sit at positions 1
        // and 2; p2 is by user 7, the signed-in user, and is the one deleted.
        data.app(AppConfig.URL_RECOMMEND_CIRCLE, "{\"records\":[{\"id\":\"c1\",\"name\":\"滑翔伞圈\"}]}")
                .app(AppConfig.URL_BBS_IMAGETXT_HOME_LIST, "{\"list\":["
                        + "{\"id\":\"p1\",\"imageTxtType\":1,\"content\":\"今天试飞\",\"createTime\":\"1700000000000\","
                        + "\"createdBy\":9,\"creator\":\"飞友甲\",\"stars\":2},"
                        + "{\"id\":\"p2\",\"imageTxtType\":1,\"content\":\"我的帖子\",\"createTime\":\"1700000000000\","
                        + "\"createdBy\":7,\"creator\":\"我\"}]}");
        MainActivity main = openTab();
        RecyclerView feed = list(main, AirCirSquareFragment.class);
        Ui.waitFor(() -> Ui.text(feed).contains("今天试飞") && Ui.text(feed).contains("滑翔伞圈"));

        row(feed, 1).findViewById(R.id.ll_like).performClick();
        // p1 starts with 2 stars, so one like must show 3, and exactly one like request goes out.
        Ui.waitFor(() -> "3".equals(Ui.text(row(feed, 1).findViewById(R.id.tv_like_count)).trim()));
        assertEquals(1, Backend.sent("app/bbs/imagetxt/like").size());

        row(feed, 1).findViewById(R.id.tv_focus).performClick();
        Ui.waitFor(() -> Ui.text(row(feed, 1)).contains("已关注"));
        // Following the author sends id 9 to AttendOrCancel and the row then reads "已关注".
        assertTrue(Backend.sent("api/services/app/UserAttention/AttendOrCancel").get(0).contains("\"id\":9"));

        row(feed, 2).findViewById(R.id.tv_del).performClick();
        // Delete asks for confirmation first; after bt_right the feed drops from 3 items to 2 and
        // p2's text is gone.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_right).performClick();
        Ui.waitFor(() -> feed.getAdapter().getItemCount() == 2);
        assertTrue(Backend.sent("app/bbs/article/delete").get(0).contains("p2"));
        assertTrue(!Ui.text(feed).contains("我的帖子"));
    }

    @Test
    public void myCirclesLeaveAfterConfirmingAndJoinAgain() {
        // alreadyJoin true makes the row's button read "已加入" when the page first shows.
        data.app(AppConfig.URL_BBS_FORUM_MY_LIST,
                "{\"records\":[{\"id\":\"c1\",\"name\":\"滑翔伞圈\",\"introduce\":\"飞起来\",\"alreadyJoin\":true}]}");
        MainActivity main = openTab();
        RecyclerView mine = list(main, AirCirMyFragment.class);
        Ui.waitFor(() -> Ui.text(mine).contains("滑翔伞圈"));
        assertTrue(Ui.text(mine).contains("已加入"));

        // Leaving needs the confirmation dialog, posts the circle id to cfollow1, toasts "已取消" and
        // turns the button into "加入".
        row(mine, 0).findViewById(R.id.tv_focus).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_right).performClick();
        Ui.waitFor(() -> "已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Backend.sent("app/bbs/forum/cfollow1").get(0).contains("c1"));
        Ui.waitFor(() -> "加入".equals(Ui.text(row(mine, 0).findViewById(R.id.tv_focus)).trim()));

        // Rejoining takes a single tap with no dialog and posts to follow1.
        row(mine, 0).findViewById(R.id.tv_focus).performClick();
        Ui.waitFor(() -> "已加入圈子".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Backend.sent("app/bbs/forum/follow1").get(0).contains("c1"));
    }

    @Test
    public void hotTopicsListAndOpenATopic() {
        // discussCount 4 is shown as "4人正在讨论".
        data.app(AppConfig.URL_BBS_TOP_LIST, "{\"records\":[{\"id\":\"t5\",\"title\":\"新机首飞\",\"cover\":\"\","
                + "\"createTime\":\"1700000000000\",\"discussCount\":4}]}");
        MainActivity main = openTab();
        RecyclerView topics = list(main, AirCirTopicFragment.class);
        Ui.waitFor(() -> Ui.text(topics).contains("新机首飞"));
        assertTrue(Ui.text(topics).contains("4人正在讨论"));

        // Tapping a topic row starts AirCirTopicListActivity with the topic id under "topicId".
        row(topics, 0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AirCirTopicListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("t5", next.getStringExtra("topicId"));
    }

    @Test
    public void thePublishMenuSendsAStrangerToSignInFirst() {
        // UserId 0 overrides the user 7 set in setUp, so this test runs as a signed-out user.
        SPUtil.put(RuntimeEnvironment.getApplication(), "UserId", 0L);
        MainActivity main = openTab();
        Circles.tap(main.findViewById(R.id.ic_air_cir_add));
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.ll_publish_video).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The menu stays open when login is started in place of the publish screen.
        assertTrue(menu.isShowing());
    }

    /**
     * Walks the activity's fragments to the AirCirFragment and then its child fragments, returning
     * rv_list of the first child of the requested class; throws an AssertionError naming the class
     * when none is attached.
     */
    private static RecyclerView list(MainActivity main, Class<? extends Fragment> page) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AirCirFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (page.isInstance(c)) {
                        return c.getView().findViewById(R.id.rv_list);
                    }
                }
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /**
     * Fails with a NullPointerException when the row at that position is not laid out.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
