/*
 * Opens question 12 and checks its page: the question and its answers in one list, favouriting,
 * opening an answer and deleting. question(authorId) sets up the backend for each test, and the
 * author id decides the delete button: author 9 keeps it gone, while author 7 makes it visible
 * once the detail loads. Position 0 of the list is the question and position 1 its first answer.
 * The tall screen qualifier matters because findViewHolderForAdapterPosition returns null for rows
 * that are not laid out.
 */
package com.dalverio.avicer.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.news.CommentInfo;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.aircir.activity.AirQuestionDetailActivity;
import com.dalverio.avicer.ui.aircir.activity.AnswerDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A question's page: the question and its answers, favouriting it, opening an answer, deleting my own. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class QuestionDetailTest {

    /**
     * Path of the answer list, also used by question() to register the answers.
     */
    static final String ANSWERS = "api/services/app/Comment/CommentList";

    /** Question 12 by this author, with one answer (31) by an instructor. */
    static Data question(long authorId) {
        // Each call starts from a fresh backend. A test may chain a second Issue/Get body on the
        // returned Data while keeping the answer list.
        return Backend.fresh()
                .api("api/services/app/Issue/Get", "{\"id\":12,\"userId\":" + authorId + ",\"content\":\"怎么练侧风着陆\","
                        + "\"issueImgs\":[],\"issueVideos\":[],\"commentCount\":1,\"beforeTime\":\"1小时前\","
                        + "\"authorInfo\":{\"name\":\"问者\",\"authorId\":" + authorId + "}}")
                .api(ANSWERS, "{\"totalCount\":1,\"items\":[{\"id\":31,\"content\":\"多练多飞\","
                        + "\"authorInfo\":{\"name\":\"教员\",\"authorId\":5},\"commentImages\":[]}]}");
    }

    @Test
    public void theQuestionShowsItsAnswersIsFavouritedAndOpensAnAnswer() {
        question(9);
        Circles.signIn();
        AirQuestionDetailActivity screen = Robolectric.buildActivity(AirQuestionDetailActivity.class,
                new Intent().putExtra("Id", "12")).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_comment);
        // Both texts must be present before going on, since the question and its answer come from
        // two requests.
        Ui.waitFor(() -> Ui.text(list).contains("怎么练侧风着陆") && Ui.text(list).contains("多练多飞"));
        // commentCount 1 shows up as the answer count text.
        assertTrue(Ui.text(list).contains("1条回答"));
        // The author is 9 in this test, so the delete button stays gone.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_del).getVisibility());

        screen.findViewById(R.id.ll_collect).performClick();
        Ui.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已收藏", Ui.text(screen.findViewById(R.id.tv_collect)).trim());
        String sent = Backend.sent("api/services/app/Favorite/UpdateFavorite").get(0);
        // favoriteType 4 with commonId 12 is what the favourite request carries for this question.
        assertTrue(sent.contains("\"favoriteType\":4") && sent.contains("\"commonId\":12"));

        // Position 1 is the answer row, below the question at position 0.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent answer = shadowOf(screen).getNextStartedActivity();
        assertEquals(AnswerDetailActivity.class.getName(), answer.getComponent().getClassName());
        // The answer is passed whole as a serializable CommentInfo, and its id 31 matches the
        // registered answer.
        assertEquals(31, ((CommentInfo) answer.getSerializableExtra("commentData")).getId());
    }

    @Test
    public void aQuestionWithATopicAndAHashtagShowsItsText() {
        // The content holds a topic span and a plain #…# tag. Only the ordinary text is asserted,
        // so the markup must not stop the list from rendering.
        question(9).api("api/services/app/Issue/Get", "{\"id\":12,\"userId\":9,\"content\":\"<span class='theme' data='3' "
                + "style='color:#1A7BD7'>#侧风#</span>怎么练侧风着陆 #求助#\",\"issueImgs\":[],\"issueVideos\":[],"
                + "\"commentCount\":1,\"beforeTime\":\"1小时前\",\"authorInfo\":{\"name\":\"问者\",\"authorId\":9}}");
        Circles.signIn();
        AirQuestionDetailActivity screen = Robolectric.buildActivity(AirQuestionDetailActivity.class,
                new Intent().putExtra("Id", "12")).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_comment);
        Ui.waitFor(() -> Ui.text(list).contains("怎么练侧风着陆") && Ui.text(list).contains("多练多飞"));
    }

    @Test
    public void myOwnQuestionCanBeDeleted() {
        question(7);
        Circles.signIn();
        AirQuestionDetailActivity screen = Robolectric.buildActivity(AirQuestionDetailActivity.class,
                new Intent().putExtra("Id", "12")).setup().get();
        // Delete only shows once the detail with author 7 has loaded, so the wait comes before the
        // tap.
        Ui.waitFor(() -> screen.findViewById(R.id.tv_del).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.tv_del).performClick();
        // Confirming the dialog sends one DeleteById request, after which the screen finishes and
        // shows its toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_right).performClick();
        Ui.waitFor(screen::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Backend.sent("api/services/app/Issue/DeleteById").size());
    }
}
