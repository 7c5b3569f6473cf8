/*
 * Drives the course detail screen through each pay state. setUp starts each test from a fresh
 * Backend, and each test registers a GetCourse answer built by video() or text(). open() starts
 * the detail with the course id as commonId and waits for its title. Buying tests call login()
 * first, then check the intent that opens payment, the body sent to CreateCourseOrder, or a points
 * confirm dialog followed by a reload that reports the course paid. Locking is probed through
 * scrolls().
 */
package com.dalverio.avicer.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.course.CourseDetailActivity;
import com.dalverio.avicer.ui.course.PayConfimActivity;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.ui.view.LockableNestedScrollView;
import com.dalverio.avicer.ui.view.video.CourseJZVideoPlayerStandard;
import com.dalverio.avicer.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A course's detail: preview limits while unpaid, study once the server says paid, and the ways to buy. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {

    /**
     * Path of the course detail request: tests register an answer for it, and one test watches
     * Backend.sent to know the load went out.
     */
    private static final String DETAIL = "api/services/app/Course/GetCourse";
    /**
     * Path of the order request, whose sent bodies show whether and how a purchase was made.
     */
    private static final String ORDER = "api/services/app/Course/CreateCourseOrder";

    /**
     * Backend data for the current test, set in setUp so each test starts with no answers and adds
     * its own.
     */
    private Data data;

    @Before
    public void setUp() {
        data = Backend.fresh();
    }

    /**
     * Video course 5 costs 9.9 with market price 19. Lesson 1 allows a 30-second preview and
     * lesson 2 allows none, which is why 第二课 refuses to play unpaid.
     */
    private static String video(boolean paid) {
        return "{\"id\":5,\"name\":\"气象入门\",\"type\":2,\"payType\":1,\"price\":9.9,\"marketPrice\":19,"
                + "\"desc\":\"<p>课程简介</p>\",\"paid\":" + paid + ",\"videos\":["
                + "{\"id\":1,\"name\":\"第一课\",\"url\":\"http://127.0.0.1:9/1.mp4\",\"previewSecond\":30},"
                + "{\"id\":2,\"name\":\"第二课\",\"url\":\"http://127.0.0.1:9/2.mp4\",\"previewSecond\":0}]}";
    }

    /**
     * Text course 6 costs 100 and has no videos. In these tests payType 0 is free, 1 is paid with
     * money and 2 is paid with points. The paid flag says whether the server reports the course as
     * bought.
     */
    private static String text(int payType, boolean paid) {
        return "{\"id\":6,\"name\":\"航图识读\",\"type\":1,\"payType\":" + payType + ",\"price\":100,"
                + "\"detail\":\"<p>正文</p>\",\"paid\":" + paid + ",\"videos\":[]}";
    }

    /**
     * Passes the id as commonId and waits for the title, so the returned screen already has its
     * detail loaded.
     */
    private CourseDetailActivity open(int id, String title) {
        CourseDetailActivity screen = Screen.start(Screen.intent(CourseDetailActivity.class).putExtra("commonId", id));
        Screen.waitText(screen, title);
        return screen;
    }

    /**
     * Stores user id 7 under UserId, which the screen treats as logged in;
     * buyingWithoutLoginOpensLogin skips this and lands on the login screen.
     */
    private static void login() {
        SPUtil.put(RuntimeEnvironment.getApplication(), "UserId", 7L);
    }

    /**
     * Sends one ACTION_DOWN at (5, 5). The tests expect false while the content is locked and true
     * once it is unlocked.
     */
    private static boolean scrolls(LockableNestedScrollView view) {
        MotionEvent down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0);
        return view.onTouchEvent(down);
    }

    @Test
    public void anUnpaidVideoCoursePlaysOnlyItsPreviewAndOffersToBuy() {
        login();
        data.api(DETAIL, video(false));
        CourseDetailActivity screen = open(5, "气象入门");
        CourseJZVideoPlayerStandard player = screen.findViewById(R.id.video_player);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_bottom_op).getVisibility());
        assertTrue(Screen.text(screen).contains("购买¥9.9"));

        Screen.click(screen, "第二课");
        assertEquals("请购买后播放", ShadowToast.getTextOfLatestToast());

        Screen.click(screen, "第一课");
        // The player's freeTime takes the first lesson's previewSecond of 30.
        assertEquals(30, player.freeTime);
        // A position of 30000 ms in a 60000 ms video reaches the 30-second preview limit, so the
        // player shows its buy notice.
        player.onProgress(50, 30000, 60000);
        assertTrue(Ui.text(player).contains("试看结束，购买后观看完整课程"));

        // The buy button on the preview overlay opens payment with goodsType 1, the course id 5
        // and the price 9.9.
        Screen.click(player, "购买¥9.9");
        Intent pay = Screen.next();
        assertEquals(PayConfimActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("goodsType", 0));
        assertEquals(5, pay.getIntExtra("courseId", 0));
        assertEquals(9.9, pay.getDoubleExtra("price", 0), 0.001);
    }

    @Test
    public void aPaidVideoCoursePlaysEveryVideoAndRecordsStudy() {
        data.api(DETAIL, video(true));
        CourseDetailActivity screen = open(5, "气象入门");
        CourseJZVideoPlayerStandard player = screen.findViewById(R.id.video_player);

        // With paid true, the bottom buy bar is gone, and 第二课 plays without a toast despite its
        // zero-second preview.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_bottom_op).getVisibility());
        Screen.click(screen, "第二课");
        assertTrue(ShadowToast.getTextOfLatestToast() == null);
        // A position of 600000 ms is far past the preview, yet no 试看结束 appears because the course
        // is paid.
        player.onProgress(90, 600000, 700000);
        assertFalse(Ui.text(player).contains("试看结束"));
        // Playing lesson 2 records study, so a CoursesHistroy request carrying videoId 2 must be
        // sent.
        Ui.waitFor(() -> Backend.sent("api/services/app/Course/CoursesHistroy").stream().anyMatch(s -> s.contains("\"videoId\":2")));
    }

    @Test
    public void anUnpaidTextCourseStaysLockedAndTheMoneyPriceOpensPayment() {
        login();
        data.api(DETAIL, text(1, false));
        CourseDetailActivity screen = open(6, "航图识读");

        // For an unpaid text course, the pay overlay shows and the scroll view is locked. The web
        // view still holds the course HTML underneath.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_pay_tag).getVisibility());
        assertFalse(scrolls(screen.findViewById(R.id.nsv_data)));
        assertTrue(shadowOf((android.webkit.WebView) screen.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data.contains("<p>正文</p>"));

        Screen.tap(screen.findViewById(R.id.ll_price));
        Intent pay = Screen.next();
        assertEquals(PayConfimActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(6, pay.getIntExtra("courseId", 0));
        // the pay overlay buys by the pay type too, not with points
        Screen.tap(screen.findViewById(R.id.ll_pay_tag));
        assertEquals(PayConfimActivity.class.getName(), Screen.nextScreen());
    }

    @Test
    public void aPointsCourseIsRedeemedAndUnlocksWhenTheServerSaysPaid() {
        login();
        data.api(DETAIL, text(2, false));
        CourseDetailActivity screen = open(6, "航图识读");

        Screen.tap(screen.findViewById(R.id.ll_price));
        // Runs pending main-looper work so the confirm dialog is showing before its text is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The dialog states the price 100 as "100.0" points.
        assertTrue(Screen.text(Screen.dialog()).contains("确认要使用100.0积分兑换吗？"));
        // Re-registers the detail as paid before confirming, so the reload after the order reports
        // paid and unlocks the course.
        data.api(DETAIL, text(2, true));
        Screen.click(Screen.dialog().getWindow().getDecorView(), "兑换");

        Ui.waitFor(() -> screen.findViewById(R.id.ll_pay_tag).getVisibility() == View.GONE);
        assertEquals("积分购买成功", ShadowToast.getTextOfLatestToast());
        String order = Backend.sent(ORDER).get(0);
        // The order body must carry courseId 6 and paymentProdcut "199".
        assertTrue(order, order.contains("\"courseId\":6") && order.contains("\"paymentProdcut\":\"199\""));
        // Once the course is paid, the content takes touches again.
        assertTrue(scrolls(screen.findViewById(R.id.nsv_data)));
    }

    @Test
    public void aFreeCourseIsTakenWithoutPaying() {
        login();
        data.api(DETAIL, text(0, false));
        CourseDetailActivity screen = open(6, "航图识读");
        // payType 0 shows "0元购买", and tapping the price orders directly without a payment screen.
        assertTrue(Screen.text(screen).contains("0元购买"));

        Screen.tap(screen.findViewById(R.id.ll_price));
        Ui.waitFor(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one order request is sent for the free course.
        assertEquals(1, Backend.sent(ORDER).size());
        // The stand-in still answers unpaid, so the course stays locked.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_pay_tag).getVisibility());
    }

    @Test
    public void buyingWithoutLoginOpensLogin() {
        data.api(DETAIL, text(1, false));
        CourseDetailActivity screen = open(6, "航图识读");

        Screen.tap(screen.findViewById(R.id.ll_price));
        assertEquals(LoginActivity.class.getName(), Screen.nextScreen());
        // Without a stored user id, tapping the price sends no order.
        assertTrue(Backend.sent(ORDER).isEmpty());
    }

    @Test
    public void thePriceBuysNothingWhileTheDetailIsMissing() {
        login();
        CourseDetailActivity screen = Screen.start(Screen.intent(CourseDetailActivity.class).putExtra("commonId", 6));
        // No GetCourse answer is registered here, and the test waits only until the request has
        // gone out, so the detail stays missing.
        Ui.waitFor(() -> !Backend.sent(DETAIL).isEmpty());

        Screen.tap(screen.findViewById(R.id.ll_price));
        // With no detail loaded, tapping the price starts no screen and sends no order.
        assertEquals(null, Screen.nextScreen());
        assertTrue(Backend.sent(ORDER).isEmpty());
    }
}
