/*
 * A Robolectric test of a circle post's comment thread. It signs in as user 5 and gives the
 * backend the post, one top-level comment and two replies, the first of them by user 5. It then
 * opens the thread dialog from the comment's 回复 link and drives it: the reply count, a like whose
 * count follows the server, following the commenter, deleting the signed-in user's own reply after
 * a confirm dialog, and sending a new reply. Each step checks both the screen and the body sent to
 * the matching API path.
 */
package com.dalverio.avicer.home;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.aircir.activity.AirDynDetailActivity;
import com.dalverio.avicer.ui.comment.CommentDetailListDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A comment's thread (CommentDetailListDialog over a circle post): replies, likes, follow, deleting my reply. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class CommentThreadTest {

    private static final String API = "api/services/app/";

    @Test
    public void aThreadTakesRepliesLikesAndFollowsAndLetsMeDeleteMyReply() {
        // Signing in makes user 5, the author of reply 51, the current user, which decides where
        // 删除 is offered.
        Home.signIn();
        Backend.fresh()
                .app(AppConfig.URL_BBS_IMAGETXT_INFO + "/p1", "{\"id\":\"p1\",\"imageTxtType\":1,\"content\":\"试飞日记\","
                        + "\"createTime\":\"1700000000000\",\"createdBy\":9,\"creator\":\"飞友甲\",\"photoVideos\":[]}")
                .api(API + "Comment/CommentsList", "{\"items\":[{\"id\":1,\"userId\":12,\"content\":\"好帖\","
                        + "\"authorInfo\":{\"authorId\":12,\"name\":\"路人\"},\"praiseCount\":4,\"commentImages\":[]}]}")
                .api(API + "Comment/CommentList", "{\"items\":["
                        + "{\"id\":51,\"longCommonId\":1,\"userId\":5,\"content\":\"同感\",\"authorInfo\":{\"authorId\":5,\"name\":\"我\"},\"commentImages\":[]},"
                        + "{\"id\":52,\"longCommonId\":1,\"userId\":13,\"content\":\"我也觉得\",\"praiseCount\":6,"
                        + "\"authorInfo\":{\"authorId\":13,\"name\":\"网友丙\"},\"commentImages\":[]}]}");
        // The post id travels in the extra named Id, with a capital I.
        AirDynDetailActivity post = Robolectric.buildActivity(AirDynDetailActivity.class,
                new Intent().putExtra("Id", "p1")).setup().get();
        Home.await(post, "好帖");

        Home.click(post, "回复");
        Dialog thread = ShadowDialog.getLatestDialog();
        assertTrue(thread instanceof CommentDetailListDialog);
        View root = thread.getWindow().getDecorView();
        // the thread asks for its replies twice: act once both are in, or the later answer redraws the list
        Ui.waitFor(() -> Ui.text(root).contains("我也觉得") && Backend.sent(API + "Comment/CommentList").size() == 2);
        Ui.await(() -> false, 500);
        assertTrue(Ui.text(root).contains("2条回复"));
        // Replies are requested with commentType 3 and the top-level comment's id 1 as commonId.
        assertTrue(Backend.sent(API + "Comment/CommentList").get(0).contains("\"commentType\":3,\"commonId\":1"));

        // like a reply: its count follows the server's answer
        Home.row(root, "我也觉得").findViewById(R.id.ll_comment_like).performClick();
        // The reply had 6 likes, so after the like its row must show 7.
        Ui.waitFor(() -> Ui.text(Home.row(root, "我也觉得")).contains("7\n"));
        // The like names reply 52 with likeType 3.
        assertTrue(Backend.sent(API + "Like/CommentLike").get(0).contains("\"likeType\":3,\"commonId\":52"));

        Home.click(root, "关注");
        Ui.waitFor(() -> Ui.text(root).contains("已关注"));
        // This follow is for the top-level comment's author, user 12, as the sent id shows.
        assertTrue(Backend.sent(API + "UserAttention/AttendOrCancel").get(0).contains("\"id\":12"));

        // only my own reply offers 删除
        Home.click(Home.row(root, "同感"), "删除");
        // Reply 52 belongs to user 13, so its row offers no delete.
        assertTrue(Home.find(Home.row(root, "我也觉得"), "删除") == null);
        // The delete happens only after the confirm dialog's 确定.
        Home.click(Home.dialog(), "确定");
        Ui.waitFor(() -> !Ui.text(root).contains("同感"));
        // The delete body carries the ids as a list, here [51].
        assertTrue(Backend.sent(API + "Comment/DeleteComment").get(0).contains("\"id\":[51]"));

        thread.findViewById(R.id.ll_comment).performClick();
        // ll_comment opens an input sheet, which is now the latest dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_content)).setText("说得对");
        sheet.findViewById(R.id.tv_send).performClick();
        // Home.toast waits for the toast and then resets the toasts, so a later wait needs a new
        // toast.
        Home.toast("评论成功");
        // A new reply to the thread sends replyToCommentId 0, with the same commentType and
        // commonId used to list replies.
        assertTrue(Backend.sent(API + "Comment/CreateComment").get(0)
                .contains("\"commentType\":3,\"commonId\":1,\"content\":\"说得对\",\"replyToCommentId\":0"));
    }
}
