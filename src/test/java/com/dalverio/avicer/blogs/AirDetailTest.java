/*
 * Tests the aircraft detail screen and the screens it leads to, against backend answers seeded per
 * test with Backend.fresh(). Each screen is built directly with planeId p1 in its intent, and
 * plane() builds the plane/info answer whose isUav, circleId and averageScore choose the tabs, the
 * circle link and the score shown. Tests wait with Views.await for loaded text, tap views, and
 * then read the started intents, the latest dialog and the latest toast. Rating depends on the
 * login values set by logIn() and on the plane/score/check status, and a Data handle lets a test
 * change an answer partway through.
 */
package com.dalverio.avicer.blogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.air.AirDetailActivity;
import com.dalverio.avicer.ui.air.AirImageDetailActivity;
import com.dalverio.avicer.ui.air.activity.AirParamDetailActivity;
import com.dalverio.avicer.ui.aircir.activity.AirCirCirListActivity;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.ui.mine.activity.CertificationCenterActivity;
import com.dalverio.avicer.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** One aircraft: its detail and tabs, parameters, gallery, circle, the call to buy or ask, and rating it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class AirDetailTest {

    /**
     * circleId goes into the JSON as given, so callers pass a quoted string such as "88" or a bare
     * null. score is a float, so 4.5f prints as 4.5 and 0 as 0.0. The plane always comes with two
     * rating categories, c1 and c2.
     */
    private static String plane(int isUav, String circleId, float score) {
        return "{\"id\":\"p1\",\"name\":\"小鹰500\",\"description\":\"四座轻型飞机\",\"minReferencePrice\":260,"
                + "\"maxReferencePrice\":300,\"inquiryTelephone\":\"4008001234\",\"isUav\":" + isUav + ","
                + "\"circleId\":" + circleId + ",\"circleUpdateCount\":12,\"averageScore\":" + score + ","
                + "\"planeScoreList\":[{\"planeScoreCategoryId\":\"c1\",\"planeScoreCategoryName\":\"操控\",\"score\":4.5},"
                + "{\"planeScoreCategoryId\":\"c2\",\"planeScoreCategoryName\":\"舒适\",\"score\":4}],"
                + "\"scoreSectionList\":[{\"section\":\"5分\",\"percentage\":60}]}";
    }

    /**
     * Built directly with planeId p1, which every screen here loads by.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen,
                new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("planeId", "p1")).setup().get();
    }

    /**
     * Returns the next intent this screen started, taken off the queue, or null if it started
     * none.
     */
    private static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    private static View dialogView() {
        // Returns the root view of the most recently shown dialog, so that texts in it can be
        // searched.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Stores a login as user 7. Identity 1 lets the user rate, while identity 0 is sent to
     * certification, as the last test shows.
     */
    private static void logIn(int identity) {
        SPUtil.put(RuntimeEnvironment.getApplication(), "UserId", 7L);
        SPUtil.put(RuntimeEnvironment.getApplication(), "Token", "t7");
        SPUtil.put(RuntimeEnvironment.getApplication(), "userIdentity", identity);
    }

    @Test
    public void theDetailShowsItsFactsAndTabsAndLeadsToParametersGalleryCircleAndACall() {
        // isUav 0 gives a plane rather than a drone, with circle 88 and an average score of 4.5.
        Backend.fresh().app("plane/info", plane(0, "\"88\"", 4.5f))
                .app("plane/detail/introduce", "{\"introduce\":\"<p>小鹰500是一款四座飞机</p>\"}")
                .api("api/services/app/Search/SearchFlightInfo", "{\"items\":[{\"id\":12,\"type\":31,"
                        + "\"name\":\"小鹰500测评\",\"coverImages\":[],\"authorInfo\":{\"name\":\"评测员\"}}]}");
        AirDetailActivity screen = open(AirDetailActivity.class);
        View root = screen.getWindow().getDecorView();
        // The search is keyed on the plane's name, so waiting for its result means the info has
        // loaded too.
        Views.await(() -> Views.text(root, "小鹰500测评") != null);
        // Ui.text ends each view's text with a newline; the prices 260 and 300 show as 260.0-300.0
        // with the 万 unit.
        assertEquals("小鹰500\n260.0-300.0万\n四座轻型飞机\n12条更新\n综合4.5分\n", Ui.text(screen.findViewById(R.id.tv_name))
                + Ui.text(screen.findViewById(R.id.tv_price)) + Ui.text(screen.findViewById(R.id.tv_type_name))
                + Ui.text(screen.findViewById(R.id.tv_air_cic_amount)) + Ui.text(screen.findViewById(R.id.tv_air_score)));
        // A plane that is not a drone has five tabs.
        assertEquals("机型介绍\n文章\n视频\n测评\n运营商\n", Ui.text(screen.findViewById(R.id.tb_layout)));
        WebView intro = screen.findViewById(R.id.webView);
        Views.await(() -> shadowOf(intro).getLastLoadDataWithBaseURL() != null);
        // The introduction HTML reaches the web view through loadDataWithBaseURL.
        assertTrue(shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("<p>小鹰500是一款四座飞机</p>"));
        assertTrue(Backend.sent("api/services/app/Search/SearchFlightInfo").get(0).contains("\"filter\":\"小鹰500\""));

        Views.tap(screen.findViewById(R.id.ll_air_detail1));
        Intent params = started(screen);
        assertEquals(AirParamDetailActivity.class.getName(), params.getComponent().getClassName());
        assertEquals("p1", params.getStringExtra("planeId"));
        Views.tap(screen.findViewById(R.id.ll_air_detail4));
        Intent gallery = started(screen);
        assertEquals(AirImageDetailActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals("p1", gallery.getStringExtra("planeId"));
        Views.tap(screen.findViewById(R.id.ll_air_detail2));
        Intent circle = started(screen);
        assertEquals(AirCirCirListActivity.class.getName(), circle.getComponent().getClassName());
        // The circle screen gets the plane's circleId, 88, as its Id extra.
        assertEquals("88", circle.getStringExtra("Id"));

        Views.tap(screen.findViewById(R.id.ll_air_buy));
        // The buy control shows a dialog with the inquiry number, and 呼叫 in that dialog starts a
        // dial.
        assertTrue(Views.text(dialogView(), "4008001234") != null);
        Views.click(dialogView(), "呼叫");
        // The dial is started through the application, so its intent is read there rather than
        // from the screen.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }

    @Test
    public void aDroneHasItsPicturesTabAndAPlaneWithoutCircleSaysSo() {
        // isUav 1 and a null circleId, with two picture URLs in the image list.
        Backend.fresh().app("plane/info", plane(1, "null", 0))
                .app("plane/image/list", "{\"list\":[{\"url\":\"http://127.0.0.1:9/1.jpg\"},{\"url\":\"http://127.0.0.1:9/2.jpg\"}]}");
        AirDetailActivity screen = open(AirDetailActivity.class);
        Views.await(() -> Views.text(screen.findViewById(R.id.tb_layout), "图片展示") != null);
        // A drone has only the introduction and picture tabs.
        assertEquals("机型介绍\n图片展示\n", Ui.text(screen.findViewById(R.id.tb_layout)));
        Views.tap(screen.findViewById(R.id.ll_air_detail2));
        // With no circleId, the circle control shows a toast instead of opening a screen.
        assertEquals("该飞友圈未创建", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void parametersAreListedByGroup() {
        Backend.fresh().app("plane/detail/parameter", "[{\"name\":\"尺寸\",\"planeParameterVos\":[{\"parameterName\":\"翼展\","
                + "\"parameterValue\":\"11米\"}]},{\"name\":\"性能\",\"planeParameterVos\":[{\"parameterName\":\"航程\",\"parameterValue\":\"1200公里\"}]}]");
        AirParamDetailActivity screen = open(AirParamDetailActivity.class);
        Views.await(() -> Views.text(screen.findViewById(R.id.rv_list), "1200公里") != null);
        // Each group's name is followed by its parameter names and values, in the order sent.
        assertEquals("尺寸\n翼展\n11米\n性能\n航程\n1200公里\n", Ui.text(screen.findViewById(R.id.rv_list)));
    }

    @Test
    public void theGalleryHasATabPerCategoryAndOpensAPicture() {
        // Two categories, one with a count of 0; both get a tab.
        Backend.fresh().app("plane/type/image/list", "[{\"id\":\"g1\",\"name\":\"外观\",\"count\":3},{\"id\":\"g2\",\"name\":\"内饰\",\"count\":0}]")
                .app("plane/image/list", "{\"list\":[{\"url\":\"http://127.0.0.1:9/1.jpg\"},{\"url\":\"http://127.0.0.1:9/2.jpg\"},"
                        + "{\"url\":\"http://127.0.0.1:9/3.jpg\"}]}");
        AirImageDetailActivity screen = open(AirImageDetailActivity.class);
        Views.await(() -> Views.text(screen.findViewById(R.id.tb_layout), "内饰") != null);
        String tabs = Ui.text(screen.findViewById(R.id.tb_layout));
        assertTrue(tabs, tabs.contains("外观") && tabs.contains("内饰"));
        android.support.v7.widget.RecyclerView pictures = Views.fragment(screen.getSupportFragmentManager(),
                com.dalverio.avicer.ui.air.fragment.AirImageDetail1Fragment.class).getView().findViewById(R.id.rv_list);
        // Three picture rows from plane/image/list appear in the first category's fragment.
        Views.await(() -> pictures.getChildCount() == 3);
        Views.tap(pictures.getChildAt(1));
        // Tapping the second picture opens a viewer dialog that counts from 1, so index 1 of 3
        // shows as 2/3.
        Views.await(() -> Views.text(dialogView(), "2/3") != null);
    }

    @Test
    public void ratingSendsTheScoresAndRefreshesTheAverage() {
        // Status 0 lets a certified user rate. d is kept so that plane/info can be changed before
        // saving.
        Data d = Backend.fresh().app("plane/info", plane(0, "\"88\"", 4.5f)).app("plane/score/check", "{\"status\":0}");
        logIn(1);
        AirDetailActivity screen = open(AirDetailActivity.class);
        Views.await(() -> Views.text(screen.findViewById(R.id.tv_air_score), "综合4.5分") != null);

        Views.tap(screen.findViewById(R.id.ll_air_detail3));
        Dialog score = ShadowDialog.getLatestDialog();
        Views.await(() -> Views.text(score.getWindow().getDecorView(), "4.5") != null);
        assertTrue(Views.text(score.getWindow().getDecorView(), "小鹰500") != null);
        Views.tap(score.findViewById(R.id.tv_comment_score));
        // The rate form opens in a new dialog, so the wait is for the latest dialog to change.
        Views.await(() -> ShadowDialog.getLatestDialog() != score);
        Dialog rate = ShadowDialog.getLatestDialog();
        Views.await(() -> Views.text(rate.getWindow().getDecorView(), "舒适") != null);

        // The explanation, then four stars for handling.
        Views.tap(rate.findViewById(R.id.tv_air_score_desc));
        Dialog desc = ShadowDialog.getLatestDialog();
        // The explanation dialog closes on its own ok button and leaves the rate dialog open.
        Views.tap(desc.findViewById(R.id.tv_ok));
        assertTrue(!desc.isShowing());
        // Finds the rating bar of the handling row by going up to the row that holds its label.
        View stars = ((View) Views.text(rate.getWindow().getDecorView(), "操控").getParent()).findViewById(R.id.rat_bar);
        // Width of one star on a five-star bar.
        float star = stars.getWidth() / 5f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Touching at 3.8 star widths sets handling to 4, as the saved 4.0 shows; a down and
            // an up at the same point and time make one tap.
            MotionEvent e = MotionEvent.obtain(now, now, action, star * 3.8f, stars.getHeight() / 2f, 0);
            stars.dispatchTouchEvent(e);
            e.recycle();
        }
        // The info returned after saving will report 4.6, so seeing the new score on screen proves
        // the screen reloads it.
        d.app("plane/info", plane(0, "\"88\"", 4.6f));
        Views.tap(rate.findViewById(R.id.tv_ok));

        Views.await(() -> Views.text(screen.findViewById(R.id.tv_air_score), "综合4.6分") != null);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // c1 carries the touched 4.0; c2 was not touched and is sent as 5.0.
        assertEquals("{\"planeId\":\"p1\",\"scoreList\":[{\"categoryId\":\"c1\",\"score\":4.0},{\"categoryId\":\"c2\",\"score\":5.0}]}",
                Backend.sent("app/plane/score/save").get(0));
    }

    @Test
    public void ratingNeedsALoginThenACertificationAndIsGivenOnce() {
        // Status 2 marks the plane as already rated by this user, and a score of 0 shows as 0.0.
        Data d = Backend.fresh().app("plane/info", plane(0, "\"88\"", 0)).app("plane/score/check", "{\"status\":2}");
        // No login values are stored, so tapping to rate sends the guest to LoginActivity.
        AirDetailActivity guest = open(AirDetailActivity.class);
        Views.await(() -> Views.text(guest.findViewById(R.id.tv_air_score), "综合0.0分") != null);
        Views.tap(guest.findViewById(R.id.ll_air_detail3));
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_comment_score));
        assertEquals(LoginActivity.class.getName(), started(guest).getComponent().getClassName());

        logIn(0);
        // With identity 0, rating asks for certification, and 申请认证 opens the certification center.
        AirDetailActivity uncertified = open(AirDetailActivity.class);
        Views.await(() -> Views.text(uncertified.findViewById(R.id.tv_air_score), "综合0.0分") != null);
        Views.tap(uncertified.findViewById(R.id.ll_air_detail3));
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_comment_score));
        Views.click(dialogView(), "申请认证");
        assertEquals(CertificationCenterActivity.class.getName(), started(uncertified).getComponent().getClassName());

        logIn(1);
        // With identity 1 and status 2, the dialog says the plane is already rated; tapping to
        // rate sends nothing and the dialog stays open.
        AirDetailActivity rated = open(AirDetailActivity.class);
        Views.await(() -> Views.text(rated.findViewById(R.id.tv_air_score), "综合0.0分") != null);
        Views.tap(rated.findViewById(R.id.ll_air_detail3));
        Dialog score = ShadowDialog.getLatestDialog();
        Views.await(() -> Views.text(score.getWindow().getDecorView(), "您已评价") != null);
        Views.tap(score.findViewById(R.id.tv_comment_score));
        assertTrue(Backend.sent("app/plane/score/save").isEmpty());
        assertTrue(score.isShowing());
    }
}
