/*
 * Drives the forum article editor with one forum f1 served and user 7 signed in. The first test
 * checks that publishing without a forum is refused, picks the forum from a dialog, writes a title
 * and a body with a picture after the text, fills a long text block, picks a cover and publishes,
 * then parses the add request: both uploaded pictures become the comma-separated cover and the
 * body's HTML shows one of them. The second test leaves through the back button, saves the draft,
 * and sees a new editor restore title and body. body() reaches the first text block inside the
 * rich editor.
 */
package com.dalverio.avicer.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.aircir.publish.PublishACArticleActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A forum article: forum, title, text with a picture (a cover too), a picked cover, and the draft kept on leaving. */
@RunWith(RobolectricTestRunner.class)
public class PublishArticleTest {

    @Before
    public void setUp() {
        Backend.fresh().app(AppConfig.URL_BBS_FORUM_LIST, "{\"records\":[{\"id\":\"f1\",\"name\":\"机务论坛\"}]}");
        Circles.signIn();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anArticleWithAPictureIsPostedToTheChosenForum() {
        PublishACArticleActivity screen = Robolectric.buildActivity(PublishACArticleActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(screen);
        // Publishing before a forum is chosen only toasts "请选择论坛分类".
        screen.findViewById(R.id.tv_right).performClick();
        assertEquals("请选择论坛分类", ShadowToast.getTextOfLatestToast());

        Circles.tap(screen.findViewById(R.id.ll_type));
        Ui.waitFor(() -> Circles.dialog().contains("机务论坛"));
        RecyclerView forums = ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        forums.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking the dialog's first row writes the forum's name into tv_type.
        assertEquals("机务论坛", Ui.text(screen.findViewById(R.id.tv_type)).trim());

        ((EditText) screen.findViewById(R.id.et_title)).setText("第一次带飞的经历");
        body(screen).setText("天气很好");
        // Puts the caret after the four characters of "天气很好", so the picture is inserted after the
        // text.
        body(screen).setSelection(4);
        screen.findViewById(R.id.tv_rich_image).performClick();
        // Answers the picker started by tv_rich_image with one JPEG; the editor then adds a new
        // text block after the picture, the last child filled below.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                Circles.picked("image/jpeg", 0, Circles.file("sky.jpg")));
        // A body longer than the screen scrolls inside the editor; 完成 stays on the screen.
        ViewGroup blocks = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.et_new_content)).getChildAt(0);
        ((EditText) blocks.getChildAt(blocks.getChildCount() - 1)).setText(Ui.lines(40));
        assertTrue(Ui.reachable(screen.findViewById(R.id.tv_right)));
        Circles.tap(screen.findViewById(R.id.iv_upload_cover_image));
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                Circles.picked("image/jpeg", 0, Circles.file("cover.jpg")));

        Circles.tap(screen.findViewById(R.id.tv_right));
        // The success dialog "发布成功" shows once the add request has been answered.
        Ui.waitFor(() -> Circles.dialog().contains("发布成功"));
        JsonObject sent = JsonParser.parseString(Backend.sent("app/bbs/article/add").get(0)).getAsJsonObject();
        assertEquals("f1", sent.get("forumId").getAsString());
        assertEquals("第一次带飞的经历", sent.get("title").getAsString());
        // The body's picture and the picked cover are both uploaded and both become covers.
        String[] covers = sent.get("cover").getAsString().split(",");
        // One cover per uploaded picture, the body's and the picked one, so exactly two.
        assertEquals(2, covers.length);
        String content = sent.get("content").getAsString();
        assertTrue(covers[0].contains("/files/") && covers[1].contains("/files/"));
        // The two covers' order is not fixed, so the body's img may name either one.
        assertTrue(content, content.startsWith("<p>天气很好<p><p><img src=\"" + covers[0] + "\"/><p>")
                || content.startsWith("<p>天气很好<p><p><img src=\"" + covers[1] + "\"/><p>"));
    }

    @Test
    public void leavingKeepsTheDraftForNextTime() {
        PublishACArticleActivity screen = Robolectric.buildActivity(PublishACArticleActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_title)).setText("没写完的文章");
        body(screen).setText("先写一半");
        // The back button asks what to do with the draft, and tv_save keeps it and closes the
        // screen.
        screen.findViewById(R.id.ibLeft).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        assertTrue(screen.isFinishing());

        // A fresh editor must load the saved draft into both the title and the first text block.
        PublishACArticleActivity again = Robolectric.buildActivity(PublishACArticleActivity.class).setup().get();
        assertEquals("没写完的文章", ((EditText) again.findViewById(R.id.et_title)).getText().toString());
        assertEquals("先写一半", body(again).getText().toString());
    }

    /** The first text block of the article editor. */
    private static EditText body(PublishACArticleActivity screen) {
        // The rich editor's first child holds the blocks, and its first block is the text the
        // article starts with.
        ViewGroup editor = screen.findViewById(R.id.et_new_content);
        return (EditText) ((ViewGroup) editor.getChildAt(0)).getChildAt(0);
    }
}
