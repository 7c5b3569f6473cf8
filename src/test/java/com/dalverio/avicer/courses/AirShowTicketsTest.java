/*
 * Lists two tickets, one on sale and one not, opens the first, and buys it through a call dialog
 * that starts the phone dialer. A second test opens the ticket that is not on sale directly, and
 * checks that it shows no price and no call dialog. Both tests build their ticket JSON with
 * ticket(), which varies only the id, the title and the isSub flag.
 */
package com.dalverio.avicer.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.ui.airshow.activity.AirShowTicketsActivity;
import com.dalverio.avicer.ui.airshow.activity.AirShowTicketsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Air-show tickets, a ticket's detail, and buying by phone while it is on sale. */
@RunWith(RobolectricTestRunner.class)
public class AirShowTicketsTest {

    /**
     * isSub 1 marks a ticket bookable (可预定) and 0 marks it not open (暂未开放). Every other field is
     * fixed, including mixPrice 120 and the phone number the dialer receives.
     */
    private static String ticket(String id, String title, int isSub) {
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"address\":\"珠海金湾\",\"startTime\":\"1700000000000\","
                + "\"endTime\":\"1700400000000\",\"mixPrice\":120,\"isSub\":" + isSub + ",\"mobile\":\"0756-1234567\","
                + "\"details\":\"<p>入场须知</p>\"}";
    }

    @Test
    public void aTicketOnSaleIsBoughtByPhone() {
        Backend.fresh()
                .app("airshow/ticket/list", "{\"list\":[" + ticket("t1", "公众日门票", 1) + "," + ticket("t2", "专业日门票", 0) + "]}")
                .app("airshow/ticket/info", ticket("t1", "公众日门票", 1));
        AirShowTicketsActivity list = Screen.start(AirShowTicketsActivity.class);
        Screen.waitText(list, "专业日门票");
        String shown = Screen.text(list);
        // The listed price is mixPrice 120 shown as "￥120.0".
        assertTrue(shown, shown.contains("可预定") && shown.contains("暂未开放") && shown.contains("￥120.0"));

        Screen.click(list, "公众日门票");
        Intent open = Screen.next();
        assertEquals("t1", open.getStringExtra("id"));
        AirShowTicketsDetailActivity detail = Screen.start(open);
        Screen.waitText(detail, "公众日门票");

        Screen.click(detail, "购票");
        Dialog call = Screen.dialog();
        assertTrue(Screen.text(call).contains("0756-1234567"));
        // The 呼叫 button lives in the dialog's own window, so the click searches the dialog's decor
        // view rather than the activity.
        Screen.click(call.getWindow().getDecorView(), "呼叫");
        Intent dial = Screen.next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0756-1234567", dial.getDataString());
    }

    @Test
    public void aTicketNotOnSaleCannotBeBought() {
        Backend.fresh().app("airshow/ticket/info", ticket("t2", "专业日门票", 0));
        // Starts the detail directly with the id extra, the same key the list puts on its intent.
        AirShowTicketsDetailActivity detail = Screen.start(Screen.intent(AirShowTicketsDetailActivity.class).putExtra("id", "t2"));
        Screen.waitText(detail, "专业日门票");
        assertFalse(Screen.text(detail).contains("￥120.0"));

        // With isSub 0, tapping the call view must bring up no dialog, so buying is not offered.
        Screen.tap(detail.findViewById(R.id.tv_call));
        assertEquals(null, Screen.dialog());
    }
}
