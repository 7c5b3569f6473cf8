/*
 * Drives MainActivity's home tab under Robolectric against canned replies registered with Backend.
 * The home-list reply supplies the shortcut rows, grouped by showType, and the channel reply
 * supplies the pager's tabs. Most tests start from the setUp data and build the activity through
 * main(), act on views by their visible text, then check the next started Intent. Tests that need
 * other data register it before the activity is built, because the screen reads it while starting.
 * The retry test also swaps the data after building, to check that a tap loads again.
 */
package com.dalverio.avicer.home;

import static com.dalverio.avicer.home.Home.CHANNELS;
import static com.dalverio.avicer.home.Home.HOME_LIST;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.activity.MainActivity;
import com.dalverio.avicer.ui.airshow.activity.AirShowActivity;
import com.dalverio.avicer.ui.fragment.HomeTypeDetailActivity;
import com.dalverio.avicer.ui.news.fragment.HomeBase2Fragment;
import com.dalverio.avicer.ui.news.fragment.HomeOriginalFragment;
import com.dalverio.avicer.ui.news.fragment.HomeRecFragment;
import com.dalverio.avicer.ui.news.fragment.NewsListFragment;
import com.dalverio.avicer.utils.SPUtil;
import com.dalverio.avicer.webview.WebActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The home tab (MainActivity's first tab): channel tabs, shortcut rows, QR scan, floating ad. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class Home1TabTest {

    /**
     * Canned backend set in setUp. Tests add or replace replies on it, and the retry test
     * reassigns it to a new fresh backend.
     */
    private Data data;

    @Before
    public void setUp() {
        // The showType 1 entries form the first shortcut row, and showType 2 forms the second row,
        // which includes 更多. The showType 3 entry is checked on the more screen. Entries with
        // linkType 3 carry the linkUrl that the tests expect in the web screen's "url" extra. The
        // four channels fill the pager in the order checked by
        // eachChannelBecomesATabWithTheFeedOfItsId.
        data = Backend.fresh()
                .api(HOME_LIST, "[{\"id\":1,\"name\":\"推送\",\"showType\":1},{\"id\":2,\"name\":\"航展\",\"showType\":1},"
                        + "{\"id\":3,\"name\":\"体验\",\"showType\":1},"
                        + "{\"id\":4,\"name\":\"航校\",\"showType\":1,\"linkType\":3,\"linkUrl\":\"http://127.0.0.1/school\"},"
                        + "{\"id\":58,\"name\":\"更多\",\"showType\":2},"
                        + "{\"id\":60,\"name\":\"飞行员招聘\",\"showType\":2,\"linkType\":3,\"linkUrl\":\"http://127.0.0.1/job\"},"
                        + "{\"id\":61,\"name\":\"机场\",\"showType\":3,\"linkType\":3,\"linkUrl\":\"http://127.0.0.1/port\"}]")
                .api(CHANNELS, "{\"userChannelList\":[{\"id\":0,\"name\":\"推荐\"},{\"id\":3,\"name\":\"要闻\"},"
                        + "{\"id\":1,\"name\":\"军航\"},{\"id\":79,\"name\":\"原创\"}]}");
    }

    /**
     * Waiting for 原创, the last of the four channels, makes sure every tab exists before a test
     * looks. Clearing the started-activity queue afterwards leaves only the launches that the test
     * itself triggers.
     */
    private MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.waitFor(() -> Ui.text(Home.tab(main).getView()).contains("原创"));
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    @Test
    public void eachChannelBecomesATabWithTheFeedOfItsId() {
        MainActivity main = main();
        ViewPager pager = Home.tab(main).getView().findViewById(R.id.viewPager);
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) pager.getAdapter();
        // The fragment class follows the channel id. Id 0 gives the recommended feed, 3 a plain
        // news list, and 1 and 79 each get their own fragment, in channel order.
        Class<?>[] expected = {HomeRecFragment.class, NewsListFragment.class, HomeBase2Fragment.class,
                HomeOriginalFragment.class};
        assertEquals(expected.length, pages.getCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], pages.getItem(i).getClass());
        }
        // The pager opens on index 1, the 要闻 channel, rather than on the first tab. Tapping 军航
        // moves it on to index 2.
        assertEquals(1, pager.getCurrentItem());

        Home.click(Home.tab(main).getView(), "军航");
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        MainActivity main = main();
        // 航展 has no link in the home list but still opens its own activity. 航校, with linkType 3,
        // goes to the web screen with its linkUrl.
        Home.click(Home.tab(main).getView(), "航展");
        assertEquals(AirShowActivity.class.getName(), Home.screen(Home.next(main)));
        Home.click(Home.tab(main).getView(), "航校");
        Intent web = Home.next(main);
        assertEquals(WebActivity.class.getName(), Home.screen(web));
        assertEquals("http://127.0.0.1/school", web.getStringExtra("url"));
        Home.click(Home.tab(main).getView(), "更多");
        assertEquals(HomeTypeDetailActivity.class.getName(), Home.screen(Home.next(main)));

        // The "more" screen: the second row without "更多", and the third row.
        HomeTypeDetailActivity more = Robolectric.buildActivity(HomeTypeDetailActivity.class).setup().get();
        // The more screen is built on its own, so waiting for 机场, the showType 3 entry, means its
        // own request for the home list has been answered and drawn.
        Home.await(more, "机场");
        assertTrue(Home.text(more).contains("飞行员招聘"));
        // The 更多 entry, which opens this screen, is expected to be left out of its list.
        assertTrue(!Home.text(more).contains("更多"));
        Home.click(more, "机场");
        assertEquals("http://127.0.0.1/port", Home.next(more).getStringExtra("url"));
    }

    /**
     * Clicks the scan icon and takes the CaptureActivity launch that was started for a result. It
     * then feeds back the given text under the "codedContent" extra as RESULT_OK, as the scanner
     * would.
     */
    private static void scan(MainActivity main, String code) {
        main.findViewById(R.id.iv_scan).performClick();
        Ui.waitFor(() -> true);
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        // The launch is also queued as a plain start. Taking it off here stops a later Home.next
        // from returning the scanner instead of the page that the code opens.
        shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), Home.screen(scan));
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", code));
        Ui.waitFor(() -> true);
    }

    @Test
    public void aScannedPickupCodeOpensThePickupDialogAndOtherCodesAWebPage() {
        // Granted up front so that the scan click goes on to the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The order-detail reply for id 778 is what the pickup dialog shows once a code naming
        // that order id is scanned.
        data.api("api/services/app/OrderH5/Detail", "{\"id\":\"778\",\"productList\":[{\"productName\":\"航模\","
                + "\"productPrice\":99,\"productCount\":1}]}");
        MainActivity main = main();
        // A code on the PickUp path with orderId=778 counts as a pickup code: a dialog opens and
        // order 778's detail is requested. The plain address scanned next instead opens
        // WebActivity with the code as its url.
        scan(main, "https://appapi.example/app-prod/aviation/api/services/app/PickUpStationH5/PickUp?orderId=778");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Ui.waitFor(() -> Ui.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("核销码:778"));
        assertTrue(Backend.sent("api/services/app/OrderH5/Detail").get(0).contains("778"));

        scan(main, "http://127.0.0.1/qr");
        Intent web = Home.next(main);
        assertEquals(WebActivity.class.getName(), Home.screen(web));
        assertEquals("http://127.0.0.1/qr", web.getStringExtra("url"));
    }

    @Test
    public void aFloatingAdShowsOnlyInItsTimeAndOpensItsLink() {
        // beginTime and endTime are in seconds. The first ad runs from a minute ago to an hour
        // ahead, and the second ended an hour ago.
        long now = System.currentTimeMillis() / 1000;
        // The ad is read from the AD_suspended preference when the activity is built, so it is
        // written first. Its linkType 1 with a linkUrl makes a click pass that link as the url
        // extra.
        SPUtil.put(RuntimeEnvironment.getApplication(), "AD_suspended", "{\"imageUrl\":\"http://127.0.0.1/ad.png\","
                + "\"beginTime\":" + (now - 60) + ",\"endTime\":" + (now + 3600) + ",\"showRules\":1,"
                + "\"linkType\":1,\"linkUrl\":\"http://127.0.0.1/ad\"}");
        MainActivity main = main();
        View ad = main.findViewById(R.id.iv_suspend_ad);
        assertEquals(View.VISIBLE, ad.getVisibility());
        ad.performClick();
        assertEquals("http://127.0.0.1/ad", Home.next(main).getStringExtra("url"));

        SPUtil.put(RuntimeEnvironment.getApplication(), "AD_suspended", "{\"imageUrl\":\"http://127.0.0.1/ad.png\","
                + "\"beginTime\":" + (now - 7200) + ",\"endTime\":" + (now - 3600) + ",\"showRules\":1}");
        // A new activity is built after the second write, because the first activity has already
        // set its ad's visibility.
        assertEquals(View.GONE, main().findViewById(R.id.iv_suspend_ad).getVisibility());
    }

    @Test
    public void aFailedShortcutRequestOffersARetry() {
        // A fresh backend with only a channel reply makes the shortcut request fail while the
        // channel request can still succeed.
        Backend.fresh().api(CHANNELS, "{\"userChannelList\":[{\"id\":3,\"name\":\"要闻\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = Home.tab(main).getView();
        Ui.waitFor(() -> Ui.text(tab).contains("网络异常，点击重试"));
        // The channels stay hidden while the shortcut request has failed, even though their reply
        // is there.
        assertTrue(!Ui.text(tab).contains("要闻"));

        // Reassigning data gives a backend on which both requests succeed, with an empty home
        // list, so the retry tap can bring up the channels.
        data = Backend.fresh().api(HOME_LIST, "[]").api(CHANNELS, "{\"userChannelList\":[{\"id\":3,\"name\":\"要闻\"}]}");
        Home.click(tab, "网络异常，点击重试");
        Ui.waitFor(() -> Ui.text(tab).contains("要闻"));
    }
}
