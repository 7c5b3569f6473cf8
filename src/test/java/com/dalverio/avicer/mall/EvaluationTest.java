/*
 * Covers reviewing purchased goods: the my-evaluation screen with a waiting tab and a reviewed
 * tab, and the review screen for a first review or a follow-up. Each test starts with fresh stubs
 * and a signed-in user. The list tests stub MyComment, while the review tests build
 * EvaluationProductActivity directly from a bundle holding the ITEM model and an isAddComment
 * flag. Submitting posts to CreateComment, and the tests inspect its recorded body for the fields
 * taken from ITEM and the screen.
 */
package com.dalverio.avicer.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.goods.acitivity.EvaluationProductActivity;
import com.dalverio.avicer.ui.goods.acitivity.GoodsCommentDetailActivity;
import com.dalverio.avicer.ui.goods.acitivity.MyEvaluationActivity;
import com.dalverio.avicer.ui.goods.bean.MyEvaluationModel;
import com.dalverio.avicer.ui.goods.fragment.EvaluationFragment;
import com.dalverio.avicer.utils.JsonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reviewing bought goods: those waiting for a review, a review with stars and a photo, a follow-up. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationTest {

    /**
     * One purchased item. Its orderId D-3 and skuId 32 are what the list hands on and what a
     * submitted review must carry.
     */
    private static final String ITEM = "{\"commentId\":0,\"orderId\":\"D-3\",\"productId\":3,\"skuId\":32,"
            + "\"productName\":\"飞行员手表\",\"isHasAppend\":0}";

    private Data data;

    @Before
    public void setUp() {
        data = Backend.fresh();
        Mall.signIn();
    }

    /**
     * Switches the pager to a tab and waits for the EvaluationFragment whose index argument
     * matches and whose view is built, then returns its list. The one-element array lets the
     * lambda record the match, since the lambda cannot assign a local.
     */
    private static RecyclerView page(MyEvaluationActivity screen, int index) {
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(index);
        Fragment[] found = new Fragment[1];
        Ui.waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof EvaluationFragment && f.getArguments().getInt("index") == index && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return found[0].getView().findViewById(R.id.rv_data);
    }

    @Test
    public void goodsWaitingForAReviewOpenTheReviewAndReviewedOnesTheirComment() {
        data.api("api/services/app/ProductCommentH5/MyComment", "{\"items\":[" + ITEM + "]}");
        MyEvaluationActivity screen = Robolectric.buildActivity(MyEvaluationActivity.class).setup().get();
        RecyclerView waiting = page(screen, 0);
        Ui.waitFor(() -> Ui.text(waiting).contains("飞行员手表"));
        assertTrue(Ui.text(waiting).contains("马上评价"));
        // On the waiting tab the row offers 马上评价, not 查看评价.
        assertFalse(Ui.text(waiting).contains("查看评价"));
        waiting.getChildAt(0).findViewById(R.id.tv_comment).performClick();
        Intent review = shadowOf(screen).getNextStartedActivity();
        assertEquals(EvaluationProductActivity.class.getName(), review.getComponent().getClassName());
        // The tapped row's model travels in the data bundle as a serializable, so the review
        // screen gets the same orderId.
        assertEquals("D-3", ((MyEvaluationModel.ItemsBean) review.getBundleExtra("data").getSerializable("MyEvaluationModel")).getOrderId());

        RecyclerView reviewed = page(screen, 1);
        Ui.waitFor(() -> Ui.text(reviewed).contains("查看评价"));
        // The reviewed tab fetches its own list with status 1 in the request body; the same
        // stubbed response fills it.
        assertTrue(Backend.sent("api/services/app/ProductCommentH5/MyComment").stream().anyMatch(b -> b.contains("\"status\":\"1\"")));
        reviewed.getChildAt(0).findViewById(R.id.tv_look_comment).performClick();
        assertEquals(GoodsCommentDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private static EvaluationProductActivity review(boolean followUp) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("MyEvaluationModel", JsonUtil.fromJson(ITEM, MyEvaluationModel.ItemsBean.class));
        bundle.putBoolean("isAddComment", followUp);
        // setup() runs the activity through resume, so the screen has read the bundle before the
        // test touches it.
        return Robolectric.buildActivity(EvaluationProductActivity.class, new Intent().putExtra("data", bundle)).setup().get();
    }

    @Test
    public void aReviewNeedsStarsAndIsSentWithItsPhoto() {
        EvaluationProductActivity screen = review(false);
        assertTrue(Ui.text(screen.findViewById(R.id.tv_goods_name)).contains("飞行员手表"));
        Mall.click(screen.findViewById(R.id.bt_apply));
        // Submitting with no stars set is refused first.
        assertEquals("请先评分", ShadowToast.getTextOfLatestToast());

        for (int rat : new int[]{R.id.rat_product, R.id.rat_service, R.id.rat_logistics}) {
            // Tapping the fifth star of the product, service and logistics bars gives each a score
            // of 5; the request carries this as descScore, among other fields.
            screen.findViewById(rat).findViewById(R.id.iv_5).performClick();
        }
        // The medium rating is sent as result 2.
        screen.findViewById(R.id.rb_medium).performClick();
        ((EditText) screen.findViewById(R.id.et_content)).setText("走时精准");
        Mall.click(screen.findViewById(R.id.ll_up_image));
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The picker's result is fed back by hand; afterwards the counter reads 2.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, Mall.pickedPicture("watch.jpg"));
        assertTrue(Ui.text(screen.findViewById(R.id.tv_photo_amount)).contains("上传凭证(2张)"));

        Mall.click(screen.findViewById(R.id.bt_apply));
        // The screen finishes once the comment is accepted, so waiting for isFinishing waits for
        // the request's reply.
        Ui.waitFor(screen::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        String sent = Backend.sent("api/services/app/ProductCommentH5/CreateComment").get(0);
        // A first review is sent with type 0.
        assertTrue(sent, sent.contains("\"orderId\":\"D-3\"") && sent.contains("\"skuId\":32") && sent.contains("\"result\":2")
                && sent.contains("\"descScore\":5") && sent.contains("\"content\":\"走时精准\"") && sent.contains("watch.jpg")
                && sent.contains("\"type\":0"));
    }

    @Test
    public void aFollowUpNeedsTextOnly() {
        EvaluationProductActivity screen = review(true);
        // A follow-up hides the rating section, so no stars are required.
        assertFalse(screen.findViewById(R.id.ll_product).isShown());
        Mall.click(screen.findViewById(R.id.bt_apply));
        assertEquals("请输入评价", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_content)).setText("用了一个月依然好用");
        Mall.click(screen.findViewById(R.id.bt_apply));
        Ui.waitFor(screen::isFinishing);
        // A follow-up is sent with type 1.
        assertTrue(Backend.sent("api/services/app/ProductCommentH5/CreateComment").get(0).contains("\"type\":1"));
    }
}
