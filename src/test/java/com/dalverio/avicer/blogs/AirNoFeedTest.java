/*
 * Robolectric tests for the flight-blog tab of MainActivity. blogTab builds MainActivity, taps
 * into the tab and stores the activity in main, which page then uses to find a child fragment by
 * class, giving null until that fragment exists. data stubs the channel list, a mixed
 * article-and-video feed, recommended and hot users and an empty follow list. Tests extend the
 * returned Data or stub again part-way through to change what later refreshes receive. Assertions
 * read visible text, the next started activity and the request bodies recorded by Backend.
 */
package com.dalverio.avicer.blogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.activity.MainActivity;
import com.dalverio.avicer.ui.airno.AirNoBaseFragment;
import com.dalverio.avicer.ui.airno.AirNoFocusFragment;
import com.dalverio.avicer.ui.airno.AirNoFragment;
import com.dalverio.avicer.ui.airno.AirNoNewsDetailActivity;
import com.dalverio.avicer.ui.airno.AirNoNoFragment;
import com.dalverio.avicer.ui.airno.AirNoVideoDetailActivity;
import com.dalverio.avicer.utils.SPUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The flight-blog tab of MainActivity: channels with their feeds and tops, the follow feed, accounts by type. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class AirNoFeedTest {

    /**
     * Three channels, ids 2, 0 and 1; their names are expected as the tab titles.
     */
    private static final String CHANNELS = "{\"userChannelList\":[{\"id\":2,\"name\":\"关注\"},"
            + "{\"id\":0,\"name\":\"推荐\"},{\"id\":1,\"name\":\"飞行号\"}]}";
    /**
     * Type 31 items are expected to open the news detail screen, with id 11 as commonId.
     */
    private static final String ARTICLE = "{\"id\":11,\"type\":31,\"name\":\"滑翔伞入门\",\"beforeTime\":\"1小时前\","
            + "\"coverImages\":[],\"authorInfo\":{\"name\":\"飞友甲\"}}";
    /**
     * Type 32 items are expected to open the video detail screen, with id 13 as commonId.
     */
    private static final String VIDEO = "{\"id\":13,\"type\":32,\"name\":\"夜航视频\",\"beforeTime\":\"2小时前\","
            + "\"coverImages\":[\"http://127.0.0.1:9/v.jpg\"],\"authorInfo\":{\"name\":\"飞友丙\"}}";
    /**
     * A single user with userId 5, shown as "粉丝：12" from fansCount and "地址：西安" from address; the
     * follow request is expected to carry id 5.
     */
    private static final String USERS = "{\"items\":[{\"userId\":5,\"nickName\":\"机长老王\",\"fansCount\":12,"
            + "\"authorInfo\":{\"userIdentityName\":\"飞行员\",\"profiles\":\"爱飞\",\"address\":\"西安\"}}]}";

    /**
     * Set only by blogTab, so blogTab must run before page is used.
     */
    private MainActivity main;

    /**
     * Returns the Data so a test can chain more stubs, such as GetTops, onto the same set.
     */
    private Data data() {
        return Backend.fresh()
                .api("api/services/app/FlightUserChannel/GetUserChannel", CHANNELS)
                .api("api/services/app/Info/GetAllInfos", "{\"items\":[" + ARTICLE + "," + VIDEO + "]}")
                .api("api/services/app/UserRelation/GetRecommendUsers", USERS)
                .api("api/services/app/UserAttention/HotFollower", "{\"items\":[{\"userId\":8,\"nickName\":\"热门飞友\"}]}")
                .api("api/services/app/UserAttention/MyOrHisAttentions", "{\"items\":[]}");
    }

    /**
     * Tapping ll_shopping switches MainActivity to the blog tab, and its AirNoFragment view is
     * returned.
     */
    private View blogTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Views.tap(main.findViewById(R.id.ll_shopping));
        return Views.fragment(main.getSupportFragmentManager(), AirNoFragment.class).getView();
    }

    /**
     * Returns null while the fragment is absent, so it can be polled inside Views.await without
     * throwing.
     */
    private View page(Class<? extends android.support.v4.app.Fragment> type) {
        android.support.v4.app.Fragment f = Views.fragment(main.getSupportFragmentManager(), type);
        return f == null ? null : f.getView();
    }

    @Test
    public void aChannelShowsItsFeedWithTheTopsFirstAndOpensArticlesAndVideos() {
        // Only this test stubs GetTops, so the top item appears only after the refresh below.
        data().api("api/services/app/Info/GetTops", "{\"items\":[{\"id\":9,\"type\":31,\"name\":\"置顶：航展开幕\","
                + "\"coverImages\":[],\"authorInfo\":{\"name\":\"编辑部\"}}]}");
        View tab = blogTab();

        Views.await(() -> Views.text(page(AirNoBaseFragment.class), "滑翔伞入门") != null);
        String titles = Ui.text(tab.findViewById(R.id.tb_layout));
        assertTrue(titles, titles.contains("关注") && titles.contains("推荐") && titles.contains("飞行号"));

        // Pulling the "推荐" channel (id 0) down puts its tops ahead of the fresh page.
        ((SmartRefreshLayout) page(AirNoBaseFragment.class).findViewById(R.id.refreshLayout)).autoRefresh();
        Views.await(() -> Views.text(page(AirNoBaseFragment.class), "置顶：航展开幕") != null);
        String feed = Ui.text(page(AirNoBaseFragment.class).findViewById(R.id.rv_news));
        // The wait above ensures the top item is present, so its index is real and must come
        // before the article's.
        assertTrue(feed, feed.indexOf("置顶：航展开幕") < feed.indexOf("滑翔伞入门"));

        Views.clickRow(page(AirNoBaseFragment.class), "滑翔伞入门");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AirNoNewsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The extra is the clicked item's id from the stubbed feed, 11 here and 13 for the video.
        assertEquals(11L, next.getLongExtra("commonId", 0));
        Views.clickRow(page(AirNoBaseFragment.class), "夜航视频");
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(AirNoVideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(13L, next.getLongExtra("commonId", 0));
    }

    @Test
    public void aFailedChannelListOffersARetryThatLoadsTheTabs() {
        // No channel list is stubbed, so the tab fails to load and shows the retry text the next
        // wait expects.
        Data d = Backend.fresh()
                .api("api/services/app/UserAttention/HotFollower", "{\"items\":[]}");
        View tab = blogTab();
        Views.await(() -> Views.text(tab, "网络异常，点击重试") != null);

        // The same Data is extended after the failure, so the retry tap now receives channels and
        // a one-article feed.
        d.api("api/services/app/FlightUserChannel/GetUserChannel", CHANNELS)
                .api("api/services/app/Info/GetAllInfos", "{\"items\":[" + ARTICLE + "]}");
        Views.click(tab, "网络异常，点击重试");
        Views.await(() -> Views.text(tab, "滑翔伞入门") != null);
    }

    @Test
    public void theFollowFeedShowsPostsOfFollowedAccountsElseRecommendsAccounts() {
        // With no followed-user posts and an empty follow list, the follow page falls back to
        // recommended accounts.
        data();
        blogTab();
        // Nobody followed: the recommended pilots, then the organisations tab.
        Views.await(() -> Views.text(page(AirNoFocusFragment.class), "粉丝：12") != null);
        Views.click(page(AirNoFocusFragment.class).findViewById(R.id.tb_layout), "权威机构");
        Views.await(() -> Views.text(page(AirNoFocusFragment.class), "地址：西安") != null);

        // Once someone is followed, a refresh shows what they published.
        data().api("api/services/app/Info/GetFollowingUserInfos", "{\"items\":[{\"id\":12,\"type\":31,"
                + "\"name\":\"关注的人发的文章\",\"coverImages\":[],\"authorInfo\":{\"name\":\"机长老王\"}}]}")
                .api("api/services/app/UserAttention/MyOrHisAttentions", USERS);
        ((SmartRefreshLayout) page(AirNoFocusFragment.class).findViewById(R.id.refreshLayout)).autoRefresh();
        Views.await(() -> Views.text(page(AirNoFocusFragment.class), "关注的人发的文章") != null);
        // Once followed posts are shown, the recommendation tabs are hidden.
        assertEquals(View.GONE, page(AirNoFocusFragment.class).findViewById(R.id.tb_layout).getVisibility());
    }

    @Test
    public void accountsByTypeShowHotPilotsPilotsAndOrganisationsAndFollowOne() {
        data();
        // Only a user id is stored here, with no token.
        SPUtil.put(RuntimeEnvironment.getApplication(), "UserId", 7L);
        blogTab();
        // The accounts fragment is created later than the tab, so its presence is awaited before
        // page is read.
        Views.await(() -> Views.fragment(main.getSupportFragmentManager(), AirNoNoFragment.class) != null);
        View accounts = page(AirNoNoFragment.class);
        Views.await(() -> Views.text(accounts, "热门飞友") != null && Views.text(accounts, "粉丝：12") != null
                && Views.text(accounts, "地址：西安") != null);

        // The pilots page: follow the pilot.
        View pilot = Views.text(accounts, "粉丝：12");
        View row = (View) pilot.getParent();
        // Climbs from the fans text up the parents until it reaches the view that holds that row's
        // tv_focus follow button.
        while (row.findViewById(R.id.tv_focus) == null) {
            row = (View) row.getParent();
        }
        Views.tap(row.findViewById(R.id.tv_focus));
        Views.await(() -> Views.text(accounts, "已关注") != null);
        // The follow request carries the pilot's userId 5 as "id".
        assertTrue(Backend.sent("api/services/app/UserAttention/AttendOrCancel").get(0).contains("\"id\":5"));
    }
}
