/*
 * Drives the maintenance and rental list screens under Robolectric against a canned page response,
 * and checks what each product row shows and where a tap leads. Each test first stubs the same
 * page through Backend.fresh() and only then builds its activity, so the screen's load finds the
 * response. Rows appear only after an asynchronous load, which is why Ui.waitFor comes before any
 * assertion or click. The last test opens the maintenance sheet on top of a built screen and
 * closes it again.
 */
package com.dalverio.avicer.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.mall.activity.AirMaintainActivity;
import com.dalverio.avicer.ui.mall.activity.AirRentActivity;
import com.dalverio.avicer.ui.mall.activity.GoodsDetailActivity;
import com.dalverio.avicer.ui.mall.dialog.AirMaintainDialog;
import com.dalverio.avicer.ui.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Maintenance and rental lists: the products of their micro pages, a service's detail, a call. */
@RunWith(RobolectricTestRunner.class)
public class AirMaintainRentTest {

    /**
     * A page with a title module and one product module holding a single product, id 21 and price
     * 12. Both screens render it as one row.
     */
    private static final String PAGE = "{\"modules\":[{\"type\":\"title\"},{\"type\":\"product\",\"products\":["
            + "{\"id\":21,\"productName\":\"发动机大修\",\"promotionWord\":\"资质齐全\",\"price\":12}]}]}";

    @Test
    public void maintenanceListOpensAServiceAndSearch() {
        Backend.fresh().api("api/services/app/Page/GetPage", PAGE);
        AirMaintainActivity screen = Robolectric.buildActivity(AirMaintainActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        Ui.waitFor(() -> Ui.text(list).contains("发动机大修"));
        assertTrue(Ui.text(list).contains("资质齐全"));

        list.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The maintenance row passes its id as an int extra, so getIntExtra must find 21 rather
        // than the default 0.
        assertEquals(21, next.getIntExtra("goodsId", 0));

        screen.findViewById(R.id.ll_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rentalListShowsPricesAndAsksBeforeACall() {
        Backend.fresh().api("api/services/app/Page/GetPage", PAGE);
        AirRentActivity screen = Robolectric.buildActivity(AirRentActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        Ui.waitFor(() -> Ui.text(list).contains("发动机大修"));
        // A price of 12 is shown with one decimal and the 万元 unit, giving 12.0万元.
        assertTrue(Ui.text(list).contains("12.0万元"));

        list.getChildAt(0).findViewById(R.id.tv_call).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(call.isShowing());
        assertTrue(Ui.text(call.getWindow().getDecorView()).contains("拨打电话"));
        // The call button only raises a confirmation dialog; no dialer activity starts until that
        // dialog is answered.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theMaintenanceSheetClosesFromItsBackIcon() {
        Backend.fresh().api("api/services/app/Page/GetPage", PAGE);
        AirMaintainActivity screen = Robolectric.buildActivity(AirMaintainActivity.class).setup().get();
        AirMaintainDialog sheet = new AirMaintainDialog(screen);
        sheet.show();
        sheet.findViewById(R.id.iv_back).performClick();
        assertFalse(sheet.isShowing());
    }
}
