/*
 * Walks from the air-show notice list into one show, whose detail loads its live list and the
 * shared AREAS places. From a place it then opens the sight detail. A second test starts a place
 * detail with no answer registered, so the load fails. It then registers the answer on a fresh
 * Backend and retries from the error text.
 */
package com.dalverio.avicer.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.ui.airshow.activity.AirShowAreaDetailActivity;
import com.dalverio.avicer.ui.airshow.activity.AirShowDetailActivity;
import com.dalverio.avicer.ui.airshow.activity.AirShowTrailerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Air-show notices, a show with its live, food and scenic tabs, and a place's detail. */
@RunWith(RobolectricTestRunner.class)
public class AirShowTrailerTest {

    /**
     * One place shared with AirShowServiceTest, with distance 1250 and price 88, which the screens
     * show as "距航展:1.3km" and "88.0".
     */
    static final String AREAS = "{\"list\":[{\"id\":\"f1\",\"name\":\"海鲜大排档\",\"address\":\"情侣路8号\",\"distance\":1250,\"price\":88}]}";

    @Test
    public void aNoticeOpensTheShowWithItsLiveFoodAndScenicTabs() {
        Backend.fresh()
                .app("airshow/notice/list", "{\"list\":[{\"id\":\"s1\",\"title\":\"珠海航展\",\"address\":\"珠海金湾\","
                        + "\"startTime\":\"1700000000000\",\"endTime\":\"1700400000000\"}]}")
                .app("airshow/live/list", "{\"list\":[{\"id\":\"l1\",\"title\":\"开幕式直播\",\"status\":1,\"creatorNickname\":\"航展官方\"}]}")
                .app("airshow/area/list", AREAS)
                .app("airshow/area/info", "{\"id\":\"f1\",\"name\":\"海鲜大排档\",\"address\":\"情侣路8号\",\"distance\":1250,\"price\":88}");

        AirShowTrailerActivity notices = Screen.start(AirShowTrailerActivity.class);
        Screen.waitText(notices, "珠海金湾");
        Screen.click(notices, "珠海航展");
        Intent show = Screen.next();
        assertEquals(AirShowDetailActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("s1", show.getStringExtra("id"));

        AirShowDetailActivity detail = Screen.start(show);
        // Waits first for the live title and then for the place distance, because they come from
        // the separate live and area answers registered above.
        Screen.waitText(detail, "开幕式直播");
        Screen.waitText(detail, "距航展:1.3km");
        assertTrue(Screen.text(detail).contains("88.0"));

        Screen.click(detail, "距航展:1.3km");
        Intent sight = Screen.next();
        assertEquals(AirShowAreaDetailActivity.class.getName(), sight.getComponent().getClassName());
        // A place opened from the show detail's distance uses type 2, which titles the detail
        // 景点详情.
        assertEquals(2, sight.getIntExtra("type", 0));
        assertEquals("f1", sight.getStringExtra("id"));

        AirShowAreaDetailActivity area = Screen.start(sight);
        Screen.waitText(area, "情侣路8号");
        assertTrue(Screen.text(area).contains("景点详情"));
    }

    @Test
    public void aPlaceThatCannotBeLoadedOffersRetry() {
        // No answers are registered, so the area info request has nothing to receive and the
        // screen shows its retry text.
        Backend.fresh();
        AirShowAreaDetailActivity area = Screen.start(Screen.intent(AirShowAreaDetailActivity.class).putExtra("id", "f9").putExtra("type", 1));
        Screen.waitText(area, "网络异常，点击重试");
        assertTrue(Screen.text(area).contains("美食详情"));

        // Registers the f9 answer on a fresh Backend before retry is clicked, so the second load
        // finds it.
        Backend.fresh().app("airshow/area/info", "{\"id\":\"f9\",\"name\":\"烧鹅\",\"address\":\"香洲\",\"distance\":300,\"price\":45}");
        Screen.click(area, "网络异常，点击重试");
        Screen.waitText(area, "香洲");
        // Distance 300 shows as "300m" rather than in km, followed by price 45 shown as "45.0".
        assertTrue(Screen.text(area).contains("300m\n45.0"));
    }
}
