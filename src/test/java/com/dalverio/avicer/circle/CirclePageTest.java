/*
 * Drives one circle's page against a stubbed backend: it seeds the circle info, the circle's post
 * list, the question search and the share card, signs in, and opens the page for circle "c1". It
 * waits for the header and both tab lists to fill, then checks joining, sharing a post and the
 * publish menu in that order, each step asserting on what the backend received or on the activity
 * started. The helper list finds a tab's RecyclerView by its fragment class.
 */
package com.dalverio.avicer.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.aircir.activity.AirCirCirListActivity;
import com.dalverio.avicer.ui.aircir.bean.AirCirTypeInfo;
import com.dalverio.avicer.ui.aircir.fragment.AirCirDynFragment;
import com.dalverio.avicer.ui.aircir.fragment.AirCirQuestionFragment;
import com.dalverio.avicer.ui.aircir.publish.PublishACTopicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A circle's page: its posts and questions, joining, sharing a post, publishing into the circle. */
@RunWith(RobolectricTestRunner.class)
public class CirclePageTest {

    @Test
    public void theCircleShowsItsPostsAndQuestionsAndCanBeJoinedSharedAndPublishedTo() {
        // discussCount 3 is the number the header must show as "3人正在讨论圈子"; the post and the
        // question are both by user 9.
        Backend.fresh()
                .app(AppConfig.URL_CIRCLE_INFO + "/c1", "{\"id\":\"c1\",\"name\":\"滑翔伞圈\",\"introduce\":\"一起飞\","
                        + "\"discussCount\":3,\"views\":40,\"discussNumber\":5,\"createdBy\":9}")
                .app(AppConfig.URL_BBS_IMAGETXT_LIST, "{\"list\":[{\"id\":\"p1\",\"imageTxtType\":1,"
                        + "\"content\":\"圈内动态\",\"createTime\":\"1700000000000\",\"createdBy\":9,\"creator\":\"飞友甲\"}]}")
                .api("api/services/app/Search/SearchBlendInfo", "{\"items\":[{\"id\":\"q1\",\"content\":\"怎么入门\","
                        + "\"authorInfo\":{\"name\":\"问者\",\"authorId\":9},\"photoVideos\":[]}]}")
                .api("api/services/app/Share/GainShareInfo", "{\"title\":\"圈内动态\",\"link\":\"http://127.0.0.1/s\"}");
        Circles.signIn();
        // setup() takes the activity through create, start and resume, so the tab fragments exist
        // and have sent their requests before list() looks for them.
        AirCirCirListActivity screen = Robolectric.buildActivity(AirCirCirListActivity.class,
                new Intent().putExtra("Id", "c1")).setup().get();
        RecyclerView posts = list(screen, AirCirDynFragment.class);
        RecyclerView questions = list(screen, AirCirQuestionFragment.class);
        // The three requests answer asynchronously, so the test waits until header, posts and
        // questions all show their text before asserting anything.
        Ui.waitFor(() -> Ui.text(screen.findViewById(R.id.tv_name)).contains("滑翔伞圈")
                && Ui.text(posts).contains("圈内动态") && Ui.text(questions).contains("怎么入门"));
        assertTrue(Ui.text(screen.findViewById(R.id.tv_amount)).contains("3人正在讨论圈子"));
        // The question tab is filled from the blended search, and its first request must carry the
        // circle id so only this circle's questions come back.
        assertTrue(Backend.sent("api/services/app/Search/SearchBlendInfo").get(0).contains("\"circleId\":\"c1\""));

        // Joining posts the circle id to follow1 and turns the button text into "已加入".
        screen.findViewById(R.id.tv_focus).performClick();
        Ui.waitFor(() -> "已加入".equals(Ui.text(screen.findViewById(R.id.tv_focus)).trim()));
        assertTrue(Backend.sent("app/bbs/forum/follow1").get(0).contains("c1"));

        // The first post row's share button asks for post p1's share card, and the share dialog
        // then lists WeChat ("微信").
        posts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_share).performClick();
        Ui.waitFor(() -> Circles.dialog().contains("微信"));
        assertTrue(Backend.sent("api/services/app/Share/GainShareInfo").get(0).contains("p1"));
        // Dismissing the share dialog keeps ShadowDialog.getLatestDialog free to return the
        // publish menu in the next step.
        ShadowDialog.getLatestDialog().dismiss();

        Circles.tap(screen.findViewById(R.id.ic_air_cir_bbs_publish));
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.ll_publish_dynamic).performClick();
        // Choosing a post in the menu starts PublishACTopicActivity with the circle as
        // "CircleData" and isHasCircle true, and closes the menu.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PublishACTopicActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c1", ((AirCirTypeInfo) next.getSerializableExtra("CircleData")).getId());
        assertTrue(next.getBooleanExtra("isHasCircle", false));
        assertTrue(!menu.isShowing());
    }

    /**
     * Returns rv_list of the first attached fragment of the given class; throws an AssertionError
     * naming the class when no such fragment is attached yet.
     */
    private static RecyclerView list(AirCirCirListActivity screen, Class<? extends Fragment> page) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.rv_list);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }
}
