/*
 * Opens the service screen for the air show listed first by "air/show/all/type" and waits for its
 * places. It then follows a food entry into its detail page. The place list reuses
 * AirShowTrailerTest.AREAS, so the same single place appears here and in the show's tabs.
 */
package com.dalverio.avicer.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.ui.airshow.activity.AirShowAreaDetailActivity;
import com.dalverio.avicer.ui.airshow.activity.AirShowServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Services around the current air show: food and scenic places. */
@RunWith(RobolectricTestRunner.class)
public class AirShowServiceTest {

    @Test
    public void foodAndSightsOfTheCurrentShowOpenTheirDetail() {
        Backend.fresh()
                .app("air/show/all/type", "[{\"id\":\"s1\",\"title\":\"珠海航展\"},{\"id\":\"s0\",\"title\":\"往届航展\"}]")
                .app("airshow/area/list", AirShowTrailerTest.AREAS)
                .app("airshow/area/info", "{\"id\":\"f1\",\"name\":\"海鲜大排档\",\"address\":\"情侣路8号\",\"distance\":1250,\"price\":88}");
        AirShowServiceActivity services = Screen.start(AirShowServiceActivity.class);
        // A distance of 1250 metres is shown as "距航展:1.3km", and the price 88 is shown as "88.0".
        Screen.waitText(services, "距航展:1.3km");
        assertTrue(Screen.text(services).contains("88.0"));

        Screen.click(services, "88.0");
        Intent food = Screen.next();
        assertEquals(AirShowAreaDetailActivity.class.getName(), food.getComponent().getClassName());
        // Food entries open the area detail with type 1, whose title reads 美食详情, while the show
        // detail opens sights with type 2.
        assertEquals(1, food.getIntExtra("type", 0));
        AirShowAreaDetailActivity detail = Screen.start(food);
        Screen.waitText(detail, "情侣路8号");
        assertTrue(Screen.text(detail).contains("美食详情"));
    }
}
