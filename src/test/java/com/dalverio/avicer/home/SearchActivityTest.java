/*
 * Drives SearchActivity against canned hot words and article results. open() builds the screen
 * from a given Intent, and search() types a key and fires the search action. Tests check the
 * requests Backend recorded, where the key goes out as "filter", and the history kept in the
 * "search" preference as a JSON array. One test reaches the screen from MainActivity's aircraft
 * library and reuses that Intent, so its search goes to the plane list instead of articles.
 */
package com.dalverio.avicer.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.activity.MainActivity;
import com.dalverio.avicer.ui.news.NewsDetailActivity;
import com.dalverio.avicer.ui.search.SearchActivity;
import com.dalverio.avicer.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Search: hot words, history, one request per result tab, following from the results. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class SearchActivityTest {

    /**
     * Prefix of the search requests checked here. The aircraft search uses the separate
     * app/plane/list path.
     */
    private static final String SEARCH = "api/services/app/Search/";

    private Data data;

    @Before
    public void setUp() {
        // Two hot words, plus one article that every key finds unless a test replaces the reply or
        // adds a route.
        data = Backend.fresh().api(SEARCH + "GetHotwords", "{\"items\":[\"C919\",\"航展\"]}")
                .api(SEARCH + "SearchArticle", "{\"items\":[" + Home.item(7, 1, "C919交付东航") + "]}");
    }

    private static SearchActivity open(Intent intent) {
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        Ui.waitFor(() -> true);
        return s;
    }

    private static SearchActivity open() {
        return open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
    }

    /**
     * Fires the keyboard's search action on the field, as pressing its search key would.
     */
    private static void search(SearchActivity s, String key) {
        EditText field = s.findViewById(R.id.et_content);
        field.setText(key);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Ui.waitFor(() -> true);
    }

    @Test
    public void searchesAreKeptNewestFirstButHotWordsAreNot() {
        // History is written before the screen opens, because the panel reads it when it is built.
        SPUtil.put(RuntimeEnvironment.getApplication(), "search", "[\"运-20\"]");
        SearchActivity s = open();
        Home.await(s, "航展");
        assertTrue(Home.text(s).contains("运-20"));

        search(s, "C919 交付");
        Home.await(s, "C919交付东航");
        assertTrue(Backend.sent(SEARCH + "SearchArticle").get(0).contains("\"filter\":\"C919 交付\""));
        // The new key goes in front of the older one, and its inner space is kept.
        assertEquals("[\"C919 交付\",\"运-20\"]", SPUtil.getString(s, "search"));
        Home.click(s, "C919交付东航");
        Intent detail = Home.next(s);
        assertEquals(NewsDetailActivity.class.getName(), Home.screen(detail));
        assertEquals(7L, detail.getLongExtra("commonId", 0));

        // back to the panel; a hot word searches without entering the history
        s.findViewById(R.id.tv_cancel).performClick();
        // Tapping a hot word sends a second request but leaves the stored history unchanged.
        Home.click(s, "航展");
        Ui.waitFor(() -> Backend.sent(SEARCH + "SearchArticle").size() == 2);
        assertEquals("[\"C919 交付\",\"运-20\"]", SPUtil.getString(s, "search"));

        s.findViewById(R.id.tv_cancel).performClick();
        Ui.waitFor(() -> true);
        // Deleting the history hides its block and stores an empty string rather than an empty
        // array.
        s.findViewById(R.id.iv_search_del).performClick();
        assertEquals(View.GONE, s.findViewById(R.id.rl_history).getVisibility());
        assertEquals("", SPUtil.getString(s, "search"));
    }

    @Test
    public void eachKeyShowsOnlyTheArticlesHoldingIt() {
        // The routes file ties the request's filter to the items' name field, so each key gets
        // only the articles whose name contains it.
        data.api(SEARCH + "SearchArticle", "{\"items\":[" + Home.item(7, 1, "无人机编队表演") + ","
                + Home.item(8, 1, "通航机场启用新跑道") + "]}")
                .file("routes.json", "{\"avic-prod/avic-aviation/" + SEARCH + "SearchArticle\":{\"filter\":{\"filter\":\"name\"}}}");
        SearchActivity s = open();
        search(s, "无人机");
        Home.await(s, "无人机编队表演");
        assertFalse(Home.text(s).contains("通航机场启用新跑道"));

        search(s, "通航机场");
        Home.await(s, "通航机场启用新跑道");
        assertFalse(Home.text(s).contains("无人机编队表演"));
    }

    @Test
    public void aBlankKeyAsksNothing() {
        SearchActivity s = open();
        // A key made only of spaces counts as blank: it sends no request and adds no history
        // entry.
        search(s, "   ");
        assertTrue(Backend.sent(SEARCH + "SearchArticle").isEmpty());
        assertEquals("", SPUtil.get(s, "search", ""));
    }

    @Test
    public void eachTabAsksItsOwnSourceAndABloggerCanBeFollowed() {
        Home.signIn();
        // The empty video result should show the no-results tip. The user result's fansCount of 88
        // is shown as 粉丝数:88.
        data.api(SEARCH + "SearchVideo", "{\"items\":[]}")
                .api(SEARCH + "SearchUser", "{\"items\":[{\"userId\":21,\"nickName\":\"试飞员老王\",\"fansCount\":88}]}");
        SearchActivity s = open();
        search(s, "试飞");
        Home.await(s, "C919交付东航");

        Home.click(s, "视频");
        Home.await(s, "暂无搜索结果");
        assertTrue(Backend.sent(SEARCH + "SearchVideo").get(0).contains("\"filter\":\"试飞\""));

        Home.click(s, "飞行博主");
        Home.await(s, "试飞员老王");
        assertTrue(Home.text(s).contains("粉丝数:88"));
        // Following the blogger sends AttendOrCancel with that user's id, 21.
        Home.click(s, "关注");
        Home.await(s, "已关注");
        assertTrue(Backend.sent("api/services/app/UserAttention/AttendOrCancel").get(0).contains("\"id\":21"));
    }

    @Test
    public void theAircraftLibraryOpensTheAircraftTab() {
        // The plane list is served under the app path constant, not under the api prefix.
        data.app(AppConfig.URL_PLANE_LIST, "{\"list\":[{\"id\":\"p9\",\"name\":\"运-20鲲鹏\",\"planeBrandName\":\"航空工业\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ll_question switches to the aircraft library, whose search bar starts SearchActivity.
        main.findViewById(R.id.ll_question).performClick();
        Ui.waitFor(() -> true);
        main.findViewById(R.id.rl_search).performClick();
        Intent toSearch = Home.next(main);
        assertEquals(SearchActivity.class.getName(), Home.screen(toSearch));

        SearchActivity s = open(toSearch);
        // Counts the plane-list requests made before the search, so the check reads the one that
        // the search itself sent.
        int before = Backend.sent("app/plane/list").size();
        search(s, "运-20");
        Home.await(s, "运-20鲲鹏");
        assertTrue(Backend.sent("app/plane/list").get(before).contains("\"name\":\"运-20\""));
        // A search started from this Intent shows no article results.
        assertFalse(Home.text(s).contains("C919交付东航"));
    }

    @Test
    public void aBloggerWithATitleButNoCompanyShowsTheTitleAlone() {
        // No company is given, so the title has to appear alone, with no "null" left over from the
        // missing part.
        data.api(SEARCH + "SearchUser", "{\"items\":[{\"userId\":21,\"nickName\":\"试飞员老王\",\"titleName\":\"机长\"}]}");
        SearchActivity s = open();
        search(s, "试飞");
        Home.click(s, "飞行博主");
        Home.await(s, "机长");
        assertFalse(Home.text(s).contains("null"));
    }

    @Test
    public void aRefusedAircraftSearchEndsItsLoading() {
        data.file("app/plane/list.fail.json", "{\"message\":\"服务繁忙\"}");
        // searchType 1 opens the screen straight on aircraft search. Even when the plane list
        // fails, the loading view has to be hidden.
        SearchActivity s = open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("searchType", 1));
        search(s, "运-20");
        Home.await(s, "暂无搜索结果");
        assertEquals(View.GONE, s.findViewById(R.id.ll_loading).getVisibility());
    }
}
