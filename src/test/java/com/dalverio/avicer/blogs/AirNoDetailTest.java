/*
 * Robolectric tests for the flight-blog article and video detail screens. Each test first stubs
 * the backend through data, which registers one detail response with the auditStatus the caller
 * picks, plus related items, the comment list and share info. logIn then writes a user id and
 * token through SPUtil so the screen treats the user as signed in. open launches the screen for
 * the stubbed item. Each test waits for the stubbed comment text before it taps, then reads back
 * the request bodies through sent and checks the ids and type codes the screen put in them, along
 * with the toasts it shows.
 */
package com.dalverio.avicer.blogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.airno.AirNoNewsDetailActivity;
import com.dalverio.avicer.ui.airno.AirNoVideoDetailActivity;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.utils.SPUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A flight blog's article and video: like, favourite, follow, comment and reply with images, share and report. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class AirNoDetailTest {

    /**
     * Prefix for every stubbed and checked path; sent prepends it, so the paths passed to sent are
     * relative to it.
     */
    private static final String API = "api/services/app/";
    /**
     * The author has id 5 and is not yet followed, so the follow button starts as "关注" and the
     * follow request is expected to carry "id":5.
     */
    private static final String AUTHOR = "\"authorInfo\":{\"authorId\":5,\"name\":\"机长老王\",\"following\":false}";
    /**
     * One reader comment with id 40; its text "写得好" is what tests wait on as the sign that the
     * screen has loaded, and 40 is the commonId the reply must carry.
     */
    private static final String COMMENTS = "{\"items\":[{\"id\":40,\"userId\":9,\"content\":\"写得好\",\"commentImages\":[],"
            + "\"authorInfo\":{\"authorId\":9,\"name\":\"读者乙\"}}]}";

    /**
     * praiseCount 2 is why the like count reads "3" after one like; auditStatus 1 is used for a
     * passed item and 0 for the not-yet-audited case.
     */
    private Data data(String detailPath, int auditStatus) {
        return Backend.fresh()
                .api(detailPath, "{\"id\":11,\"type\":31,\"name\":\"滑翔伞入门\",\"content\":\"<p>正文</p>\","
                        + "\"coverImages\":[\"http://127.0.0.1:9/c.jpg\"],\"videoPath\":\"http://127.0.0.1:9/v.mp4\","
                        + "\"auditStatus\":" + auditStatus + ",\"praiseCount\":2,\"commentCount\":1," + AUTHOR + "}")
                .api(API + "Info/MorLikeThis", "{\"items\":[]}")
                .api(API + "Comment/CommentList", COMMENTS)
                .api(API + "Share/GainShareInfo", "{\"title\":\"滑翔伞入门\",\"link\":\"http://127.0.0.1/s/11\"}");
    }

    /**
     * Writes only to SPUtil, so it must run before open; the login test skips it for its first
     * screen to get the login redirect.
     */
    private static void logIn() {
        SPUtil.put(RuntimeEnvironment.getApplication(), "UserId", 7L);
        SPUtil.put(RuntimeEnvironment.getApplication(), "Token", "t7");
    }

    /**
     * commonId 11 matches the id in the stubbed detail, and setup() drives the activity through
     * create, start and resume before it is returned.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("commonId", 11L);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Waits until at least index + 1 bodies went to the path, then returns that one; index 1 is
     * the second body, such as the reply after the comment.
     */
    private static String sent(String path, int index) {
        Views.await(() -> Backend.sent(API + path).size() > index);
        return Backend.sent(API + path).get(index);
    }

    /**
     * Only the latest toast is compared, so a toast replaced by a later one before the check is
     * never matched.
     */
    private static void awaitToast(String text) {
        Views.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theArticleIsLikedFavouritedAndItsAuthorFollowed() {
        data(API + "FlightArticle/GetArticle", 1);
        logIn();
        AirNoNewsDetailActivity screen = open(AirNoNewsDetailActivity.class);
        View root = screen.getWindow().getDecorView();
        Views.await(() -> Views.text(root, "写得好") != null);
        assertTrue(Views.text(root, "滑翔伞入门") != null);

        Views.tap(screen.findViewById(R.id.iv_like));
        awaitToast("点赞成功");
        // The body is passed as the failure message so a mismatch prints what was sent.
        assertTrue(sent("Like/CommentLike", 0), sent("Like/CommentLike", 0).contains("\"likeType\":31,\"commonId\":11"));
        // The stubbed praiseCount 2 plus one like gives "3".
        assertEquals("3", ((android.widget.TextView) screen.findViewById(R.id.tv_like_count)).getText().toString());

        Views.tap(screen.findViewById(R.id.iv_collect));
        awaitToast("收藏成功");
        assertTrue(sent("Favorite/UpdateFavorite", 0).contains("\"favoriteType\":31,\"commonId\":11"));

        Views.click(root, "关注");
        Views.await(() -> Views.text(root, "已关注") != null);
        assertTrue(sent("UserAttention/AttendOrCancel", 0).contains("\"id\":5"));
    }

    @Test
    public void aCommentAndAReplyGoOutWithTheirImages() throws Exception {
        data(API + "FlightArticle/GetArticle", 1);
        logIn();
        AirNoNewsDetailActivity screen = open(AirNoNewsDetailActivity.class);
        View root = screen.getWindow().getDecorView();
        Views.await(() -> Views.text(root, "写得好") != null);

        Views.tap(screen.findViewById(R.id.ll_comment));
        Ui.commentWithImage(screen, "请问在哪里学");
        String comment = sent("Comment/CreateComment", 0);
        assertTrue(comment, comment.contains("\"commentType\":31,\"commonId\":11,\"content\":\"请问在哪里学\""));
        // Only checks that at least one image URL on the loopback host was listed, not which one.
        assertTrue(comment, comment.contains("\"commentImages\":[\"http://127.0.0.1:"));
        awaitToast("评论成功");

        // Reply to the reader's comment from its thread.
        Views.click(root, "回复");
        // Tapping "回复" opens the comment thread as a dialog, and its own comment entry is used for
        // the reply.
        Dialog thread = ShadowDialog.getLatestDialog();
        Views.tap(thread.findViewById(R.id.ll_comment));
        Ui.commentWithImage(screen, "西安有");
        String reply = sent("Comment/CreateComment", 1);
        // The reply is sent as commentType 3 with the reader's comment id 40 as commonId, not the
        // article id 11.
        assertTrue(reply, reply.contains("\"commentType\":3,\"commonId\":40,\"content\":\"西安有\",\"replyToCommentId\":0"));
        assertTrue(reply, reply.contains("\"commentImages\":[\"http://127.0.0.1:"));
    }

    @Test
    public void theShareSheetReportsTheArticle() {
        data(API + "FlightArticle/GetArticle", 1);
        logIn();
        AirNoNewsDetailActivity screen = open(AirNoNewsDetailActivity.class);
        Views.await(() -> Views.text(screen.getWindow().getDecorView(), "写得好") != null);

        Views.tap(screen.findViewById(R.id.iv_share));
        // Each part is checked in turn because the dialog, its grid and the "举报" item can appear
        // on different passes of the wait.
        Views.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.gv_share) != null
                && Views.text(ShadowDialog.getLatestDialog().findViewById(R.id.gv_share), "举报") != null);
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gv_share);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (Views.text(grid.getChildAt(i), "举报") != null) {
                // The child index is offset by the first visible position to get the adapter
                // position the click listener expects.
                grid.performItemClick(grid.getChildAt(i), grid.getFirstVisiblePosition() + i, 0);
            }
        }
        // After the report item is clicked, the latest dialog is the report dialog, not the share
        // sheet.
        Dialog report = ShadowDialog.getLatestDialog();
        Views.await(() -> Views.text(report.findViewById(R.id.rv_report), "标题夸张") != null);
        Views.clickRow(report.findViewById(R.id.rv_report), "标题夸张");
        Views.tap(report.findViewById(R.id.tv_finish));
        awaitToast("举报成功！");
        // resourceId is sent as the string "11", and content carries the chosen reason followed by
        // a comma.
        assertTrue(sent("Feedback/CreateFeedback", 0), sent("Feedback/CreateFeedback", 0)
                .contains("\"resourceId\":\"11\",\"resourceType\":31,\"content\":\"标题夸张,\""));
    }

    @Test
    public void likingNeedsALoginAndAnArticleNotYetAuditedRefusesActions() {
        data(API + "FlightArticle/GetArticle", 1);
        AirNoNewsDetailActivity screen = open(AirNoNewsDetailActivity.class);
        Views.await(() -> Views.text(screen.getWindow().getDecorView(), "写得好") != null);
        // No logIn was called yet, so the like tap starts LoginActivity instead of sending a
        // request.
        Views.tap(screen.findViewById(R.id.iv_like));
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // The backend is stubbed again with auditStatus 0 for a second screen, and this time the
        // user is signed in.
        data(API + "FlightArticle/GetArticle", 0);
        logIn();
        AirNoNewsDetailActivity pending = open(AirNoNewsDetailActivity.class);
        Views.await(() -> Views.text(pending.getWindow().getDecorView(), "写得好") != null);
        Views.tap(pending.findViewById(R.id.ll_comment));
        assertEquals("该资讯未通过审核", ShadowToast.getTextOfLatestToast());
        // Neither screen sent a like request: the first was redirected to login and the second
        // refused the action.
        assertTrue(Backend.sent(API + "Like/CommentLike").isEmpty());
    }

    @Test
    public void theVideoCountsAViewAndIsLikedFavouritedAndCommented() throws Exception {
        data(API + "FlightVideo/GetVideo", 1);
        logIn();
        AirNoVideoDetailActivity screen = open(AirNoVideoDetailActivity.class);
        View root = screen.getWindow().getDecorView();
        Views.await(() -> Views.text(root, "写得好") != null && Views.text(root, "滑翔伞入门") != null);
        // Opening the video screen alone sends a view-count request carrying its id 11.
        assertTrue(sent("Video/AddVideoCount", 0).contains("\"id\":11"));

        Views.tap(screen.findViewById(R.id.iv_like));
        awaitToast("点赞成功");
        // The video is liked with type 32, where the article used 31.
        assertTrue(sent("Like/CommentLike", 0).contains("\"likeType\":32,\"commonId\":11"));
        assertEquals("3", ((android.widget.TextView) screen.findViewById(R.id.tv_like_count)).getText().toString());
        Views.tap(screen.findViewById(R.id.iv_collect));
        awaitToast("收藏成功");

        Views.tap(screen.findViewById(R.id.ll_comment));
        Ui.commentWithImage(screen, "画面真稳");
        String comment = sent("Comment/CreateComment", 0);
        assertTrue(comment, comment.contains("\"commentType\":32,\"commonId\":11,\"content\":\"画面真稳\""));
        assertTrue(comment, comment.contains("\"commentImages\":[\"http://127.0.0.1:"));
        awaitToast("评论成功");
    }
}
