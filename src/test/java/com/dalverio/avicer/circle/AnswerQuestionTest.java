/*
 * Tests answering with a picture, starting from the question page. The answer screen is built from
 * the exact intent that the question page started, so it gets the same extras. The test checks the
 * validation, the attached image and the sent body, then goes back to the still-open question page
 * to confirm it counts the new answer and reloads its answers from the first page.
 */
package com.dalverio.avicer.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.aircir.activity.AirQuestionDetailActivity;
import com.dalverio.avicer.ui.aircir.activity.AnswerQuestionActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Answering a question with a picture, from the question's page back to it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AnswerQuestionTest {

    @Test
    public void anAnswerWithAPictureIsSentAndTheQuestionCountsIt() {
        // Uses the question setup from QuestionDetailTest; the answer 多练多飞 that the page must show
        // comes from it.
        QuestionDetailTest.question(9);
        Circles.signIn();
        AirQuestionDetailActivity question = Robolectric.buildActivity(AirQuestionDetailActivity.class,
                new Intent().putExtra("Id", "12")).setup().get();
        RecyclerView answers = question.findViewById(R.id.rv_comment);
        Ui.waitFor(() -> Ui.text(answers).contains("多练多飞"));
        question.findViewById(R.id.tv_answer).performClick();
        Intent answer = shadowOf(question).getNextStartedActivity();
        assertEquals(AnswerQuestionActivity.class.getName(), answer.getComponent().getClassName());

        AnswerQuestionActivity screen = Robolectric.buildActivity(AnswerQuestionActivity.class, answer).setup().get();
        ShadowActivity shadow = shadowOf(screen);
        assertTrue(Ui.text(screen.findViewById(R.id.tv_content)).contains("怎么练侧风着陆"));
        // Sending with no text must refuse at once with a toast.
        screen.findViewById(R.id.tv_right).performClick();
        assertEquals("请输入回答", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_title)).setText("先练直线进近");
        RecyclerView grid = screen.findViewById(R.id.rv_cover_image);
        // The first cell of the image grid opens the picker, and the result hands back one JPEG.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_content).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                Circles.picked("image/jpeg", 0, Circles.file("wind.jpg")));
        Circles.tap(screen.findViewById(R.id.tv_right));

        Ui.waitFor(screen::isFinishing);
        assertEquals("回答问题成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = JsonParser.parseString(Backend.sent("api/services/app/Comment/CreateComment").get(0)).getAsJsonObject();
        // An answer to a question uses commentType 4, while a comment on an answer
        // (AnswerDetailTest) uses 3.
        assertEquals(4, sent.get("commentType").getAsInt());
        assertEquals(12, sent.get("commonId").getAsInt());
        assertEquals("先练直线进近", sent.get("content").getAsString());
        assertTrue(sent.getAsJsonArray("commentImages").get(0).getAsString().contains("/files/"));

        // the question's page counts the new answer and reloads the answers
        boolean counted = Ui.await(() -> Ui.text(answers).contains("2条回答") && Backend.sent(QuestionDetailTest.ANSWERS).size() >= 2, 10000);
        assertTrue(Ui.text(answers) + Backend.sent(QuestionDetailTest.ANSWERS), counted);
        // The reload starts again from the first page (skipCount 0).
        assertTrue(Backend.sent(QuestionDetailTest.ANSWERS).get(1).contains("\"skipCount\":0"));
    }
}
