/*
 * Tests booking a flight experience route: the detail screen for route 9, a package dialog, and
 * the booking form with its required-field checks. setUp gives route 9 two packages, k1 and k2.
 * The tests store a UserId to act as signed in, or leave it out to reach the login screen. The
 * booking sends nothing until the name, ID number and phone are all filled, which are checked in
 * that order.
 */
package com.dalverio.avicer.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.airexperience.AirExperSubscribeActivity;
import com.dalverio.avicer.ui.airexperience.AirExperienceDetailActivity;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A route's detail, choosing a package, and submitting the booking with its field checks. */
@RunWith(RobolectricTestRunner.class)
public class AirExperBookingTest {

    /**
     * Booking submit path, shared by the checks on what was sent.
     */
    private static final String ADD = "app/trip/appointment/add";

    /**
     * Kept so that a test can add more responses, such as a failure, after setUp.
     */
    private Data data;

    @Before
    public void setUp() {
        // Route data: discountPrice 980 is the starting price the detail shows, and package k2 at
        // index 1 costs 1800 after discount.
        data = Backend.fresh().app("trip/info", "{\"departurePlace\":\"成都\",\"departureAirport\":\"双流机场\",\"destinationPlace\":\"九寨沟\","
                + "\"destinationAirport\":\"黄龙机场\",\"departureTime\":1900000000000,\"departureWeekday\":\"周三\",\"discountPrice\":980,"
                + "\"planeId\":\"p3\",\"planeName\":\"运-12\",\"seatNums\":6,\"telephone\":\"400-100-200\",\"tripPackages\":["
                + "{\"id\":\"k1\",\"name\":\"单程\",\"price\":1500,\"discountPrice\":980,\"amount\":1},"
                + "{\"id\":\"k2\",\"name\":\"往返\",\"price\":2800,\"discountPrice\":1800,\"amount\":1}]}");
    }

    /**
     * Waits for the destination airport text, so the route has loaded before any tap.
     */
    private AirExperienceDetailActivity open() {
        AirExperienceDetailActivity detail = Screen.start(Screen.intent(AirExperienceDetailActivity.class).putExtra("Id", "9"));
        Screen.waitText(detail, "黄龙机场");
        return detail;
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows that are not laid out. The row is
     * therefore scrolled to and the main looper idled before its child view is tapped.
     */
    private static void tapInRow(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        Screen.tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(id));
    }

    @Test
    public void aPackageIsChosenAndTheBookingSubmittedOnceItsFieldsAreFilled() {
        // A stored UserId of 7 makes the buy button open the packages instead of login.
        SPUtil.put(RuntimeEnvironment.getApplication(), "UserId", 7L);
        AirExperienceDetailActivity detail = open();
        assertTrue(Screen.text(detail).contains("980.0 起"));

        Screen.click(detail, "购买");
        Dialog packages = Screen.dialog();
        RecyclerView rows = packages.findViewById(R.id.rv_list);
        // Row 1 is package k2. Selecting it and then tapping add raises its count from 1 to 2.
        tapInRow(rows, 1, R.id.iv_select);
        tapInRow(rows, 1, R.id.iv_add);
        assertEquals("2", ((TextView) packages.findViewById(R.id.tv_amount)).getText().toString());
        // The price is the discount price times the count: 1800 × 2 = 3600.0.
        assertEquals("3600.0", ((TextView) packages.findViewById(R.id.tv_price)).getText().toString());
        Screen.click(packages.getWindow().getDecorView(), "确定");
        Intent next = Screen.next();
        assertEquals(AirExperSubscribeActivity.class.getName(), next.getComponent().getClassName());
        // pos is the chosen package's index, which is 1 for k2.
        assertEquals(1, next.getIntExtra("pos", 0));

        AirExperSubscribeActivity form = Screen.start(next);
        assertTrue(Screen.text(form).contains("往返"));
        Screen.click(form, "提交预约");
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.et_name)).setText("李四");
        Screen.click(form, "提交预约");
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.et_card_no)).setText("510100199001011234");
        Screen.click(form, "提交预约");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Three taps have been refused so far, and none of them reached the backend.
        assertTrue(Backend.sent(ADD).isEmpty());

        ((TextView) form.findViewById(R.id.et_tel)).setText("13800000000");
        Screen.click(form, "提交预约");
        Ui.waitFor(() -> Screen.dialog() != null && Screen.text(Screen.dialog()).contains("预约成功"));
        String sent = Backend.sent(ADD).get(0);
        // The body carries the chosen package, the total 3600.0, two seats, travelType 1 for a
        // route booking, and the real name.
        assertTrue(sent, sent.contains("\"packageId\":\"k2\"") && sent.contains("\"actualPrice\":3600.0")
                && sent.contains("\"seatNums\":2") && sent.contains("\"travelType\":1") && sent.contains("\"realName\":\"李四\""));
        Screen.click(Screen.dialog().getWindow().getDecorView(), "确定");
        assertTrue(form.isFinishing());
    }

    @Test
    public void buyingWithoutLoginOpensLoginAndTheCallShowsTheRoutesNumber() {
        // No UserId is stored in this test, so buying goes to login.
        AirExperienceDetailActivity detail = open();
        Screen.click(detail, "购买");
        assertEquals(LoginActivity.class.getName(), Screen.nextScreen());

        Screen.click(detail, "电话");
        assertTrue(Screen.text(Screen.dialog()).contains("400-100-200"));
    }

    @Test
    public void thePlaneNameOpensNothingWhenTheRouteFailedToLoad() {
        // The failure body for route 9 makes the detail show the retry text. With no route loaded,
        // tapping the plane name starts nothing.
        data.file("app/trip/info/9.fail.json", "{\"message\":\"服务器错误\"}");
        AirExperienceDetailActivity detail = Screen.start(Screen.intent(AirExperienceDetailActivity.class).putExtra("Id", "9"));
        Screen.waitText(detail, "网络异常，点击重试");
        Screen.tap(detail.findViewById(R.id.tv_go_plane));
        assertEquals(null, Screen.nextScreen());
    }
}
