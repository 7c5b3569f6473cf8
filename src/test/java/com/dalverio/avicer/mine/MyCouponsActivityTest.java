/*
 * Covers the coupon screens: MyCouponsActivity with three tabs fed by CouponH5/Search,
 * CouponDetailsActivity for one coupon, and CouponCodeActivity for redeeming a code. The list
 * tests check the status each tab sends and what an empty tab shows. The redeem test first writes
 * an Exchange .fail.json file so the exchange is refused, then starts Backend afresh and expects
 * the same button press to succeed.
 */
package com.dalverio.avicer.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.mine.activity.CouponCodeActivity;
import com.dalverio.avicer.ui.mine.activity.CouponDetailsActivity;
import com.dalverio.avicer.ui.mine.activity.MyCouponsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** My coupons by state, one coupon's detail, and redeeming a code. */
@RunWith(RobolectricTestRunner.class)
public class MyCouponsActivityTest {

    /**
     * Full exchange path. Its .fail.json file carries the refusal message that the screen shows as
     * a toast.
     */
    private static final String EXCHANGE = "avic-prod/avic-aviation/api/services/app/CouponH5/Exchange";

    @Before
    public void setUp() {
        Me.signIn();
    }

    @Test
    public void listsCouponsByStateAndShowsOne() {
        Backend.fresh().api("api/services/app/CouponH5/Search", "{\"items\":[{\"id\":\"c1\",\"name\":\"航模满减券\","
                + "\"couponType\":0,\"couponTypeValue\":20,\"limitValue\":100,\"limitType\":1,\"couponCardType\":2,"
                + "\"couponCode\":\"FLY2020\",\"beginTime\":1600000000000,\"endTime\":1700000000000}]}");
        MyCouponsActivity a = Robolectric.buildActivity(MyCouponsActivity.class).setup().get();
        // limitValue 100 is shown as 满100.0元可用, and couponCardType 2 as 部分商品可用.
        Me.waitShows(a, "航模满减券", "满100.0元可用", "部分商品可用");
        String states = String.join(" ", Backend.sent("api/services/app/CouponH5/Search"));
        // Each tab sends a Search with its own status, 0, 5 or 10, and all three get the same
        // reply.
        assertTrue(states, states.contains("\"status\":\"0\"") && states.contains("\"status\":\"5\"")
                && states.contains("\"status\":\"10\""));

        // 查看 on the coupon starts its detail screen, which is then built from that Intent.
        Me.clickText(a, "查看");
        Intent next = shadowOf(a).getNextStartedActivity();
        CouponDetailsActivity detail = Robolectric.buildActivity(CouponDetailsActivity.class, next).setup().get();
        // The detail screen spaces the limit as 商品满 100.0 元可用, unlike the list, and prefixes the
        // code with 优惠码.
        Me.waitShows(detail, "航模满减券", "商品满 100.0 元可用", "优惠码FLY2020", "部分商品");

        // tvRight on the list screen leads to the code redemption screen.
        Me.click(a, R.id.tvRight);
        assertEquals(CouponCodeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noCouponsShowsTheEmptyNotice() {
        Data data = Backend.fresh().api("api/services/app/CouponH5/Search", "{\"items\":[]}");
        ActivityController<MyCouponsActivity> screen = Robolectric.buildActivity(MyCouponsActivity.class).setup();
        MyCouponsActivity a = screen.get();
        // Each of the three tabs shows 暂无优惠券 once its empty reply is in. The condition below
        // counts them by splitting the text, which gives 4 pieces for 3 occurrences.
        Me.waitShows(a, "暂无优惠券");

        // A coupon that arrives later, once all three tabs have answered, is listed when the screen comes back.
        Ui.waitFor(() -> Me.text(a).split("暂无优惠券").length == 4);
        data.api("api/services/app/CouponH5/Search", "{\"items\":[{\"id\":\"c2\",\"name\":\"新人券\","
                + "\"couponType\":0,\"couponTypeValue\":5,\"limitValue\":0,\"limitType\":0}]}");
        // After pause and resume the new coupon must show, and the empty notice must leave every
        // tab.
        screen.pause().resume();
        Me.waitShows(a, "新人券");
        Ui.waitFor(() -> !Me.text(a).contains("暂无优惠券"));
    }

    @Test
    public void redeemsACodeAndShowsARefusal() {
        Backend.fresh().file(EXCHANGE + ".fail.json", "{\"message\":\"优惠码已失效\"}");
        CouponCodeActivity a = Robolectric.buildActivity(CouponCodeActivity.class).setup().get();
        // The redeem button stays disabled until a code has been typed.
        assertFalse(a.findViewById(R.id.btn_turn).isEnabled());
        ((EditText) a.findViewById(R.id.et_coupon_code)).setText("OLD1");
        assertTrue(a.findViewById(R.id.btn_turn).isEnabled());
        Me.click(a, R.id.btn_turn);
        Ui.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("优惠码已失效", ShadowToast.getTextOfLatestToast());
        // A refused code leaves the screen open for another try.
        assertFalse(a.isFinishing());

        // A new Backend without the .fail.json file lets the same code through, and the screen
        // finishes with 兑换成功.
        Backend.fresh();
        Me.click(a, R.id.btn_turn);
        Ui.waitFor(a::isFinishing);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
    }
}
