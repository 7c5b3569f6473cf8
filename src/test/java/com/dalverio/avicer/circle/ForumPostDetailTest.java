/*
 * Opens forum articles built from the ARTICLE template, with the comment and share stubs of
 * PostDetailTest. A type 0 article renders its HTML in a WebView above its comments; the test
 * likes, favourites, shares and comments on it, checking the toasts and that the requests carry
 * type 41. A type 1 article, whose content is a video URL, makes the detail screen finish and
 * start the video detail screen, which is built from that intent and checked the same way.
 */
package com.dalverio.avicer.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.aircir.activity.AirBbsDetailActivity;
import com.dalverio.avicer.ui.aircir.activity.AirBbsVideoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Reading forum articles and video articles: like, favourite, share, comment; videos on the player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ForumPostDetailTest {

    /**
     * %d is the article type (0 text, 1 video) and %s the content, HTML for a text article or the
     * video URL for a video one.
     */
    private static final String ARTICLE = "{\"id\":\"a1\",\"type\":%d,\"title\":\"机务日常\",\"forumName\":\"机务论坛\","
            + "\"content\":\"%s\",\"createTime\":\"1700000000000\",\"createdBy\":9,\"creator\":\"飞友甲\"}";

    @Test
    public void anArticleIsLikedFavouritedSharedAndCommented() {
        PostDetailTest.withCommentsAndShare(Backend.fresh())
                .app(AppConfig.URL_BBS_ARTICLE_INFO + "/a1", String.format(ARTICLE, 0, "<p>正文<p>"));
        Circles.signIn();
        AirBbsDetailActivity screen = Robolectric.buildActivity(AirBbsDetailActivity.class,
                new Intent().putExtra("Id", "a1")).setup().get();
        View comments = screen.findViewById(R.id.rv_comment);
        Ui.waitFor(() -> Ui.text(comments).contains("机务日常") && Ui.text(comments).contains("好帖"));
        // The title bar shows the forum's name; the article's own title appears in the comment
        // list.
        assertEquals("机务论坛", Ui.text(screen.findViewById(R.id.tv_title)).trim());
        WebView body = screen.findViewById(R.id.wv_content);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("<p>正文</p>"));

        screen.findViewById(R.id.iv_like).performClick();
        Ui.waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Backend.sent("app/bbs/article/like").get(0).contains("a1"));

        Circles.tap(screen.findViewById(R.id.iv_collect));
        Ui.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        Circles.tap(screen.findViewById(R.id.iv_share));
        Ui.waitFor(() -> Circles.dialog().contains("微信"));
        // Forum articles ask for their share card with infoType 41, where circle posts use 1.
        assertTrue(Backend.sent("api/services/app/Share/GainShareInfo").get(0).contains("\"infoType\":41"));
        ShadowDialog.getLatestDialog().dismiss();

        Circles.tap(screen.findViewById(R.id.ll_comment));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_content)).setText("学习了");
        input.findViewById(R.id.tv_send).performClick();
        // Sending a comment reloads the comment list, so a second list request marks that the send
        // went through.
        Ui.waitFor(() -> Backend.sent(PostDetailTest.COMMENTS).size() == 2);
        assertTrue(Backend.sent("api/services/app/Comment/CreateComments").get(0).contains("\"commentType\":41"));
    }

    @Test
    public void aVideoArticleOpensOnThePlayerPage() {
        PostDetailTest.withCommentsAndShare(Backend.fresh())
                .app(AppConfig.URL_BBS_ARTICLE_INFO + "/a1", String.format(ARTICLE, 1, "http://127.0.0.1/v.mp4"));
        Circles.signIn();
        AirBbsDetailActivity article = Robolectric.buildActivity(AirBbsDetailActivity.class,
                new Intent().putExtra("Id", "a1")).setup().get();
        // The text screen finishes itself once it sees a type 1 article, so the test waits for
        // that before reading the started intent.
        Ui.waitFor(article::isFinishing);
        Intent next = shadowOf(article).getNextStartedActivity();
        assertEquals(AirBbsVideoDetailActivity.class.getName(), next.getComponent().getClassName());

        // The video screen is built from the exact intent the article screen started, extras
        // included.
        AirBbsVideoDetailActivity screen = Robolectric.buildActivity(AirBbsVideoDetailActivity.class, next).setup().get();
        Ui.waitFor(() -> Ui.text(screen.findViewById(R.id.rv_comment)).contains("好帖"));
        assertTrue(Ui.text(screen.findViewById(R.id.rv_comment)).contains("机务日常"));
        // The player view shows its cannot-play text for this video URL.
        assertTrue(Ui.text(screen.findViewById(R.id.video_view)).contains("视频暂时无法播放"));

        screen.findViewById(R.id.iv_like).performClick();
        Ui.waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        Circles.tap(screen.findViewById(R.id.iv_collect));
        Ui.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Both screens send favourites to the same article endpoint with the article id.
        assertTrue(Backend.sent("app/bbs/article/collcet").get(0).contains("a1"));
    }
}
