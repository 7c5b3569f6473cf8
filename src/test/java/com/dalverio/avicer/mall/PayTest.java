/*
 * Tests the payment screen. It creates an order, then a payment order, and hands the payment to
 * Alipay or WeChat; the result screen is tested as well. `setUp` stubs order creation to return id
 * `o-7` and registers `Finished` to catch `PayFinisnBus` events. Each test taps `tv_pay`, then
 * checks the request bodies recorded by `Backend`, whether a result screen was started, or the
 * toast shown. Alipay cannot complete under Robolectric, so its path ends on a failed result. The
 * WeChat path starts nothing at all.
 */
package com.dalverio.avicer.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.event.PayFinisnBus;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.course.PayConfimActivity;
import com.dalverio.avicer.ui.course.PayResultActivity;
import com.dalverio.avicer.ui.goods.acitivity.MyOrderActivity;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.utils.SPUtil;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Paying an order: the order is created and handed to Alipay or WeChat, which cannot pay here; the result screen. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * Collects every `PayFinisnBus` posted while registered. The tests use it to tell whether the
     * payment flow was told to close.
     */
    public static class Finished {
        final List<PayFinisnBus> events = new ArrayList<>();

        @Subscribe
        public void on(PayFinisnBus bus) {
            events.add(bus);
        }
    }

    private final Finished finished = new Finished();
    private Data data;

    @Before
    public void setUp() {
        // The created order id `o-7` is expected to reappear in the `CreatePaymentOrder` request.
        data = Backend.fresh().api("api/services/app/OrderH5/Create", "[\"o-7\"]");
        Mall.signIn();
        EventBus.getDefault().register(finished);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(finished);
    }

    /** As order confirmation starts payment. */
    private static Intent order() {
        return new Intent().putExtra("price", 600.0)
                .putExtra("address", "{\"customerName\":\"王五\"}")
                .putExtra("orderRequest", "{\"productInfo\":[{\"productId\":3,\"skuId\":32,\"quantity\":2}],\"uniqueCode\":null}");
    }

    private static PayConfimActivity open() {
        PayConfimActivity screen = Robolectric.buildActivity(PayConfimActivity.class, order()).setup().get();
        // The 600.0 passed as `price` is shown as `¥ 600.0元`.
        assertTrue(Ui.text(screen.findViewById(R.id.tv_price)).contains("¥ 600.0元"));
        return screen;
    }

    @Test
    public void alipayCannotPayHereSoTheOrderIsShownUnpaid() {
        data.api("api/services/app/OrderH5/CreatePaymentOrder",
                "{\"result_code\":\"1000\",\"info\":\"app_id=2021&biz_content=%7B%7D&method=alipay.trade.app.pay&sign=s\"}");
        PayConfimActivity screen = open();
        // Alipay has to be picked before paying. Without this tap the WeChat codes are sent, as
        // the next test shows.
        screen.findViewById(R.id.ll_zfb).performClick();
        screen.findViewById(R.id.tv_pay).performClick();
        // The requests run asynchronously, so the test waits for the result screen to be queued.
        Ui.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        // The default is true, so reading false proves the screen really set `isSuccess` to false.
        assertFalse(result.getBooleanExtra("isSuccess", true));
        // Alipay is sent as `payment` 5 and `paymentId` 5 with product 1001. WeChat uses 10 and
        // 1002.
        assertTrue(Backend.sent("api/services/app/OrderH5/Create").get(0).contains("\"payment\":5"));
        String payOrder = Backend.sent("api/services/app/OrderH5/CreatePaymentOrder").get(0);
        assertTrue(payOrder, payOrder.contains("\"paymentId\":5") && payOrder.contains("\"paymentProdcut\":\"1001\"")
                && payOrder.contains("o-7"));

        // The queued intent is reused to build the result screen exactly as it would be launched.
        PayResultActivity shown = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        String text = Ui.text(shown.getWindow().getDecorView());
        assertTrue(text, text.contains("付款失败") && text.contains("¥ 600.0") && !text.contains("付款成功"));
        shown.findViewById(R.id.order_check).performClick();
        assertEquals(MyOrderActivity.class.getName(), shadowOf(shown).getNextStartedActivity().getComponent().getClassName());
        // A failed result posts no `PayFinisnBus`, even after opening the order list.
        assertTrue(finished.events.isEmpty());
    }

    @Test
    public void weChatIsHandedThePaymentAndNothingIsPaidWithoutIt() {
        data.api("api/services/app/OrderH5/CreatePaymentOrder", "{\"result_code\":\"1000\",\"info\":\"{\\\"appid\\\":\\\"wx1\\\","
                + "\\\"partnerid\\\":\\\"p\\\",\\\"prepayid\\\":\\\"pp\\\",\\\"noncestr\\\":\\\"n\\\",\\\"package\\\":\\\"Sign=WXPay\\\","
                + "\\\"timestamp\\\":\\\"1\\\",\\\"sign\\\":\\\"s\\\"}\"}");
        PayConfimActivity screen = open();
        screen.findViewById(R.id.tv_pay).performClick();
        // First waits for the payment request, then for one second of real time. It then idles the
        // main looper three seconds, so any delayed callback runs before the test asserts that
        // nothing was started.
        Ui.waitFor(() -> !Backend.sent("api/services/app/OrderH5/CreatePaymentOrder").isEmpty());
        long end = System.currentTimeMillis() + 1000;
        Ui.waitFor(() -> System.currentTimeMillis() > end);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(Backend.sent("api/services/app/OrderH5/CreatePaymentOrder").get(0).contains("\"paymentProdcut\":\"1002\""));
        assertTrue(Backend.sent("api/services/app/OrderH5/Create").get(0).contains("\"payment\":10"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aRefusalFromThePaymentServiceIsShown() {
        // Result code 4000 shows `result_msg` as a toast and starts no result screen.
        data.api("api/services/app/OrderH5/CreatePaymentOrder", "{\"result_code\":\"4000\",\"result_msg\":\"订单已关闭\"}");
        PayConfimActivity screen = open();
        screen.findViewById(R.id.tv_pay).performClick();
        Ui.waitFor(() -> "订单已关闭".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void payingWhenSignedOutAsksToSignIn() {
        // A stored `UserId` of 0 counts as signed out. The screen starts login as soon as it is
        // set up, and a later pay tap sends no create request.
        SPUtil.put(RuntimeEnvironment.getApplication(), "UserId", 0L);
        PayConfimActivity screen = Robolectric.buildActivity(PayConfimActivity.class, order()).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.tv_pay).performClick();
        assertTrue(Backend.sent("api/services/app/OrderH5/Create").isEmpty());
    }

    @Test
    public void aPaidResultClosesThePaymentFlow() {
        Intent paid = new Intent().putExtra("isSuccess", true).putExtra("payOrderType", "1").putExtra("price", 0f);
        PayResultActivity shown = Robolectric.buildActivity(PayResultActivity.class, paid).setup().get();
        assertTrue(Ui.text(shown.getWindow().getDecorView()).contains("付款成功"));
        shown.findViewById(R.id.back_to_home).performClick();
        // Going home from a paid result posts exactly one `PayFinisnBus` and finishes the screen.
        assertEquals(1, finished.events.size());
        assertTrue(shown.isFinishing());
    }
}
