/*
 * Opens MyCommentActivity through open with a type extra: 1 for comments and 2 for likes. For each
 * type, the test gives Backend replies for items aimed at me and for items of mine, and checks
 * that both appear with an action line chosen by the item's type.
 */
package com.dalverio.avicer.mine;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.mine.mycomment.MyCommentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Comments and likes on me and mine; my own comments can be deleted. */
@RunWith(RobolectricTestRunner.class)
public class MyCommentActivityTest {

    /**
     * Runs the sign-in step before building, so both tests get a signed-in screen. The type extra
     * decides which pair of endpoints is read.
     */
    private static MyCommentActivity open(int type) {
        Me.signIn();
        return Robolectric.buildActivity(MyCommentActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    @Test
    public void listsCommentsAndDeletesMine() {
        Backend.fresh()
                .api("api/services/app/Comment/CommentMe", "{\"items\":[{\"id\":1,\"commentType\":2,"
                        + "\"content\":\"拍得真好\",\"commentUserInfo\":{\"name\":\"小李\"}}]}")
                .api("api/services/app/Comment/MyComment", "{\"items\":[{\"id\":77,\"commentType\":1,"
                        + "\"content\":\"我说两句\",\"commentUserInfo\":{\"name\":\"我\"}}]}");
        MyCommentActivity a = open(1);
        Me.waitShows(a, "我说两句");
        // A comment to me with commentType 2 reads 评论了你的视频.
        assertTrue(Me.text(a).contains("小李") && Me.text(a).contains("评论了你的视频"));

        // The delete icon tapped is expected to be the one on my own comment, id 77.
        Me.click(a, R.id.iv_del);
        Ui.waitFor(() -> !Me.text(a).contains("我说两句"));
        // The id is sent inside a JSON array, [77], and the row must disappear from the screen.
        assertTrue(Backend.sent("api/services/app/Comment/DeleteComment").get(0).contains("[77]"));
    }

    @Test
    public void listsLikesOnMeAndMine() {
        Backend.fresh()
                .api("api/services/app/Like/LikeMe", "{\"items\":[{\"id\":2,\"likeType\":1,"
                        + "\"commonContent\":\"试飞报告\",\"userInfo\":{\"name\":\"小王\"}}]}")
                .api("api/services/app/Like/MyLike", "{\"items\":[{\"id\":3,\"likeType\":2,"
                        + "\"commonContent\":\"航展视频\",\"userInfo\":{\"name\":\"航展君\"}}]}");
        MyCommentActivity a = open(2);
        Ui.waitFor(() -> Me.text(a).contains("航展视频") && Me.text(a).contains("试飞报告"));
        // likeType 1 reads 点赞了你的资讯, and my own likes appear under 我的点赞.
        assertTrue(Me.text(a).contains("点赞了你的资讯") && Me.text(a).contains("我的点赞"));
    }
}
