/*
 * Drives the used-aircraft market screen against stubbed answers. The aircraft-conditions endpoint
 * feeds the price filter grid, and the micro-page endpoint feeds the aircraft rows, and both are
 * shown in one list. The single test then checks that a price filter cell and an aircraft row each
 * start the right screen with the right extras.
 */
package com.dalverio.avicer.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.air.AirConActivity;
import com.dalverio.avicer.ui.mall.activity.GoodsDetailActivity;
import com.dalverio.avicer.ui.mall.activity.MallOldActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The used-aircraft market: filter grids from the aircraft conditions, aircraft for sale from micro page 7. */
@RunWith(RobolectricTestRunner.class)
public class MallOldTest {

    @Test
    public void listsAircraftForSaleAndOpensAFilterAndAnAircraft() {
        Backend.fresh()
                .app(AppConfig.URL_PLANE_GETCON, "{\"planeScreeningPriceList\":[{\"displayText\":\"100万以下\",\"minPrice\":0,"
                        + "\"maxPrice\":100}],\"planeScreeningSeatList\":[],\"manufacturerAttributeList\":[],\"planeTypeList\":[]}")
                .api("api/services/app/Page/GetPage", "{\"modules\":[{\"type\":\"title\"},{\"type\":\"product\",\"products\":"
                        + "[{\"id\":12,\"productName\":\"塞斯纳172\",\"promotionWord\":\"二手\",\"price\":1500000,\"isEnquiryPrice\":1}]}]}");
        // setup() carries the activity through create, start and resume, so its requests go out
        // here. The answers land later, hence the wait for both the filter label and the aircraft
        // name. The price 1500000 is shown divided by 10000, as "150.00万元".
        MallOldActivity screen = Robolectric.buildActivity(MallOldActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        Ui.waitFor(() -> Ui.text(list).contains("塞斯纳172") && Ui.text(list).contains("100万以下"));
        assertTrue(Ui.text(list).contains("150.00万元"));

        // The price grid sits inside the main list, so it is looked up through rv_list. Its first
        // cell, the "100万以下" range, must open the condition screen with type 1 and the
        // used-aircraft flag set.
        RecyclerView prices = screen.findViewById(R.id.rv_list).findViewById(R.id.rv_air_con1);
        prices.getChildAt(0).performClick();
        Intent filter = shadowOf(screen).getNextStartedActivity();
        assertEquals(AirConActivity.class.getName(), filter.getComponent().getClassName());
        assertEquals(1, filter.getIntExtra("type", 0));
        assertTrue(filter.getBooleanExtra("isOld", false));

        // The aircraft row is taken as the list's second child, and its product id 12 must arrive
        // as the int extra goodsId.
        list.getChildAt(1).performClick();
        Intent aircraft = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), aircraft.getComponent().getClassName());
        assertEquals(12, aircraft.getIntExtra("goodsId", 0));
    }
}
