/*
 * Tests the charter tab of the experience home screen: picking a start city through the city
 * picker, the form's checks in order, and the booking the charter produces. The plane list offers
 * one plane with 4 seats, so 5 travellers are refused and 3 accepted. The booking screen is opened
 * with type 1 and sends travelType 2 along with the plane, the seat count and both places.
 */
package com.dalverio.avicer.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.airexperience.AirExperSubscribeActivity;
import com.dalverio.avicer.ui.airexperience.AirExperienceHomeActivity;
import com.dalverio.avicer.ui.airexperience.AirExperienceSelectCityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Chartering a plane: places from the city picker, the form's checks, and the booking. */
@RunWith(RobolectricTestRunner.class)
public class AirExperCharterTest {

    @Test
    public void aCharterIsBookedWithPickedCitiesAndAPlaneThatSeatsEveryone() {
        // The route line list is empty here; the plane, charter info and city responses are the
        // ones the charter tab uses.
        Backend.fresh()
                .app("trip/rout/line", "{\"list\":[]}")
                .app("trip/plane/list", "{\"list\":[{\"id\":\"p5\",\"planeName\":\"塞斯纳208\",\"seatNums\":4}]}")
                .app("trip/packet/info", "{\"telephone\":\"400-800-900\",\"detail\":\"<p>包机说明</p>\"}")
                .api("api/services/app/Region/GetRegionsCity", "{\"items\":[{\"name\":\"北京市\",\"firstCode\":\"B\"},{\"name\":\"成都市\",\"firstCode\":\"C\"}]}");
        AirExperienceHomeActivity home = Screen.start(AirExperienceHomeActivity.class);
        Screen.click(home, "包机");
        // The book button text appears once the charter tab is showing.
        Screen.waitText(home, "在线预定");

        Screen.tap(home.findViewById(R.id.tv_place_start));
        Intent pick = Screen.next();
        assertEquals(AirExperienceSelectCityActivity.class.getName(), pick.getComponent().getClassName());
        AirExperienceSelectCityActivity cities = Screen.start(pick);
        Screen.waitText(cities, "北京市");
        ((TextView) cities.findViewById(R.id.et_search)).setText("成");
        // Typing 成 filters the list, and idling the main looper lets the filter run before the
        // list is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(Screen.text(cities), !Screen.text(cities).contains("北京市"));
        Screen.click(cities, "成都市");
        assertTrue(cities.isFinishing());
        // The picker's result is handed back to the home screen by hand, and the city then shows
        // without its trailing 市, as 成都.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        assertEquals("成都", ((TextView) home.findViewById(R.id.tv_place_start)).getText().toString());
        ((TextView) home.findViewById(R.id.tv_place_end)).setText("拉萨");

        Screen.click(home, "在线预定");
        // With both places set but no plane, the plane check fires first. After that, the
        // traveller count is required.
        assertEquals("请选择执行飞机", ShadowToast.getTextOfLatestToast());
        Screen.tap(home.findViewById(R.id.tv_go_plane));
        Screen.click(Screen.dialog().getWindow().getDecorView(), "塞斯纳208");
        Screen.click(home, "在线预定");
        assertEquals("请输入出行人数", ShadowToast.getTextOfLatestToast());
        ((TextView) home.findViewById(R.id.tv_go_amount)).setText("5");
        Screen.click(home, "在线预定");
        // 5 travellers against the plane's 4 seats is refused, while 3 fits.
        assertEquals("出行人数大于飞机座位,请重新选择出行人数", ShadowToast.getTextOfLatestToast());
        ((TextView) home.findViewById(R.id.tv_go_amount)).setText("3");
        Screen.click(home, "在线预定");

        Intent book = Screen.next();
        assertEquals(AirExperSubscribeActivity.class.getName(), book.getComponent().getClassName());
        // type 1 on the intent opens the form in charter mode, which shows 包机出行.
        assertEquals(1, book.getIntExtra("type", 0));
        AirExperSubscribeActivity form = Screen.start(book);
        String shown = Screen.text(form);
        // Start, end and plane name appear in that order, one per line.
        assertTrue(shown, shown.contains("包机出行") && shown.contains("成都\n拉萨\n塞斯纳208"));
        ((TextView) form.findViewById(R.id.et_name)).setText("王五");
        ((TextView) form.findViewById(R.id.et_card_no)).setText("510100199001011234");
        ((TextView) form.findViewById(R.id.et_tel)).setText("13900000000");
        Screen.click(form, "提交预约");
        Ui.waitFor(() -> !Backend.sent("app/trip/appointment/add").isEmpty());
        String sent = Backend.sent("app/trip/appointment/add").get(0);
        // travelType 2 marks a charter, and seatNums is the traveller count 3, not the plane's 4
        // seats.
        assertTrue(sent, sent.contains("\"planeId\":\"p5\"") && sent.contains("\"travelType\":2") && sent.contains("\"seatNums\":3")
                && sent.contains("\"departurePlace\":\"成都\"") && sent.contains("\"destinationPlace\":\"拉萨\""));
    }

    @Test
    public void theCallButtonShowsTheCharterNumber() {
        Backend.fresh().app("trip/packet/info", "{\"telephone\":\"400-800-900\",\"detail\":\"<p>包机说明</p>\"}");
        AirExperienceHomeActivity home = Screen.start(AirExperienceHomeActivity.class);
        Screen.click(home, "包机");
        // The test waits for the charter info request for id 1, then idles the looper, so the
        // phone number is in place before the call button is tapped.
        Ui.waitFor(() -> !Backend.sent("app/trip/packet/info/1").isEmpty());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Screen.click(home, "电话咨询");
        assertTrue(Screen.text(Screen.dialog()).contains("400-800-900"));
    }
}
