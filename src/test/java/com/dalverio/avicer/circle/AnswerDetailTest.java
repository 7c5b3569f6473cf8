/*
 * Tests the answer detail screen, which is built from a question and an answer passed as intent
 * extras. The test loads the answer's comments from a stubbed endpoint, likes the answer and then
 * one comment, and posts a comment from the bottom sheet. After the post the sheet closes and the
 * comment list reloads.
 */
package com.dalverio.avicer.circle;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.news.CommentInfo;
import com.dalverio.avicer.model.question.QuestionDetailInfo;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.aircir.activity.AnswerDetailActivity;
import com.dalverio.avicer.utils.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Reading an answer: the question above it, its comments, liking it and commenting on it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AnswerDetailTest {

    @Test
    public void anAnswerIsLikedAndCommented() {
        // One stubbed comment, 同意, with praiseCount 2; it shows up in the same list as the
        // question and the answer.
        Backend.fresh().api(QuestionDetailTest.ANSWERS, "{\"totalCount\":1,\"items\":[{\"id\":41,\"content\":\"同意\","
                + "\"praiseCount\":2,\"authorInfo\":{\"name\":\"路人\"},\"commentImages\":[]}]}");
        Circles.signIn();
        // The question and the answer are built from JSON and sent as the extras "data" and
        // "commentData".
        QuestionDetailInfo question = JsonUtil.fromJson("{\"id\":12,\"userId\":9,\"content\":\"怎么练侧风着陆\","
                + "\"issueImgs\":[],\"issueVideos\":[],\"authorInfo\":{\"name\":\"问者\",\"authorId\":9}}", QuestionDetailInfo.class);
        CommentInfo answer = JsonUtil.fromJson("{\"id\":31,\"content\":\"多练多飞\",\"replyNum\":1,"
                + "\"authorInfo\":{\"name\":\"教员\",\"authorId\":5},\"commentImages\":[]}", CommentInfo.class);
        AnswerDetailActivity screen = Robolectric.buildActivity(AnswerDetailActivity.class,
                new Intent().putExtra("data", question).putExtra("commentData", answer)).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_comment);
        Ui.waitFor(() -> Ui.text(list).contains("同意"));
        assertTrue(Ui.text(list).contains("怎么练侧风着陆") && Ui.text(list).contains("多练多飞"));
        // The comment list is requested for the answer's id, 31.
        assertTrue(Backend.sent(QuestionDetailTest.ANSWERS).get(0).contains("\"commonId\":31"));

        screen.findViewById(R.id.iv_like).performClick();
        Ui.waitFor(() -> !Backend.sent("api/services/app/Like/CommentLike").isEmpty());
        assertTrue(Backend.sent("api/services/app/Like/CommentLike").get(0).contains("\"commonId\":31"));

        // a comment's own like counts up
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_comment_like).performClick();
        // The row at adapter position 1 holds the stubbed comment, so its count should go from 2
        // to 3.
        Ui.waitFor(() -> Ui.text(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_like_count)).trim().equals("3"));

        Circles.tap(screen.findViewById(R.id.ll_comment));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_content)).setText("讲得清楚");
        sheet.findViewById(R.id.tv_send).performClick();
        Ui.waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        String sent = Backend.sent("api/services/app/Comment/CreateComment").get(0);
        // Comments on an answer use commentType 3 and point at the answer's id, 31.
        assertTrue(sent.contains("\"commentType\":3") && sent.contains("\"commonId\":31") && sent.contains("讲得清楚"));
        // A successful comment triggers a second request to the comments endpoint.
        Ui.waitFor(() -> Backend.sent(QuestionDetailTest.ANSWERS).size() == 2);
        assertTrue(!sheet.isShowing());
    }
}
