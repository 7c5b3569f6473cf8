/*
 * Robolectric tests of the home tab's channel feeds inside MainActivity. setUp gives every test an
 * empty home list and a two-item INFOS page. main() then sets a single user channel, builds
 * MainActivity and waits for some text in the feed currently shown, which Home reaches through the
 * tab's ViewPager. The tests cover a news channel's banner, ads and refresh, a failed refresh,
 * sub-channels each with its own INFOS request, sub-channels that fail to load, a topic list that
 * retries a failed next page, and the original channel's author row.
 */
package com.dalverio.avicer.home;

import static com.dalverio.avicer.home.Home.CHANNELS;
import static com.dalverio.avicer.home.Home.HOME_LIST;
import static com.dalverio.avicer.home.Home.INFOS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.activity.MainActivity;
import com.dalverio.avicer.ui.mine.activity.DynamicActivity;
import com.dalverio.avicer.ui.news.NewsDetailActivity;
import com.dalverio.avicer.ui.news.NewsSubjectListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The channel feeds of the home tab: a news channel, a channel with sub-channels, the original channel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class ChannelFeedsTest {

    private Data data;

    @Before
    public void setUp() {
        // Every channel feed reads INFOS, so the items 新闻1 and 新闻2 form the default feed; tests
        // needing other items replace this reply.
        data = Backend.fresh().api(HOME_LIST, "[]").api(INFOS, Home.items("新闻", 2));
    }

    private MainActivity main(String channel, String shown) {
        // The channel is set before the activity is built, so it is already there when the tab
        // first asks for its channels.
        data.api(CHANNELS, "{\"userChannelList\":[" + channel + "]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Home.awaitFeed(main, shown);
        return main;
    }

    private static void clickBanner(MainActivity main) {
        // The banner can appear after the feed text, so the wait is for the banner view itself.
        Ui.waitFor(() -> Home.feed(main).findViewById(R.id.banner) != null);
        Banner banner = Home.feed(main).findViewById(R.id.banner);
        // The Banner's first child is its ViewPager, and clicking the first page follows that
        // banner's link.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        pages.getChildAt(0).performClick();
    }

    @Test
    public void aNewsChannelShowsItsBannerItsAdsAndItsFeed() {
        data.api("api/services/app/Banner/GetBanners", "{\"items\":[{\"imageAds\":[{\"imageUrl\":\"http://127.0.0.1/b.png\","
                        + "\"linkType\":1,\"linkId\":55}]}]}")
                .api("api/services/app/Advert/GetAdvertList", "{\"items\":[{\"name\":\"航展门票特惠\",\"imageUrl\":\"http://127.0.0.1/a.png\"}]}");
        MainActivity main = main("{\"id\":3,\"name\":\"要闻\",\"sortType\":1}", "新闻2");
        clickBanner(main);
        Intent detail = Home.next(main);
        assertEquals(NewsDetailActivity.class.getName(), Home.screen(detail));
        // linkType 1 with linkId 55 opens a news detail whose commonId is 55.
        assertEquals(55L, detail.getLongExtra("commonId", 0));

        // a refresh puts the first ad at the top of the feed (a load-more may have put it at the end before):
        // wait for the refresh's own reply, the second page asked from the start
        ((SmartRefreshLayout) Home.feed(main).findViewById(R.id.refreshLayout)).autoRefresh();
        Ui.waitFor(() -> Backend.sent(INFOS).stream().filter(q -> q.contains("SkipCount=0&")).count() == 2);
        // A condition that never holds makes this wait run its full 500, so the refreshed page's
        // reply can be drawn before the feed is read.
        Ui.await(() -> false, 500);
        Home.awaitFeed(main, "航展门票特惠");
        String shown = Ui.text(Home.feed(main));
        // The ad is labeled 广告 in the feed, and after the refresh that label must come before the
        // first news item.
        assertTrue(shown, shown.indexOf("广告") < shown.indexOf("新闻1"));
    }

    @Test
    public void aFailedRefreshOfAChannelNotSortedByTimeEndsAndSaysSo() {
        // This channel has no sortType, unlike the news channel above.
        MainActivity main = main("{\"id\":3,\"name\":\"要闻\"}", "新闻2");
        // With only two items, the first page is also the last, so the end-of-list text shows
        // before the refresh.
        Home.awaitFeed(main, "没有更多数据了");
        // A .fail.json file beside INFOS's reply makes the refresh's request fail, as the wait for
        // 网络不给力 then shows.
        data.file("avic-prod/avic-aviation/" + INFOS + ".fail.json", "{}");
        SmartRefreshLayout refresh = Home.feed(main).findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        Home.awaitFeed(main, "网络不给力");
        // autoRefresh returns true only when it can start a new refresh, so true here shows the
        // failed refresh has ended.
        assertTrue("the refresh is still running", refresh.autoRefresh());
    }

    @Test
    public void eachSubChannelLoadsItsOwnFeed() {
        // Parent channel 1 has two sub-channels, 11 and 12.
        data.api("api/services/app/Channel/GetAll", "{\"items\":[{\"channel\":{\"id\":11,\"name\":\"战斗机\"}},"
                + "{\"channel\":{\"id\":12,\"name\":\"运输机\"}}]}");
        MainActivity main = main("{\"id\":1,\"name\":\"军航\"}", "新闻2");
        assertTrue(Ui.text(Home.feed(main)).contains("战斗机"));
        // Sub-channels are requested by their parent's id, and the first feed request uses the
        // first sub-channel's id, 11.
        assertTrue(Backend.sent("api/services/app/Channel/GetAll").get(0).contains("ParentId=1"));
        assertTrue(Backend.sent(INFOS).get(0).contains("ChannelId=11"));

        // The INFOS reply is replaced so that sub-channel 12's feed can be told apart from 11's.
        data.api(INFOS, "{\"items\":[" + Home.item(30, 1, "运-20列装") + "]}");
        Home.click(Home.feed(main), "运输机");
        Home.awaitFeed(main, "运-20列装");
        List<String> asked = Backend.sent(INFOS);
        // The latest INFOS request, not the first, is the one made for sub-channel 12.
        assertTrue(asked.get(asked.size() - 1).contains("ChannelId=12"));
    }

    @Test
    public void aChannelWhoseSubChannelsFailSaysSo() {
        // Only GetAll fails here, and main waits for the failure text in place of any feed item.
        data.api("api/services/app/Channel/GetAll.fail", "{}");
        main("{\"id\":1,\"name\":\"军航\"}", "网络不给力");
    }

    /** A topic's news list (a "channel" link): a next page that failed is asked for again on a tap. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aSubjectListRetriesTheNextPageThatFailed() {
        data.api(INFOS, Home.items("新闻", 13));
        // A topic list opened with topicId 6; it reads the same INFOS path, now answered with 13
        // items.
        NewsSubjectListActivity list = Robolectric.buildActivity(NewsSubjectListActivity.class,
                new Intent().putExtra("topicId", 6).putExtra("title", "专题")).setup().get();
        Home.await(list, "新闻1");
        // From here every INFOS request fails, so scrolling to the end asks for a next page that
        // fails.
        data.api(INFOS + ".fail", "{}");
        Home.scrollToEnd(list.getWindow().getDecorView());
        Home.await(list, "加载失败，点击重试");
        // Deleting the file the .fail entry wrote lets the retry that follows succeed.
        new File(data.dir, "avic-prod/avic-aviation/" + INFOS + ".fail.json").delete();
        Home.click(list, "加载失败，点击重试");
        Home.scrollToEnd(list.getWindow().getDecorView());
        // 新闻11 shows only once the retried page has arrived and the list has been scrolled to its
        // end again.
        Home.await(list, "新闻11");
    }

    @Test
    public void theOriginalChannelRecommendsAuthorsAboveItsFeed() {
        // followCount 12 shows on screen as 12关注.
        data.api("api/services/app/UserRelation/GetRecommendUsers", "{\"items\":[{\"userId\":21,\"nickName\":\"原创作者\","
                + "\"authorInfo\":{\"followCount\":12}}]}");
        // Channel 79 shows recommended authors above its feed, so main waits for the author's name
        // first and the news items next.
        MainActivity main = main("{\"id\":79,\"name\":\"原创\"}", "原创作者");
        Home.awaitFeed(main, "新闻2");
        assertTrue(Ui.text(Home.feed(main)).contains("12关注"));
        Home.click(Home.feed(main), "原创作者");
        Intent author = Home.next(main);
        assertEquals(DynamicActivity.class.getName(), Home.screen(author));
        // The author's userId 21 is passed on as otherUserId.
        assertEquals(21L, author.getLongExtra("otherUserId", 0));
    }
}
