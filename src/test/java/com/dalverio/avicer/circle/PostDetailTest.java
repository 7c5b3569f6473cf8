/*
 * Opens a circle post's detail screen against stubbed post info, comments and share card. The
 * first test signs in, likes, favourites and shares, then comments with a picture handed back as a
 * faked picker result, and checks the create request holds the post id, the text, type 1 and an
 * uploaded image URL. The second test serves a first page of 20 comments out of 25 and checks that
 * scrolling to the end asks for the next page from skip 20. COMMENTS and withCommentsAndShare are
 * shared with ForumPostDetailTest.
 */
package com.dalverio.avicer.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.aircir.activity.AirDynDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Reading a circle post: like, favourite, share and comment with a picture. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PostDetailTest {

    /**
     * Comment list endpoint; the tests count its requests, since every sent comment triggers
     * another one.
     */
    static final String COMMENTS = "api/services/app/Comment/CommentsList";

    /** One comment by a passer-by, and the share card. */
    static Data withCommentsAndShare(Data data) {
        // totalCount 1 with one item, so the list has no further page to ask for.
        return data.api(COMMENTS, "{\"totalCount\":1,\"items\":[{\"id\":1,\"content\":\"好帖\","
                        + "\"authorInfo\":{\"name\":\"路人\"},\"commentImages\":[]}]}")
                .api("api/services/app/Share/GainShareInfo", "{\"title\":\"t\",\"link\":\"http://127.0.0.1/s\"}");
    }

    @Test
    public void aPostIsLikedFavouritedSharedAndCommented() {
        withCommentsAndShare(Backend.fresh()).app(AppConfig.URL_BBS_IMAGETXT_INFO + "/p1", "{\"id\":\"p1\",\"imageTxtType\":1,"
                + "\"content\":\"试飞日记\",\"createTime\":\"1700000000000\",\"createdBy\":9,\"creator\":\"飞友甲\","
                + "\"stars\":2,\"commentCount\":1,\"photoVideos\":[]}");
        Circles.signIn();
        AirDynDetailActivity screen = Robolectric.buildActivity(AirDynDetailActivity.class,
                new Intent().putExtra("Id", "p1")).setup().get();
        View comments = screen.findViewById(R.id.rv_comment);
        Ui.waitFor(() -> Ui.text(comments).contains("试飞日记") && Ui.text(comments).contains("好帖"));

        screen.findViewById(R.id.iv_like).performClick();
        Ui.waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // The post starts with 2 stars, so one like shows 3.
        assertEquals("3", Ui.text(screen.findViewById(R.id.tv_like_count)).trim());
        assertTrue(Backend.sent("app/bbs/imagetxt/like").get(0).contains("p1"));

        Circles.tap(screen.findViewById(R.id.iv_collect));
        Ui.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Backend.sent("app/bbs/article/collcet").get(0).contains("p1"));

        Circles.tap(screen.findViewById(R.id.iv_share));
        Ui.waitFor(() -> Circles.dialog().contains("微信"));
        // Circle posts ask for their share card with infoType 1, where forum articles use 41.
        assertTrue(Backend.sent("api/services/app/Share/GainShareInfo").get(0).contains("\"infoType\":1"));
        ShadowDialog.getLatestDialog().dismiss();

        Circles.tap(screen.findViewById(R.id.ll_comment));
        Dialog input = ShadowDialog.getLatestDialog();
        input.findViewById(R.id.tv_rich_image).performClick();
        // The picture button starts the picker for a result; the test answers that request with
        // one JPEG file, as the picker would.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                Circles.picked("image/jpeg", 0, Circles.file("a.jpg")));
        ((EditText) input.findViewById(R.id.et_content)).setText("写得真好");
        input.findViewById(R.id.tv_send).performClick();
        // Waits for both the success toast and the list reload, the second comments request.
        Ui.waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()) && Backend.sent(COMMENTS).size() == 2);
        String sent = Backend.sent("api/services/app/Comment/CreateComments").get(0);
        assertTrue(sent.contains("\"commonId\":\"p1\"") && sent.contains("写得真好") && sent.contains("\"commentType\":1"));
        // The picture is uploaded before the comment is created, and the URL the stub returns is
        // sent in commentImages; the message argument prints the request body if this fails.
        assertTrue(sent, sent.contains("\"commentImages\":[\"http://127.0.0.1:"));
        // The input dialog closes once the comment is sent.
        assertTrue(!input.isShowing());
    }

    @Test
    public void aPostWithAFullPageOfCommentsAsksForTheNextPage() {
        StringBuilder items = new StringBuilder();
        // Builds items 评论1 to 评论20, with a comma before each item but the first.
        for (int i = 1; i <= 20; i++) {
            items.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"content\":\"评论").append(i)
                    .append("\",\"authorInfo\":{\"name\":\"路人\"},\"commentImages\":[]}");
        }
        // totalCount 25 with 20 items served means 5 comments remain for a second page; this test
        // does not sign in.
        Backend.fresh().api(COMMENTS, "{\"totalCount\":25,\"items\":[" + items + "]}")
                .app(AppConfig.URL_BBS_IMAGETXT_INFO + "/p1", "{\"id\":\"p1\",\"imageTxtType\":1,\"content\":\"试飞日记\","
                        + "\"createTime\":\"1700000000000\",\"createdBy\":9,\"creator\":\"飞友甲\",\"photoVideos\":[]}");
        AirDynDetailActivity screen = Robolectric.buildActivity(AirDynDetailActivity.class,
                new Intent().putExtra("Id", "p1")).setup().get();
        RecyclerView comments = screen.findViewById(R.id.rv_comment);
        Ui.waitFor(() -> Ui.text(comments).contains("评论1"));
        // Scrolling to the last item triggers the next page, which must skip the 20 comments
        // already shown.
        comments.scrollToPosition(comments.getAdapter().getItemCount() - 1);
        Ui.waitFor(() -> Backend.sent(COMMENTS).size() >= 2);
        assertTrue(Backend.sent(COMMENTS).get(1).contains("\"skipCount\":20"));
    }
}
