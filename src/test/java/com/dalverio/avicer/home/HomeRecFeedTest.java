/*
 * Exercises the recommended feed through MainActivity, with canned replies for an empty home list,
 * a single channel with id 0 and one top item. Each test registers its INFOS reply before
 * main(shown) builds the activity and waits for a given text. It then drives paging, pull-down
 * refresh, item taps and the close menu, and checks the requests Backend recorded. Where a request
 * has to fail, the test registers the ".fail" variant of its path, and that is how the error tips
 * are reached.
 */
package com.dalverio.avicer.home;

import static com.dalverio.avicer.home.Home.CHANNELS;
import static com.dalverio.avicer.home.Home.HOME_LIST;
import static com.dalverio.avicer.home.Home.INFOS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.activity.MainActivity;
import com.dalverio.avicer.ui.aircir.activity.AirDynDetailActivity;
import com.dalverio.avicer.ui.news.NewsDetailActivity;
import com.dalverio.avicer.ui.news.VideoDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The recommended feed (HomeRecFragment, channel 0 of the home tab). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class HomeRecFeedTest {

    /**
     * Prefix of the feedback paths that the close-menu tests check.
     */
    private static final String API = "api/services/app/";

    private Data data;

    @Before
    public void setUp() {
        // Leaves the recommended feed as the only tab. Its single top item is expected ahead of
        // the regular items.
        data = Backend.fresh().api(HOME_LIST, "[]")
                .api(CHANNELS, "{\"userChannelList\":[{\"id\":0,\"name\":\"推荐\"}]}")
                .api("api/services/app/Info/GetTops", "{\"items\":[{\"id\":90,\"type\":1,\"name\":\"置顶公告\",\"top\":true}]}");
    }

    /**
     * Returns only once the given text is drawn in the feed, whether that is an item from the
     * first page or an error tip.
     */
    private MainActivity main(String shown) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Home.awaitFeed(main, shown);
        return main;
    }

    @Test
    public void topItemsLeadTheFeedAndTheEndOfTheListLoadsTheNextPage() {
        // Thirteen items against pages of ten. The first page ends at 新闻10, which gives the tip of
        // 10 updates, and the next request brings 新闻11 to 新闻13, after which the end tip shows.
        data.api(INFOS, Home.items("新闻", 13));
        MainActivity main = main("新闻10");
        String shown = Ui.text(Home.feed(main));
        // The trailing line break in "新闻1\n" stops 新闻10 to 新闻13 from matching the first item.
        assertTrue(shown.indexOf("置顶公告") < shown.indexOf("新闻1\n"));
        assertTrue(shown.contains("通航给您推荐了10条更新"));

        // a page of ten: its end asks for the next one, whose three items are the last
        Home.scrollToEnd(Home.feed(main));
        Home.awaitFeed(main, "新闻13");
        // Two INFOS requests in all: the first page and one load-more.
        assertEquals(2, Backend.sent(INFOS).size());
        assertTrue(Ui.text(Home.feed(main)).contains("没有更多数据了"));
    }

    /** A channel sorted by time (sortType 1) starts again from its newest items on a refresh or retry. */
    private void byTime() {
        // Replaces the channel reply from setUp, so it has to run before the activity is built.
        data.api(CHANNELS, "{\"userChannelList\":[{\"id\":0,\"name\":\"推荐\",\"sortType\":1}]}");
    }

    @Test
    public void pullingDownAsksForFreshItems() {
        byTime();
        data.api(INFOS, Home.items("新闻", 3));
        MainActivity main = main("新闻3");
        // the short page's load-more answers first, or its late reply is taken for the refresh's
        Home.awaitFeed(main, "没有更多数据了");
        // The refresh reply holds one new item. Once it arrives, 新闻3 has to be gone, because a
        // refresh of a time-sorted channel replaces the list.
        data.api(INFOS, "{\"items\":[" + Home.item(20, 1, "刚刚发生") + "]}");
        ((SmartRefreshLayout) Home.feed(main).findViewById(R.id.refreshLayout)).autoRefresh();
        Home.awaitFeed(main, "刚刚发生");
        assertTrue(Ui.text(Home.feed(main)).contains("刷新成功"));
        assertFalse(Ui.text(Home.feed(main)).contains("新闻3"));
    }

    /** A feed whose short page has run out, as a user has seen it before pulling down. */
    private MainActivity readToTheEnd() {
        data.api(INFOS, Home.items("新闻", 3));
        MainActivity main = main("新闻3");
        // Three items fill less than a page, so the load-more that follows brings nothing and the
        // end tip appears.
        Home.awaitFeed(main, "没有更多数据了");
        return main;
    }

    @Test
    public void aFailedPullDownEndsWithATip() {
        MainActivity main = readToTheEnd();
        // Only the info request fails on the refresh; the top-items request is left as it was.
        data.api(INFOS + ".fail", "{}");
        SmartRefreshLayout refresh = Home.feed(main).findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        Home.awaitFeed(main, "网络不给力");
        // SmartRefreshLayout.autoRefresh returns true only when it can start a refresh, which
        // shows that the failed refresh has finished.
        assertTrue(refresh.autoRefresh());
    }

    @Test
    public void aPullDownWithoutNewTopItemsShowsTheOldOnesOnce() {
        MainActivity main = readToTheEnd();
        // With the top-items request failing on the refresh, the top item from the first load has
        // to stay and appear once.
        data.api("api/services/app/Info/GetTops.fail", "{}");
        ((SmartRefreshLayout) Home.feed(main).findViewById(R.id.refreshLayout)).autoRefresh();
        Home.awaitFeed(main, "暂无更新内容");
        String shown = Ui.text(Home.feed(main));
        // Equal indexOf and lastIndexOf prove the text appears exactly once. The whole feed text
        // is the failure message.
        assertEquals(shown, shown.indexOf("置顶公告"), shown.lastIndexOf("置顶公告"));
    }

    @Test
    public void itemsOpenTheirDetailByType() {
        // Types 1, 2 and 7 open the article, video and post screens. The post screen gets its id
        // as a String under "Id", and the other two get a long "commonId".
        data.api(INFOS, "{\"items\":[" + Home.item(7, 1, "一篇文章") + "," + Home.item(8, 2, "一段视频") + ","
                + Home.item(9, 7, "一条帖子") + "]}");
        MainActivity main = main("一条帖子");
        Home.click(Home.feed(main), "一篇文章");
        Intent article = Home.next(main);
        assertEquals(NewsDetailActivity.class.getName(), Home.screen(article));
        assertEquals(7L, article.getLongExtra("commonId", 0));
        Home.click(Home.feed(main), "一段视频");
        Intent video = Home.next(main);
        assertEquals(VideoDetailActivity.class.getName(), Home.screen(video));
        assertEquals(8L, video.getLongExtra("commonId", 0));
        Home.row(Home.feed(main), "一条帖子").performClick();
        Intent post = Home.next(main);
        assertEquals(AirDynDetailActivity.class.getName(), Home.screen(post));
        assertEquals("9", post.getStringExtra("Id"));
    }

    /**
     * Opens the item's close menu from its iv_close button, then picks an entry by its text in the
     * dialog that appears.
     */
    private static void close(MainActivity main, String item, String choice) {
        Home.row(Home.feed(main), item).findViewById(R.id.iv_close).performClick();
        Ui.waitFor(() -> true);
        Home.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), choice);
    }

    @Test
    public void dismissingBlockingAndReportingAreSentAndDropTheItem() {
        // When signed in, each choice is sent: the dismissed item's resourceId, the blocked
        // author's userId and the report with its chosen reason. Each choice also drops its item
        // from the feed.
        Home.signIn();
        data.api(INFOS, Home.items("新闻", 3));
        MainActivity main = main("新闻3");

        close(main, "新闻1", "不感兴趣");
        Home.awaitFeed(main, "将减少此类内容");
        assertFalse(Ui.text(Home.feed(main)).contains("新闻1\n"));
        assertTrue(Backend.sent(API + "Feedback/DisLikeInfo").get(0).contains("\"resourceId\":1"));

        close(main, "新闻2", "拉黑作者：记者甲");
        Ui.waitFor(() -> !Ui.text(Home.feed(main)).contains("新闻2\n"));
        assertTrue(Backend.sent(API + "Feedback/DisLikeUser").get(0).contains("\"userId\":9"));

        // 反馈 opens a second dialog of reasons, and the reason picked there is sent as the report's
        // content.
        close(main, "新闻3", "反馈");
        Home.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "标题夸张");
        Ui.waitFor(() -> !Ui.text(Home.feed(main)).contains("新闻3\n"));
        String report = Backend.sent(API + "Feedback/CreateFeedback").get(0);
        assertTrue(report, report.contains("\"resourceId\":3") && report.contains("\"content\":\"标题夸张\""));
    }

    @Test
    public void aGuestsDismissStaysOnTheDevice() {
        // As a guest, the dismissed item is dropped on the device with a login hint, and no
        // DisLikeInfo request goes out.
        data.api(INFOS, Home.items("新闻", 2));
        MainActivity main = main("新闻2");
        close(main, "新闻1", "不感兴趣");
        Ui.waitFor(() -> Ui.text(Home.feed(main)).contains("登录后推荐更准确"));
        assertFalse(Ui.text(Home.feed(main)).contains("新闻1\n"));
        assertTrue(Backend.sent(API + "Feedback/DisLikeInfo").isEmpty());
    }

    @Test
    public void aFailedFeedOffersARetry() {
        // No INFOS reply is registered at first, so the first load fails. It shows both the
        // weak-network tip and the retry entry, and a tap loads again once a reply exists.
        byTime();
        MainActivity main = main("网络不给力");
        assertTrue(Ui.text(Home.feed(main)).contains("网络异常，点击重试"));
        data.api(INFOS, Home.items("新闻", 1));
        Home.click(Home.feed(main), "网络异常，点击重试");
        Home.awaitFeed(main, "新闻1");
    }
}
