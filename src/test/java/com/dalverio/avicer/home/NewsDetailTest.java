/*
 * Opens NewsDetailActivity for article 7 against canned replies for the article, its related
 * items, its comments and its share info. It then drives the screen's buttons and dialogs, and
 * checks both what is shown and what Backend recorded as sent. open() waits until the single
 * comment is drawn, so the article and its comment list have both loaded by then. Actions that
 * need an account are tried after Home.signIn(). The guest case is expected to open LoginActivity
 * and send nothing.
 */
package com.dalverio.avicer.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.content.pm.PackageInfo;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.ui.news.NewsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** An article: content and related items, like, favourite, share, report, comments and their threads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class NewsDetailTest {

    static final String API = "api/services/app/";
    /**
     * Kept as a constant because the comment test counts how often the list is requested.
     */
    static final String COMMENTS = API + "Comment/CommentList";

    private Data data;

    @Before
    public void setUp() {
        // praiseCount 3 is the base the like test counts from: 4 after a like and 3 again after
        // undoing it. Comment 31, by user 12 with two images, is the one the thread test likes,
        // follows and enlarges.
        data = Backend.fresh()
                .api(API + "Article/GetArticle", "{\"id\":7,\"type\":1,\"name\":\"C919商业首航\",\"content\":\"<p>正文</p>\","
                        + "\"authorId\":9,\"authorInfo\":{\"authorId\":9,\"name\":\"记者甲\"},\"channelNames\":[\"民航\"],"
                        + "\"beforeTime\":\"2小时前\",\"pageViews\":120,\"commentCount\":1,\"praiseCount\":3,\"auditStatus\":1}")
                .api(API + "Info/MorLikeThis", "{\"items\":[" + Home.item(8, 1, "ARJ21飞抵") + "]}")
                .api(COMMENTS, "{\"items\":[{\"id\":31,\"userId\":12,\"content\":\"期待已久\","
                        + "\"authorInfo\":{\"authorId\":12,\"name\":\"网友乙\"},\"praiseCount\":2,"
                        + "\"commentImages\":[\"http://127.0.0.1/c1.png\",\"http://127.0.0.1/c2.png\"]}]}")
                .api(API + "Share/GainShareInfo", "{\"title\":\"C919商业首航\",\"link\":\"http://127.0.0.1/s/7\"}");
    }

    /**
     * Passes commonId 7 as a long extra to match the article reply, then waits for the comment
     * text.
     */
    private NewsDetailActivity open() {
        NewsDetailActivity a = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("commonId", 7L)).setup().get();
        Home.await(a, "期待已久");
        return a;
    }

    private static void tap(NewsDetailActivity a, int id) {
        Ui.waitFor(() -> true);
        a.findViewById(id).performClick();
        Ui.waitFor(() -> true);
    }

    @Test
    public void anArticleShowsItsContentRelatedItemsAndComments() {
        NewsDetailActivity a = open();
        String shown = Home.text(a);
        // 120阅读 is the pageViews figure followed by its suffix.
        assertTrue(shown, shown.contains("C919商业首航") && shown.contains("120阅读") && shown.contains("民航")
                && shown.contains("网友乙"));
        // The related-items request carries the article id.
        assertTrue(Backend.sent(API + "Info/MorLikeThis").get(0).contains("\"id\":7"));
        Home.click(a, "ARJ21飞抵");
        Intent related = Home.next(a);
        assertEquals(NewsDetailActivity.class.getName(), Home.screen(related));
        assertEquals(8L, related.getLongExtra("commonId", 0));
    }

    @Test
    public void aRefusedArticleOffersARetry() {
        // Registering the GetArticle.fail file makes the article request fail, so the screen ends
        // on the retry prompt instead of the content.
        data.file("avic-prod/avic-aviation/" + API + "Article/GetArticle.fail.json", "{\"message\":\"服务器错误\"}");
        NewsDetailActivity a = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("commonId", 7L)).setup().get();
        Home.await(a, "网络异常，点击重试");
    }

    @Test
    public void likeAndFavouriteAreSentAndShownAndAGuestIsSentToLogIn() {
        NewsDetailActivity guest = open();
        tap(guest, R.id.iv_like);
        assertEquals(LoginActivity.class.getName(), Home.screen(Home.next(guest)));
        assertTrue(Backend.sent(API + "Like/CommentLike").isEmpty());

        Home.signIn();
        // A second activity is opened after signing in, because the first one was built as a
        // guest.
        NewsDetailActivity a = open();
        TextView likes = a.findViewById(R.id.tv_like_count);
        tap(a, R.id.iv_like);
        Home.toast("点赞成功");
        assertEquals("4", likes.getText().toString());
        // likeType 1 marks a like on the article with commonId 7. The comment test expects
        // likeType 3 for a like on a comment.
        assertTrue(Backend.sent(API + "Like/CommentLike").get(0).contains("\"likeType\":1,\"commonId\":7"));
        tap(a, R.id.iv_like);
        Home.toast("已取消点赞");
        assertEquals("3", likes.getText().toString());
        tap(a, R.id.iv_collect);
        Home.toast("收藏成功");
        assertTrue(Backend.sent(API + "Favorite/UpdateFavorite").get(0).contains("\"favoriteType\":1,\"commonId\":7"));
    }

    @Test
    public void aCommentGoesOutWithItsImageAndTheListIsReloaded() throws Exception {
        Home.signIn();
        NewsDetailActivity a = open();
        tap(a, R.id.ll_comment);
        // Sending with no text gives only the empty-content toast.
        Home.click(Home.dialog(), "发送");
        Home.toast("评价的内容不能为空！");

        Ui.commentWithImage(a, "祝贺首航");
        Home.toast("评论成功");
        String sent = Backend.sent(API + "Comment/CreateComment").get(0);
        assertTrue(sent, sent.contains("\"commentType\":1,\"commonId\":7,\"content\":\"祝贺首航\""));
        // Only the local-host prefix of the uploaded image's address is matched, because the port
        // follows it.
        assertTrue(sent, sent.contains("\"commentImages\":[\"http://127.0.0.1:"));
        // the list is asked again, and the sheet closes
        Ui.waitFor(() -> Backend.sent(COMMENTS).size() == 2);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aCommentThreadTakesLikesRepliesAndFollowsAndShowsItsImagesLarge() throws Exception {
        Home.signIn();
        NewsDetailActivity a = open();
        // Liking comment 31 raises its count from 2 to 3, which the row shows as "3\n".
        Home.row(a.getWindow().getDecorView(), "期待已久").findViewById(R.id.ll_comment_like).performClick();
        Ui.waitFor(() -> Ui.text(Home.row(a.getWindow().getDecorView(), "期待已久")).contains("3\n"));
        assertTrue(Backend.sent(API + "Like/CommentLike").get(0).contains("\"likeType\":3,\"commonId\":31"));

        RecyclerView pics = Home.row(a.getWindow().getDecorView(), "期待已久")
                .findViewById(R.id.rv_comment);
        // Clicking the second of the two thumbnails opens the image viewer at 2/2.
        pics.getChildAt(1).performClick();
        Ui.waitFor(() -> Ui.text(Home.dialog()).contains("2/2"));
        ShadowDialog.getLatestDialog().dismiss();

        // 回复 opens the thread dialog for the comment, and 关注 in that dialog follows the commenter,
        // user 12.
        Home.click(a, "回复");
        Dialog thread = ShadowDialog.getLatestDialog();
        Home.click(thread.getWindow().getDecorView(), "关注");
        Ui.waitFor(() -> Ui.text(thread.getWindow().getDecorView()).contains("已关注"));
        assertTrue(Backend.sent(API + "UserAttention/AttendOrCancel").get(0).contains("\"id\":12"));

        thread.findViewById(R.id.ll_comment).performClick();
        Ui.commentWithImage(a, "我也是");
        Home.toast("评论成功");
        String reply = Backend.sent(API + "Comment/CreateComment").get(0);
        // The reply goes out as commentType 3, with commonId set to the comment's id 31.
        assertTrue(reply, reply.contains("\"commentType\":3,\"commonId\":31,\"content\":\"我也是\",\"replyToCommentId\":0"));
    }

    @Test
    public void theShareSheetSharesAndReports() {
        Home.signIn();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installed before open(), so the package is already present when the article screen and
        // its share sheet are created.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        NewsDetailActivity a = open();

        tap(a, R.id.iv_share);
        Home.shareEntry("微信");
        // The share info is requested with infoType 1 and the article id as a string.
        assertTrue(Backend.sent(API + "Share/GainShareInfo").get(0).contains("\"infoType\":1,\"infoId\":\"7\""));
        Home.toast("分享失败");

        tap(a, R.id.iv_share);
        Home.shareEntry("举报");
        Dialog report = Home.reportSheet(a);
        Ui.waitFor(() -> Ui.text(report.getWindow().getDecorView()).contains("标题夸张"));
        Home.click(report.getWindow().getDecorView(), "标题夸张");
        report.findViewById(R.id.tv_finish).performClick();
        Home.toast("举报成功！");
        String sent = Backend.sent(API + "Feedback/CreateFeedback").get(0);
        // The chosen reasons are sent joined with a trailing comma, here "标题夸张,". The sheet closes
        // after the report.
        assertTrue(sent, sent.contains("\"resourceId\":\"7\",\"resourceType\":1,\"content\":\"标题夸张,\""));
        assertFalse(report.isShowing());
    }
}
