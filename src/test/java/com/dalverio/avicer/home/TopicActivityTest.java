/*
 * Robolectric tests that open TopicActivity for topic id 12 against canned backend answers for the
 * topic detail and its info list, then click through the screen and check the shown text and the
 * sent requests. Each test resets the backend with Backend.fresh() and registers its answers
 * before building the activity, so the screen's first requests already find them. The favourite
 * and retry tests swap answers on the same Data object midway, so later loads see the new state.
 */
package com.dalverio.avicer.home;

import static com.dalverio.avicer.home.Home.INFOS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.activity.TopicActivity;
import com.dalverio.avicer.ui.news.NewsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A topic page: its head, its items and keeping the topic among one's favourites. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class TopicActivityTest {

    /**
     * Path of the topic detail call, which every test answers with topic(...).
     */
    private static final String TOPIC = "api/services/app/ThemeH5/Detail";

    /**
     * Builds the topic detail JSON, in which only the favorited flag varies; topic(true) ends in
     * "favorited":true}.
     */
    private static String topic(boolean favorited) {
        return "{\"themeId\":12,\"title\":\"国产大飞机\",\"subTitle\":\"聊聊首飞\",\"readCount\":100,\"discussCount\":5,"
                + "\"favorited\":" + favorited + "}";
    }

    @Test
    public void showsTheTopicAndItsItemsAndKeepsItAsAFavourite() {
        Home.signIn();
        // The list holds one item, id 7, and tapping it later must pass commonId 7 on.
        Data data = Backend.fresh().api(TOPIC, topic(false)).api(INFOS, "{\"items\":[" + Home.item(7, 1, "C919交付") + "]}");
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicActivity.class).putExtra("topicId", "12")).setup().get();
        Home.await(topic, "C919交付");
        Home.await(topic, "国产大飞机");
        String shown = Home.text(topic);
        assertTrue(shown, shown.contains("国产大飞机") && shown.contains("阅读100      讨论5") && shown.contains("收藏"));
        // The first info-list request must carry ThemeId=12, taken from the "topicId" extra "12",
        // so the list is limited to this topic.
        assertTrue(Backend.sent(INFOS).get(0).contains("ThemeId=12"));

        // Swapped in before the tap, so any reload after the favourite call already answers with
        // the topic favourited.
        data.api(TOPIC, topic(true));
        Home.click(topic, "收藏");
        Home.await(topic, "已收藏");
        String sent = Backend.sent("api/services/app/Favorite/UpdateFavorite").get(0);
        // favoriteType 7 with commonId 12 marks the topic itself; the video screen sends type 2
        // with the video's id instead.
        assertTrue(sent, sent.contains("\"favoriteType\":7") && sent.contains("\"commonId\":12"));

        Home.click(topic, "C919交付");
        Intent detail = Home.next(topic);
        assertEquals(NewsDetailActivity.class.getName(), Home.screen(detail));
        assertEquals(7L, detail.getLongExtra("commonId", 0));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aFailedNextPageOffersARetryForThatPage() {
        // Fifteen items at the shorter 640dp height, so scrolling to the end asks for a next page.
        Data data = Backend.fresh().api(TOPIC, topic(false)).api(INFOS, Home.items("新闻", 15));
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicActivity.class).putExtra("topicId", "12")).setup().get();
        Home.await(topic, "新闻1");
        // From here the info list answers with a failure message, so the next-page request fails.
        data.file("avic-prod/avic-aviation/" + INFOS + ".fail.json", "{\"message\":\"网络错误\"}");
        RecyclerView list = topic.findViewById(R.id.rv_topic);
        Home.scrollToEnd(list);
        Ui.waitFor(() -> Ui.text(list).contains("加载失败，点击重试"));

        // The failure answer is replaced before the retry is tapped.
        data.file("avic-prod/avic-aviation/" + INFOS + ".fail.json", "[]");
        Home.click(list, "加载失败，点击重试");
        // Three info requests in all: the first page, the failed next page and the retry.
        Ui.waitFor(() -> Backend.sent(INFOS).size() == 3);
        // SkipCount=10 shows the retry asks again for the page that failed, the one after the
        // first ten items, not page one.
        assertTrue(Backend.sent(INFOS).get(2), Backend.sent(INFOS).get(2).contains("SkipCount=10"));
    }

    @Test
    public void aDynamicWithATopicSpanWithoutItsIdIsShown() {
        // The item's content holds a styled #...# topic span with no id; the test passes once the
        // text after the span is shown.
        Backend.fresh().api(TOPIC, topic(false)).api(INFOS, "{\"items\":[{\"id\":7,\"type\":6,\"coverImages\":[],"
                + "\"content\":\"<span style='color:#1A7BD7'>#国产大飞机#</span>首飞现场\",\"authorInfo\":{\"authorId\":9,\"name\":\"记者甲\"}}]}");
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicActivity.class).putExtra("topicId", "12")).setup().get();
        Home.await(topic, "首飞现场");
    }
}
