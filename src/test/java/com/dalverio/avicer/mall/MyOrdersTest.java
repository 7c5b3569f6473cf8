/*
 * Runs the order list screen, whose ViewPager holds one TabOrderFragment per order state, against
 * stubbed order endpoints for one signed-in buyer. setUp registers an unpaid order P-1, two
 * searched orders (S-2 in state 10 and D-3 in state 15) and a routes file. Each test opens the
 * screen at a tab index, gets that tab's list through tab(), and taps buttons in a row found by
 * row(). Outcomes are checked through started intents, dialogs, toasts and the request bodies
 * Backend records.
 */
package com.dalverio.avicer.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.course.PayConfimActivity;
import com.dalverio.avicer.ui.course.PayResultActivity;
import com.dalverio.avicer.ui.goods.acitivity.MyOrderActivity;
import com.dalverio.avicer.ui.goods.acitivity.OrderDetailActivity;
import com.dalverio.avicer.ui.goods.fragment.TabOrderFragment;
import com.dalverio.avicer.webview.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My orders by state: pay an unpaid order later, delete one, confirm receipt, follow the shipment. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    /**
     * One product line is shared by all orders; D-3 gets a copy with the price 320 replaced by 99.
     */
    static final String PRODUCT = "{\"productId\":3,\"productName\":\"飞行员手表\",\"productPrice\":320,\"productCount\":1}";
    private static final String SEARCH = "avic-prod/avic-aviation/api/services/app/OrderH5/Search";

    private Data data;

    @Before
    public void setUp() {
        // The routes file links the Delete path to the Search path. It also gives Search a filter
        // from the request's status to orderState, with 255 listed under all. The last test
        // expects D-3 to be missing from a later Search after its delete.
        data = Backend.fresh()
                .api("api/services/app/OrderH5/SearchPendingOrder", "{\"items\":[{\"id\":\"P-1\",\"tenantName\":\"蓝天商店\","
                        + "\"statusName\":\"待支付\",\"orderState\":0,\"orderAmount\":320,\"productCount\":1,\"productList\":[" + PRODUCT + "]}]}")
                .api("api/services/app/OrderH5/Search", "{\"items\":["
                        + "{\"id\":\"S-2\",\"tenantName\":\"蓝天商店\",\"statusName\":\"待收货\",\"orderState\":10,\"refundStateName\":\"\","
                        + "\"orderAmount\":320,\"productCount\":1,\"productList\":[" + PRODUCT + "]},"
                        + "{\"id\":\"D-3\",\"tenantName\":\"蓝天商店\",\"statusName\":\"已完成\",\"orderState\":15,\"refundStateName\":\"\","
                        + "\"orderAmount\":99,\"productCount\":1,\"productList\":[" + PRODUCT.replace("320", "99") + "]}]}")
                .file("routes.json", "{\"" + SEARCH.replace("Search", "Delete") + "\":\"" + SEARCH + "\","
                        + "\"" + SEARCH + "\":{\"filter\":{\"status\":\"orderState\"},\"all\":[255]}}");
        // Buyer 5 is signed in before any screen is built.
        Mall.signIn();
    }

    /**
     * The pager keeps neighbouring pages alive, so several TabOrderFragments can exist at once,
     * and the user-visible hint picks the shown one. The method waits until that fragment has a
     * view, then returns its list, or null if no visible tab fragment is found.
     */
    private static RecyclerView tab(MyOrderActivity screen, int page) {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        pager.setCurrentItem(page);
        Ui.waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof TabOrderFragment && f.getUserVisibleHint() && f.getView() != null) {
                    return true;
                }
            }
            return false;
        });
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabOrderFragment && f.getUserVisibleHint()) {
                return f.getView().findViewById(R.id.rycleview);
            }
        }
        return null;
    }

    /**
     * Only list children currently laid out are searched, so a row off screen must be scrolled in
     * first. A miss throws with the whole list text, which helps when diagnosing.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Ui.text(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + Ui.text(list));
    }

    @Test
    public void allOrdersShowUnpaidFirstAndAnUnpaidOrderIsPaidLater() {
        MyOrderActivity screen = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("index", 0)).setup().get();
        RecyclerView all = tab(screen, 0);
        Ui.waitFor(() -> Ui.text(all).contains("待收货"));
        String shown = Ui.text(all);
        // The unpaid order comes from a separate pending request, yet it must be listed above the
        // searched orders.
        assertTrue(shown, shown.indexOf("待支付") < shown.indexOf("待收货"));
        // D-3 is the third row, so scrolling to position 2 lets it bind. The request checks then
        // show that the pending call sent status "1" and the all-orders search sent status "255".
        all.scrollToPosition(2);
        Ui.waitFor(() -> Ui.text(all).contains("已完成"));
        assertTrue(Backend.sent("api/services/app/OrderH5/SearchPendingOrder").stream().anyMatch(b -> b.contains("\"status\":\"1\"")));
        assertTrue(Backend.sent("api/services/app/OrderH5/Search").stream().anyMatch(b -> b.contains("\"status\":\"255\"")));

        all.scrollToPosition(0);
        Ui.waitFor(() -> Ui.text(all).contains("待支付"));
        // Paying an unpaid order later opens the confirm screen in direct-pay mode.
        row(all, "待支付").findViewById(R.id.bt_commit).performClick();
        Intent later = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayConfimActivity.class.getName(), later.getComponent().getClassName());
        assertTrue(later.getBooleanExtra("isDirectPay", false));

        // These stubs are added before the pay screen is built, so they are in place when its
        // requests go out.
        data.api("api/services/app/OrderH5/PendingDetail", "[{\"id\":\"P-1\",\"orderAmount\":320}]")
                .api("api/services/app/OrderH5/PayOrder", "{\"result_code\":\"1000\",\"info\":\"app_id=2021&sign=s\"}");
        PayConfimActivity pay = Robolectric.buildActivity(PayConfimActivity.class, later).setup().get();
        // ll_zfb picks the payment method before tv_pay submits. The result screen starts
        // asynchronously, hence the peek until it appears. It must report failure, and the
        // PayOrder body must name P-1 with paymentId "5".
        pay.findViewById(R.id.ll_zfb).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        Ui.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent result = shadowOf(pay).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertFalse(result.getBooleanExtra("isSuccess", true));
        String payOrder = Backend.sent("api/services/app/OrderH5/PayOrder").get(0);
        assertTrue(payOrder, payOrder.contains("\"payOrderId\":\"P-1\"") && payOrder.contains("\"paymentId\":\"5\""));
    }

    @Test
    public void aTabAsksForItsStateAndAShippedOrderIsReceivedOrTracked() {
        MyOrderActivity screen = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("index", 3)).setup().get();
        RecyclerView shipped = tab(screen, 3);
        Ui.waitFor(() -> Ui.text(shipped).contains("待收货"));
        // This tab must search with status "10", and the finished D-3, in state 15, must not show
        // in it.
        Ui.waitFor(() -> Backend.sent("api/services/app/OrderH5/Search").stream().anyMatch(b -> b.contains("\"status\":\"10\"")));
        assertFalse(Ui.text(shipped).contains("已完成"));

        // Tracking the shipment opens a web page whose url ends with the order id S-2.
        row(shipped, "待收货").findViewById(R.id.bt_wuliu).performClick();
        Intent track = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), track.getComponent().getClassName());
        assertTrue(track.getStringExtra("url").endsWith("id=S-2"));

        // Confirming receipt asks first, and bt_right accepts. The test then checks the toast, the
        // Completed request naming S-2, and the row leaving the list.
        row(shipped, "待收货").findViewById(R.id.bt_package).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(Ui.text(ask.getWindow().getDecorView()).contains("请确认您是否已经收到货了？"));
        ask.findViewById(R.id.bt_right).performClick();
        Ui.waitFor(() -> "收货成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Backend.sent("api/services/app/OrderH5/Completed").get(0).contains("S-2"));
        assertFalse(Ui.text(shipped).contains("待收货"));
    }

    @Test
    public void aFinishedOrderIsDeletedAndOpensItsDetail() {
        MyOrderActivity screen = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("index", 4)).setup().get();
        RecyclerView done = tab(screen, 4);
        Ui.waitFor(() -> Ui.text(done).contains("已完成"));

        // Tapping the row's root opens the detail of D-3 with isPayOrder false.
        row(done, "已完成").findViewById(R.id.ll_root).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("D-3", detail.getStringExtra("orderId"));
        assertFalse(detail.getBooleanExtra("isPayOrder", true));

        // Deleting also goes through a confirm dialog. After the toast, the row is gone and the
        // Delete request names D-3.
        row(done, "已完成").findViewById(R.id.bt_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_right).performClick();
        Ui.waitFor(() -> "订单删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Ui.text(done).contains("已完成"));
        assertTrue(Backend.sent("api/services/app/OrderH5/Delete").get(0).contains("D-3"));
        // A new screen on tab 4 sends a fresh Search, whose answer must now hold no orders,
        // leaving the empty-list text.
        MyOrderActivity again = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("index", 4)).setup().get();
        RecyclerView later = tab(again, 4);
        Ui.waitFor(() -> Ui.text(later).contains("还没有相关订单哦～"));
    }
}
