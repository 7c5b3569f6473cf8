/*
 * Drives the order detail screen through three states against a stubbed backend. Each test stubs
 * the detail or pending-detail response, opens the screen with an order id, a pay-order flag and a
 * tab index, and checks the bottom buttons and what each one starts or sends. `Refreshed` listens
 * on the default `EventBus`. Closing or receiving an order must post back the same tab index the
 * screen was opened with. `SHIPPED` is shared with `RefundTest` and reshaped here by string
 * replacement, so its exact substrings matter.
 */
package com.dalverio.avicer.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.course.PayConfimActivity;
import com.dalverio.avicer.ui.goods.acitivity.OrderApplyRefundActivity;
import com.dalverio.avicer.ui.goods.acitivity.OrderDetailActivity;
import com.dalverio.avicer.ui.goods.bean.OrderDataBus;
import com.dalverio.avicer.ui.goods.bean.OrderDetails;
import com.dalverio.avicer.webview.WebActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An order's detail: its buttons by state, paying or cancelling an unpaid one, receiving a shipped one. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    /**
     * Records the index of every `OrderDataBus` posted while registered. A test reads entry 0 to
     * see which order-list tab was asked to refresh.
     */
    public static class Refreshed {
        final List<Integer> tabs = new ArrayList<>();

        @Subscribe
        public void on(OrderDataBus bus) {
            tabs.add(bus.getIndex());
        }
    }

    /**
     * A delivery order (`orderType` 0) in state 10 with freight 10. `aPickupOrderShowsItsCode` and
     * `RefundTest` edit it with `String.replace`, so the substrings `"orderState":10`,
     * `"orderType":0` and `"id":"S-2"` must stay written exactly like this.
     */
    static final String SHIPPED = "{\"id\":\"S-2\",\"orderType\":0,\"orderState\":10,\"payStatus\":5,\"statusName\":\"待收货\","
            + "\"tenantName\":\"蓝天商店\",\"address\":\"上海浦东新区1号\",\"consignee\":\"王五\",\"mobile\":\"13800000000\","
            + "\"orderAmount\":330,\"freight\":10,\"productList\":[" + MyOrdersTest.PRODUCT + "]}";

    private final Refreshed refreshed = new Refreshed();
    private Data data;

    @Before
    public void setUp() {
        data = Backend.fresh();
        Mall.signIn();
        // The default bus is process-wide, so the subscriber is unregistered in `tearDown`.
        // Otherwise a later test could still feed it events.
        EventBus.getDefault().register(refreshed);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(refreshed);
    }

    /**
     * Passes the three extras the screen reads. Details arrive after `setup()`, so it waits until
     * `bt_first` is shown before returning.
     */
    private static OrderDetailActivity open(String orderId, boolean payOrder, int tab) {
        Intent intent = new Intent().putExtra("orderId", orderId).putExtra("isPayOrder", payOrder).putExtra("index", tab);
        OrderDetailActivity screen = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        Ui.waitFor(() -> ((TextView) screen.findViewById(R.id.bt_first)).isShown());
        return screen;
    }

    private static String text(OrderDetailActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aShippedOrderIsReceivedTrackedOrRefunded() {
        data.api("api/services/app/OrderH5/Detail", SHIPPED);
        OrderDetailActivity screen = open("S-2", false, 10);
        String shown = Ui.text(screen.getWindow().getDecorView());
        // `¥10.0` matches the order's freight of 10.
        assertTrue(shown, shown.contains("待收货") && shown.contains("王五 13800000000") && shown.contains("上海浦东新区1号")
                && shown.contains("飞行员手表") && shown.contains("¥10.0"));
        assertEquals("确认收货", text(screen, R.id.bt_first));
        assertEquals("整单退款", text(screen, R.id.bt_second));
        assertEquals("查看物流", text(screen, R.id.bt_third));

        Mall.click(screen.findViewById(R.id.bt_third));
        // `getNextStartedActivity` takes started intents one at a time, in order. Each click is
        // therefore read straight after it, before the next click.
        assertEquals(WebActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Mall.click(screen.findViewById(R.id.bt_second));
        Intent refund = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderApplyRefundActivity.class.getName(), refund.getComponent().getClassName());
        // The refund screen receives the parsed order as a serializable under `mOrderDetails`,
        // inside a bundle under `data`.
        assertEquals("S-2", ((OrderDetails) refund.getBundleExtra("data").getSerializable("mOrderDetails")).getId());

        Mall.click(screen.findViewById(R.id.bt_first));
        // Receiving only happens after the confirm dialog's `bt_right` is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_right).performClick();
        Ui.waitFor(() -> "收货成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Backend.sent("api/services/app/OrderH5/Completed").get(0).contains("S-2"));
        // The 10 here is the tab index passed to `open`, echoed back on the bus.
        assertEquals(10, (int) refreshed.tabs.get(0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anUnpaidOrderIsPaidOrCancelled() {
        // `PendingDetail` answers with an array of orders rather than a single object.
        data.api("api/services/app/OrderH5/PendingDetail", "[{\"id\":\"P-1\",\"orderType\":0,\"orderState\":0,\"payStatus\":0,"
                + "\"statusName\":\"待支付\",\"paymentNo\":\"PAY-9\",\"orderAmount\":320,\"walletAmount\":20,\"autoCloseTime\":600000,"
                + "\"productList\":[" + MyOrdersTest.PRODUCT + "]}]");
        OrderDetailActivity screen = open("P-1", true, 0);
        assertEquals("去支付", text(screen, R.id.bt_first));
        assertEquals("取消订单", text(screen, R.id.bt_second));
        assertEquals("PAY-9", text(screen, R.id.orderId));
        // `orderAmount` 320 minus `walletAmount` 20 gives 300.
        assertEquals("¥300.0", text(screen, R.id.pay_price));

        Mall.click(screen.findViewById(R.id.bt_first));
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayConfimActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("P-1", pay.getStringExtra("payId"));
        // The same 300 is handed to the payment screen as a double under `price`.
        assertEquals(300.0, pay.getDoubleExtra("price", 0), 0.001);

        Mall.click(screen.findViewById(R.id.bt_second));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_right).performClick();
        Ui.waitFor(() -> "订单关闭成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Backend.sent("api/services/app/OrderH5/CloseOrder").get(0).contains("P-1"));
        // Tab 0, the one this screen was opened with.
        assertEquals(0, (int) refreshed.tabs.get(0));

        // With two pending orders the totals add up: (320 − 20) + 100 = 400 to pay, and freight 10
        // + 5 = 15.
        data.api("api/services/app/OrderH5/PendingDetail", "[{\"id\":\"P-2\",\"orderState\":0,\"payStatus\":0,\"orderAmount\":320,"
                + "\"walletAmount\":20,\"freight\":10,\"productList\":[" + MyOrdersTest.PRODUCT + "]},{\"id\":\"P-3\",\"orderState\":0,"
                + "\"payStatus\":0,\"orderAmount\":100,\"freight\":5,\"productList\":[" + MyOrdersTest.PRODUCT + "]}]");
        OrderDetailActivity both = open("P-2", true, 0);
        assertEquals("¥400.0", text(both, R.id.pay_price));
        assertEquals("¥15.0", text(both, R.id.tv_freight_price));
    }

    @Test
    public void aPickupOrderShowsItsCode() {
        // The three replacements turn `SHIPPED` into a pickup order (type 15, state 5) with id Z-4
        // and a pickup station.
        data.api("api/services/app/OrderH5/Detail", SHIPPED.replace("\"orderState\":10", "\"orderState\":5")
                .replace("\"orderType\":0", "\"orderType\":15").replace("\"id\":\"S-2\"", "\"id\":\"Z-4\",\"pickUpStation\":"
                        + "{\"id\":61,\"stationName\":\"虹桥站\",\"province\":\"上海\",\"city\":\"上海市\",\"area\":\"长宁区\",\"address\":\"2号\"}"));
        OrderDetailActivity screen = open("Z-4", false, 5);
        String shown = Ui.text(screen.getWindow().getDecorView());
        // The station address is province, city, area and address joined with no separator. The
        // pickup code shown is the order id.
        assertTrue(shown, shown.contains("提货码：Z-4") && shown.contains("未核销 点击查看") && shown.contains("上海上海市长宁区2号"));
        // For this pickup order, `bt_first` carries the whole-order refund instead of receiving.
        assertEquals("整单退款", text(screen, R.id.bt_first));
    }
}
