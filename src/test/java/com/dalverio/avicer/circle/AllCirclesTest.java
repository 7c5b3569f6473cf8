/*
 * Tests the all-circles screen against a stubbed backend with a signed-in user: its three list
 * pages, joining a circle, search, and the certification gate in front of creating a circle. pages
 * collects the three AirCirTypeItemFragment instances in the order the fragment manager returns
 * them, and list reads each page's rv_list, so the index 0-2 choices depend on that order.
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
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.aircir.activity.AirCirAllCicListActivity;
import com.dalverio.avicer.ui.aircir.activity.AirCirSelectCircleActivity;
import com.dalverio.avicer.ui.aircir.activity.AirCircleAddActivity;
import com.dalverio.avicer.ui.aircir.fragment.AirCirTypeItemFragment;
import com.dalverio.avicer.ui.mine.activity.CertificationCenterActivity;
import com.dalverio.avicer.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** All circles (recommended, interest, recent), joining one, and the way to create a circle. */
@RunWith(RobolectricTestRunner.class)
public class AllCirclesTest {

    /**
     * Fresh stub store for each test; endpoints are registered on it before the screen is built.
     */
    private Data data;

    @Before
    public void setUp() {
        data = Backend.fresh();
        Circles.signIn();
    }

    @Test
    public void theThreeTabsListTheirCirclesAndJoiningMarksTheCircle() {
        // The recommended and recent pages both list c1, while the interest page lists c2, so a
        // join made on one page can be seen on another.
        data.app(AppConfig.URL_CIRCLE_RECOMMEND_LIST, "{\"records\":[{\"id\":\"c1\",\"name\":\"推荐圈\"}]}")
                .app(AppConfig.URL_CIRCLE_INTEREST_LIST, "{\"records\":[{\"id\":\"c2\",\"name\":\"兴趣圈子\"}]}")
                .app(AppConfig.URL_CIRCLE_RECENT_LIST, "{\"records\":[{\"id\":\"c1\",\"name\":\"推荐圈\"}]}");
        AirCirAllCicListActivity screen = Robolectric.buildActivity(AirCirAllCicListActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        List<Fragment> pages = pages(screen);
        // Waits only for the third page to fill and then reads the first two without waiting.
        Ui.waitFor(() -> Ui.text(list(pages.get(2))).contains("推荐圈"));
        assertTrue(Ui.text(list(pages.get(0))).contains("推荐圈"));
        assertTrue(Ui.text(list(pages.get(1))).contains("兴趣圈子"));

        // Taps the join control in the first row (c1) of the first page.
        list(pages.get(0)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_focus).performClick();
        // the join reaches every tab that lists the circle
        Ui.waitFor(() -> Ui.text(list(pages.get(2))).contains("已加入"));
        // The follow request must name the joined circle c1.
        assertTrue(Backend.sent("app/bbs/forum/follow1").get(0).contains("c1"));
        assertTrue(Ui.text(list(pages.get(0))).contains("已加入"));

        screen.findViewById(R.id.ll_search).performClick();
        assertEquals(AirCirSelectCircleActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Runs first with the identity that setUp leaves, which gets the dialog whose right button
     * leads to certification. After setting userIdentity to 2, the same button opens the
     * create-circle screen.
     */
    @Test
    public void onlyACertifiedUserReachesCreateACircle() {
        AirCirAllCicListActivity screen = Robolectric.buildActivity(AirCirAllCicListActivity.class).setup().get();
        screen.findViewById(R.id.ll_publish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_right).performClick();
        assertEquals(CertificationCenterActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        SPUtil.put(screen, "userIdentity", 2);
        Circles.tap(screen.findViewById(R.id.ll_publish));
        assertEquals(AirCircleAddActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Fails the test unless exactly three pages are present.
     */
    private static List<Fragment> pages(AirCirAllCicListActivity screen) {
        List<Fragment> pages = new ArrayList<>();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof AirCirTypeItemFragment) {
                pages.add(f);
            }
        }
        assertEquals(3, pages.size());
        return pages;
    }

    /**
     * Needs the page's view to exist; it is read only after the activity has been set up.
     */
    private static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.rv_list);
    }
}
