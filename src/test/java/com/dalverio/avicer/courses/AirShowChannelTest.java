/*
 * Opens the air-show channel with one banner ad and one news item, waits for that news title, and
 * checks that the screen text begins with the channel title. It then taps each of the four
 * shortcuts and the more-notices link in turn. After each tap, Screen.nextScreen must name the
 * activity that tap started. The more-notices link leads to the same notice screen as the 航展预告
 * shortcut.
 */
package com.dalverio.avicer.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.ui.airshow.activity.AirShowActivity;
import com.dalverio.avicer.ui.airshow.activity.AirShowAddActivity;
import com.dalverio.avicer.ui.airshow.activity.AirShowServiceActivity;
import com.dalverio.avicer.ui.airshow.activity.AirShowTicketsActivity;
import com.dalverio.avicer.ui.airshow.activity.AirShowTrailerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The air-show channel on its own screen: banner, the channel's news and four shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class AirShowChannelTest {

    @Test
    @Config(qualifiers = "w360dp-h900dp")
    public void theChannelShowsItsNewsAndItsShortcutsOpenTheirScreens() {
        // The banner ad has an empty image and link, and the news item has no cover images, so
        // nothing on the channel points anywhere the test must follow.
        Backend.fresh()
                .api("api/services/app/Banner/GetBanners", "{\"items\":[{\"imageAds\":[{\"imageUrl\":\"\",\"linkType\":0,\"linkUrl\":\"\"}]}]}")
                .api("api/services/app/Info/GetAllInfos", "{\"items\":[{\"id\":11,\"type\":1,\"name\":\"珠海航展开幕\","
                        + "\"beforeTime\":\"1小时前\",\"coverImages\":[],\"authorInfo\":{\"name\":\"记者甲\"}}]}");
        AirShowActivity screen = Screen.start(AirShowActivity.class);
        Screen.waitText(screen, "珠海航展开幕");
        assertTrue(Screen.text(screen).startsWith("航空展"));

        // Each tap is checked right after it, so every nextScreen call is tied to the tap just
        // before it.
        Screen.click(screen, "航展预告");
        assertEquals(AirShowTrailerActivity.class.getName(), Screen.nextScreen());
        Screen.click(screen, "航展门票");
        assertEquals(AirShowTicketsActivity.class.getName(), Screen.nextScreen());
        Screen.click(screen, "参展飞机");
        assertEquals(AirShowAddActivity.class.getName(), Screen.nextScreen());
        Screen.click(screen, "航展服务");
        assertEquals(AirShowServiceActivity.class.getName(), Screen.nextScreen());
        Screen.click(screen, "更多预告");
        assertEquals(AirShowTrailerActivity.class.getName(), Screen.nextScreen());
    }
}
