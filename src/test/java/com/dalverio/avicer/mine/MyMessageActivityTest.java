/*
 * Checks that MyMessageActivity sums up the newest comment and like on my posts from CommentMe and
 * LikeMe, and that the like row opens MyCommentActivity on its likes list.
 */
package com.dalverio.avicer.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.mine.mycomment.MyCommentActivity;
import com.dalverio.avicer.ui.mine.mycomment.MyMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The comments and likes summary, leading to their lists. */
@RunWith(RobolectricTestRunner.class)
public class MyMessageActivityTest {

    @Test
    public void showsTheLatestCommentAndLikeAndOpensTheirLists() {
        Me.signIn();
        Backend.fresh()
                .api("api/services/app/Comment/CommentMe", "{\"items\":[{\"id\":1,\"creationTime\":1600000000,"
                        + "\"commentUserInfo\":{\"name\":\"小李\"}}]}")
                .api("api/services/app/Like/LikeMe", "{\"items\":[{\"id\":2,\"creationTime\":1600000000,"
                        + "\"userInfo\":{\"name\":\"小王\"}}]}");
        MyMessageActivity a = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        // Each line joins the sender's name with a fixed phrase, 评论了你的文章 or 点赞了你的文章.
        Ui.waitFor(() -> Me.text(a).contains("小李评论了你的文章") && Me.text(a).contains("小王点赞了你的文章"));
        // The summary also shows a time derived from creationTime; only its year is checked.
        assertTrue(Me.text(a).contains("2020"));

        Me.click(a, R.id.rl_like);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MyCommentActivity.class.getName(), next.getComponent().getClassName());
        // Type 2 opens the likes list, the same value MyCommentActivityTest passes to open for
        // likes.
        assertEquals(2, next.getIntExtra("type", 0));
    }
}
