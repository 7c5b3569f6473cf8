/*
 * Exercises product reviews. A review list is loaded inside the product detail screen's comment
 * fragment, and a comment detail screen sends replies. `setUp` stubs the product through
 * `GoodsDetailTest.product`. The list test swaps the stubbed response between taps, so a changed
 * list proves the tap fetched again, and checks the filter sent. It also likes a review and opens
 * one. The detail test sends a reply from the bottom sheet that opens with the screen.
 */
package com.dalverio.avicer.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.goods.acitivity.GoodsCommentDetailActivity;
import com.dalverio.avicer.ui.goods.acitivity.GoodsDetail2Activity;
import com.dalverio.avicer.ui.goods.fragment.GoodsCommentFragment;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A product's reviews: filtered by rating, liked, opened and replied to. */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTest {

    /**
     * Two reviews, scored 5 and 1, with counts of one good, one bad and two in total. Review 71
     * starts with 4 likes.
     */
    private static final String COMMENTS = "{\"percent\":\"90\",\"totalWords\":\"2\",\"commentData\":{\"goodWords\":\"1\","
            + "\"averageWords\":\"0\",\"badWords\":\"1\",\"imgWords\":\"0\",\"commentList\":{\"totalCount\":2,\"items\":["
            + "{\"id\":71,\"fromNickname\":\"飞友甲\",\"content\":\"做工精致\",\"likeNum\":4,\"likeStatus\":0,\"descScore\":5},"
            + "{\"id\":72,\"fromNickname\":\"飞友乙\",\"content\":\"物流太慢\",\"likeNum\":0,\"likeStatus\":0,\"descScore\":1}]}}}";

    private Data data;

    @Before
    public void logIn() {
        data = GoodsDetailTest.product(Backend.fresh());
        Mall.signIn();
    }

    @Test
    public void reviewsAreFilteredAndLiked() {
        data.api("api/services/app/ProductCommentH5/ProductCommentList", COMMENTS)
                .api("api/services/app/ProductCommentH5/CommentLike", "true");
        GoodsDetail2Activity screen = GoodsDetailTest.open();
        // Page index 2 holds the review fragment.
        screen.setViewpagerIndex(2);
        GoodsCommentFragment reviews = reviews(screen);
        View page = reviews.getView();
        RecyclerView list = page.findViewById(R.id.rv_comment);
        // The test waits for both the list and the count labels, because they fill from the same
        // response.
        Ui.waitFor(() -> Ui.text(list).contains("物流太慢") && Ui.text(page).contains("好评(1)"));
        assertTrue(Ui.text(page).contains("共2条"));

        // The next response drops review 72. Its text can only disappear if the good-review tap
        // fetches again.
        data.api("api/services/app/ProductCommentH5/ProductCommentList", COMMENTS.replace(
                ",{\"id\":72,\"fromNickname\":\"飞友乙\",\"content\":\"物流太慢\",\"likeNum\":0,\"likeStatus\":0,\"descScore\":1}", ""));
        page.findViewById(R.id.rb_good).performClick();
        Ui.waitFor(() -> !Ui.text(list).contains("物流太慢"));
        List<String> sent = Backend.sent("api/services/app/ProductCommentH5/ProductCommentList");
        // The good filter is sent as `"status":1` in the newest request.
        assertTrue(sent.get(sent.size() - 1).contains("\"status\":1"));

        list.getChildAt(0).findViewById(R.id.ll_like).performClick();
        // Liking review 71 raises its shown count from 4 to 5.
        Ui.waitFor(() -> "5".equals(((android.widget.TextView) list.getChildAt(0).findViewById(R.id.tv_like_amount)).getText().toString()));

        list.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsCommentDetailActivity.class.getName(), next.getComponent().getClassName());
        // Opening a review passes its numeric id, 71, as `commentId`.
        assertEquals(71, next.getIntExtra("commentId", 0));
    }

    @Test
    public void aReplyIsSentAndListed() {
        // The detail is answered as a one-element array. `ReplyList` starts empty, and
        // `routes.json` pairs the `CreateReply` path with the `ReplyList` path.
        data.api("api/services/app/ProductCommentH5/GetCommentDetail", "[{\"fromNickname\":\"飞友甲\",\"content\":\"做工精致\","
                        + "\"likeNum\":4,\"likeStatus\":0,\"descScore\":5,\"productName\":\"飞行员手表\",\"commentImg\":[]}]")
                .api("api/services/app/ProductCommentH5/ReplyList", "{\"totalCount\":0,\"items\":[]}")
                .file("routes.json", "{\"avic-prod/avic-aviation/api/services/app/ProductCommentH5/CreateReply\":"
                        + "\"avic-prod/avic-aviation/api/services/app/ProductCommentH5/ReplyList\"}");
        GoodsCommentDetailActivity screen = Robolectric.buildActivity(GoodsCommentDetailActivity.class,
                new Intent().putExtra("commentId", 71).putExtra("isShow", true)).setup().get();
        Ui.waitFor(() -> Ui.text(screen.findViewById(R.id.tv_relay_amount)).contains("暂无回复")
                && Ui.text(screen.findViewById(R.id.tv_content)).contains("做工精致"));
        // With `isShow` true, the reply sheet is already the latest dialog once the screen has
        // loaded.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_send).performClick();
        // Empty content is refused with a toast before anything is sent.
        assertEquals("回复的内容不能为空！", ShadowToast.getTextOfLatestToast());

        ((EditText) sheet.findViewById(R.id.et_content)).setText("谢谢分享");
        sheet.findViewById(R.id.tv_send).performClick();
        Ui.waitFor(() -> Ui.text(screen.findViewById(R.id.rv_comment_relay)).contains("谢谢分享"));
        // The count label changes from `暂无回复` to `1条回复` once the reply is listed.
        assertEquals("1条回复", Ui.text(screen.findViewById(R.id.tv_relay_amount)).trim());
        assertTrue(Backend.sent("api/services/app/ProductCommentH5/CreateReply").get(0).contains("\"commentId\":71"));
    }

    /**
     * First waits until a `GoodsCommentFragment` with a created view exists. It then returns the
     * first fragment of that type, or null if none is found.
     */
    private static GoodsCommentFragment reviews(GoodsDetail2Activity screen) {
        Ui.waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof GoodsCommentFragment && f.getView() != null) {
                    return true;
                }
            }
            return false;
        });
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof GoodsCommentFragment) {
                return (GoodsCommentFragment) f;
            }
        }
        return null;
    }
}
