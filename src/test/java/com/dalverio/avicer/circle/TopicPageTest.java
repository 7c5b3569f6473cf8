/*
 * Loads topic t5's page and checks its header counts, the post lists in its fragments, opening a
 * post, and following and unfollowing from the topic menu. The page holds three post-list
 * fragments. lists() collects their RecyclerViews in fragment-manager order, and the same post is
 * expected in the first and third. The menu dialog starts from alreadyFollow false, so its button
 * first offers to follow.
 */
package com.dalverio.avicer.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.aircir.activity.AirCirTopicListActivity;
import com.dalverio.avicer.ui.aircir.activity.AirDynDetailActivity;
import com.dalverio.avicer.ui.aircir.dialog.AirTopicListOpDialog;
import com.dalverio.avicer.ui.aircir.fragment.AirTopicDynFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A topic's page: its header and posts, and following the topic from its menu. */
@RunWith(RobolectricTestRunner.class)
public class TopicPageTest {

    @Test
    public void theTopicShowsItsPostsAndCanBeFollowedAndUnfollowed() {
        Backend.fresh()
                .app(AppConfig.URL_BBS_TOPIC_DETAIL + "/t5", "{\"id\":\"t5\",\"title\":\"新机首飞\",\"introduce\":\"说说首飞\","
                        + "\"discussCount\":12,\"views\":340,\"alreadyFollow\":false}")
                .app(AppConfig.URL_BBS_IMAGETXT_HOME_LIST, "{\"list\":[{\"id\":\"p1\",\"imageTxtType\":1,"
                        + "\"content\":\"首飞成功\",\"createTime\":\"1700000000000\",\"creator\":\"飞友甲\",\"photoVideos\":[]}]}");
        Circles.signIn();
        AirCirTopicListActivity screen = Robolectric.buildActivity(AirCirTopicListActivity.class,
                new Intent().putExtra("topicId", "t5")).setup().get();
        List<RecyclerView> tabs = lists(screen);
        Ui.waitFor(() -> Ui.text(screen.findViewById(R.id.tv_name)).contains("#新机首飞#")
                && Ui.text(tabs.get(0)).contains("首飞成功") && Ui.text(tabs.get(2)).contains("首飞成功"));
        // discussCount 12 and views 340 fill one label, separated by three spaces.
        assertEquals("12人讨论   340人浏览", Ui.text(screen.findViewById(R.id.tv_amount)).trim());

        // Tapping the first row of the first tab opens the post detail with the post id p1.
        tabs.get(0).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AirDynDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p1", next.getStringExtra("Id"));

        // The menu is built directly for t5 rather than through the page's button.
        AirTopicListOpDialog menu = new AirTopicListOpDialog(screen, "t5");
        menu.show();
        // With alreadyFollow false, the button first reads 关注. Each tap flips the state and shows
        // the matching toast.
        Ui.waitFor(() -> "关注".equals(Ui.text(menu.findViewById(R.id.tv_focus)).trim()));
        menu.findViewById(R.id.tv_focus).performClick();
        Ui.waitFor(() -> "已关注".equals(ShadowToast.getTextOfLatestToast()));
        // The follow request body carries the topic id.
        assertTrue(Backend.sent("app/bbs/topic/follow").get(0).contains("t5"));
        menu.findViewById(R.id.tv_focus).performClick();
        Ui.waitFor(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("关注", Ui.text(menu.findViewById(R.id.tv_focus)).trim());
    }

    /**
     * Walks the fragments the activity holds, keeps only the post-list ones and fails unless
     * exactly three are found. Their views must already exist, since getView is used directly.
     */
    private static List<RecyclerView> lists(AirCirTopicListActivity screen) {
        List<RecyclerView> lists = new ArrayList<>();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof AirTopicDynFragment) {
                lists.add(f.getView().findViewById(R.id.rv_list));
            }
        }
        assertEquals(3, lists.size());
        return lists;
    }
}
