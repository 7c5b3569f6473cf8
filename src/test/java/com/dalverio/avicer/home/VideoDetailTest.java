/*
 * Robolectric tests of VideoDetailActivity for video id 8 with a signed-in user, where setUp
 * answers the video, related-videos, comment-list and share-info calls. Tests open the screen
 * through start(), or through open() when they need both the comments and the video detail on
 * screen. They then act through views, dialogs and toasts and check the bodies the screen sent.
 * Some tests replace one answer on the shared data field before starting, so the screen's first
 * request for it gets that answer.
 */
package com.dalverio.avicer.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.news.VideoDetailActivity;
import com.dalverio.avicer.ui.view.video.MyJZVideoPlayerStandard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A video: the player, related videos, like, favourite, report, comments and their threads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class VideoDetailTest {

    /**
     * Common prefix of the app service paths that are answered and checked here.
     */
    static final String API = "api/services/app/";

    /**
     * Kept from setUp so a test can override an answer or register a failure before it starts the
     * screen.
     */
    private Data data;

    @Before
    public void setUp() {
        Home.signIn();
        // The single comment, id 41, is the one the delete test removes, so its text disappearing
        // marks success.
        data = Backend.fresh()
                .api(API + "Video/GetVideo", "{\"id\":8,\"type\":2,\"name\":\"歼-20编队\",\"content\":\"珠海航展表演\","
                        + "\"videoPath\":\"http://127.0.0.1/v/8.mp4\",\"coverImages\":[\"http://127.0.0.1/c.png\"],"
                        + "\"authorInfo\":{\"authorId\":9,\"name\":\"记者甲\"},\"pageViews\":300,\"praiseCount\":1,\"auditStatus\":1}")
                .api(API + "Info/MorLikeThis", "{\"items\":[" + Home.item(18, 2, "运-20空投") + "]}")
                .api(API + "Comment/CommentList", "{\"items\":[{\"id\":41,\"userId\":5,\"content\":\"太帅了\","
                        + "\"authorInfo\":{\"authorId\":5,\"name\":\"我\"},\"commentImages\":[]}]}")
                .api(API + "Share/GainShareInfo", "{\"title\":\"歼-20编队\",\"link\":\"http://127.0.0.1/s/8\"}");
    }

    /**
     * Passes the video id as a long extra commonId 8L; a tapped related video must arrive the same
     * way, as a long.
     */
    private static VideoDetailActivity start() {
        return Robolectric.buildActivity(VideoDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("commonId", 8L)).setup().get();
    }

    /**
     * Returns only when both texts show, so callers can act on comments and detail alike.
     */
    private VideoDetailActivity open() {
        VideoDetailActivity a = start();
        Home.await(a, "太帅了");
        Home.await(a, "珠海航展表演"); // the video's own detail answers apart from its comments
        return a;
    }

    @Test
    public void aVideoPlaysWithItsTextAndRelatedVideos() {
        VideoDetailActivity a = open();
        Home.await(a, "运-20空投");
        String shown = Home.text(a);
        assertTrue(shown, shown.contains("歼-20编队") && shown.contains("珠海航展表演") && shown.contains("300"));
        MyJZVideoPlayerStandard player = a.findViewById(R.id.video_player);
        // The player's data source must hold the videoPath from the GetVideo answer unchanged.
        assertEquals("http://127.0.0.1/v/8.mp4", player.jzDataSource.getCurrentUrl().toString());
        // The view-count call is waited for before its body is read, and it must name the video id
        // 8.
        Ui.waitFor(() -> !Backend.sent(API + "Video/AddVideoCount").isEmpty());
        assertTrue(Backend.sent(API + "Video/AddVideoCount").get(0).contains("\"id\":8"));

        // Tapping the related item must open another VideoDetailActivity with that item's id 18,
        // not the current 8.
        Home.click(a, "运-20空投");
        Intent next = Home.next(a);
        assertEquals(VideoDetailActivity.class.getName(), Home.screen(next));
        assertEquals(18L, next.getLongExtra("commonId", 0));
    }

    @Test
    public void likeFavouriteAndReportAreSent() {
        VideoDetailActivity a = open();
        a.findViewById(R.id.iv_like).performClick();
        Home.toast("点赞成功");
        // likeType 2 with commonId 8 marks a like on this video; the favourite below uses
        // favoriteType 2 the same way.
        assertTrue(Backend.sent(API + "Like/CommentLike").get(0).contains("\"likeType\":2,\"commonId\":8"));
        Ui.waitFor(() -> true);
        a.findViewById(R.id.iv_collect).performClick();
        Home.toast("收藏成功");
        assertTrue(Backend.sent(API + "Favorite/UpdateFavorite").get(0).contains("\"favoriteType\":2,\"commonId\":8"));

        Ui.waitFor(() -> true);
        a.findViewById(R.id.iv_share).performClick();
        // The report entry is reached through the share sheet.
        Home.shareEntry("举报");
        Dialog report = Home.reportSheet(a);
        report.findViewById(R.id.tv_finish).performClick();
        // Finishing with no reason ticked is refused with a toast.
        Home.toast("请至少选择一项举报");
        Home.click(report.getWindow().getDecorView(), "内容不实");
        report.findViewById(R.id.tv_finish).performClick();
        Home.toast("举报成功！");
        // The one chosen reason is sent followed by a comma, "内容不实,", with resourceType 2.
        assertTrue(Backend.sent(API + "Feedback/CreateFeedback").get(0).contains("\"resourceType\":2,\"content\":\"内容不实,\""));
    }

    @Test
    public void myOwnCommentCanBeDeletedAndOthersCommentsRepliedTo() throws Exception {
        VideoDetailActivity a = open();
        Home.click(a, "删除");
        // The delete goes out only after confirmation in a dialog.
        Home.click(Home.dialog(), "确定");
        Ui.waitFor(() -> !Home.text(a).contains("太帅了"));
        // The delete body carries the comment id inside a list, [41].
        assertTrue(Backend.sent(API + "Comment/DeleteComment").get(0).contains("\"id\":[41]"));

        Ui.waitFor(() -> true);
        a.findViewById(R.id.ll_comment).performClick();
        Ui.commentWithImage(a, "再来一次");
        Home.toast("评论成功");
        String sent = Backend.sent(API + "Comment/CreateComment").get(0);
        assertTrue(sent, sent.contains("\"content\":\"再来一次\"") && sent.contains("\"commentImages\":[\"http://127.0.0.1:"));
        // After a successful comment the input dialog must be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRefusedVideoOffersARetryAndItsPlayerShareWaits() {
        // A .fail.json file beside the GetVideo path makes that call answer with the message, so
        // the screen shows its retry text instead of the video.
        data.file("avic-prod/avic-aviation/" + API + "Video/GetVideo.fail.json", "{\"message\":\"服务器错误\"}");
        VideoDetailActivity a = start();
        Home.await(a, "网络异常，点击重试");
        MyJZVideoPlayerStandard player = a.findViewById(R.id.video_player);
        // Taps the control just before the fullscreen button in the player's bottom bar; with the
        // video not loaded, the screen answers with a waiting toast.
        player.bottomContainer.getChildAt(player.bottomContainer.indexOfChild(player.fullscreenButton) - 1).performClick();
        Home.toast("加载中");
    }

    @Test
    public void commentsPastTheFirstTwentyAreAskedFor() {
        StringBuilder items = new StringBuilder();
        // 25 comments, more than a first page of 20, so scrolling to the last one must ask for
        // more.
        for (int i = 1; i <= 25; i++) {
            items.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"content\":\"评论").append(i)
                    .append("\",\"authorInfo\":{\"authorId\":12,\"name\":\"网友乙\"},\"commentImages\":[]}");
        }
        data.api(API + "Comment/CommentList", "{\"items\":[" + items + "]}");
        VideoDetailActivity a = start();
        Home.await(a, "评论1");
        RecyclerView comments = a.findViewById(R.id.rv_comment);
        comments.scrollToPosition(comments.getAdapter().getItemCount() - 1);
        Ui.waitFor(() -> Backend.sent(API + "Comment/CommentList").size() >= 2);
        // The second list request skips the 20 comments of the first page.
        assertTrue(Backend.sent(API + "Comment/CommentList").get(1).contains("\"skipCount\":20"));
    }

    @Test
    public void aReplyGoesOutWithItsImage() throws Exception {
        // Here the only comment, id 42, belongs to user 12, and the test replies to it through 回复.
        data.api(API + "Comment/CommentList", "{\"items\":[{\"id\":42,\"userId\":12,\"content\":\"真壮观\","
                + "\"authorInfo\":{\"authorId\":12,\"name\":\"网友乙\"},\"commentImages\":[]}]}");
        VideoDetailActivity a = start();
        Home.await(a, "真壮观");
        Home.click(a, "回复");
        // The reply thread opens in a dialog, and the reply is started from that dialog's own
        // comment bar.
        Dialog thread = ShadowDialog.getLatestDialog();
        thread.findViewById(R.id.ll_comment).performClick();
        Ui.commentWithImage(a, "同感");
        Home.toast("评论成功");
        String reply = Backend.sent(API + "Comment/CreateComment").get(0);
        // commentType 3 marks the request as a reply, and the image URL travels with it as in a
        // plain comment.
        assertTrue(reply, reply.contains("\"commentType\":3") && reply.contains("\"commentImages\":[\"http://127.0.0.1:"));
    }
}
