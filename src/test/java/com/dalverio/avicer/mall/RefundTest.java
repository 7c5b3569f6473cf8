/*
 * Covers three refund screens: applying for a refund on a shipped order, the detail of a return
 * the shop has agreed to, and submitting the return shipment. Each screen reads its input from a
 * bundle stored under the `data` extra. The apply test reuses `OrderDetailTest.SHIPPED` parsed
 * into `OrderDetails`. Validation toasts are checked in the order the screens check them. Then the
 * body sent to the backend is inspected and the screen is expected to finish.
 */
package com.dalverio.avicer.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.goods.acitivity.OrderApplyRefundActivity;
import com.dalverio.avicer.ui.goods.acitivity.OrderRefundDetailActivity;
import com.dalverio.avicer.ui.goods.acitivity.SubmitExpressActivity;
import com.dalverio.avicer.ui.goods.bean.OrderDetails;
import com.dalverio.avicer.utils.JsonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A refund or return: applied for with a reason and a photo, followed, its return shipment sent. */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {

    private Data data;

    @Before
    public void setUp() {
        data = Backend.fresh();
        Mall.signIn();
    }

    /**
     * Builds the `data` bundle shape these screens and `OrderDetailTest` use: a bundle holding one
     * serializable value, under the `data` extra.
     */
    private static Intent withData(String key, java.io.Serializable value) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, value);
        return new Intent().putExtra("data", bundle);
    }

    @Test
    public void aRefundIsAppliedForWithAReasonAnExplanationAndAPhoto() {
        data.api("api/services/app/RefundOrderH5/Create", "true");
        // Inserts the line id `op-1` before `"productId":3`. This relies on `MyOrdersTest.PRODUCT`
        // containing that text, and the sent request must then carry `"id":"op-1"`.
        OrderDetails shipped = JsonUtil.fromJson(OrderDetailTest.SHIPPED.replace("\"productId\":3",
                "\"id\":\"op-1\",\"productId\":3"), OrderDetails.class);
        OrderApplyRefundActivity screen = Robolectric.buildActivity(OrderApplyRefundActivity.class,
                withData("mOrderDetails", shipped)).setup().get();
        String shown = Ui.text(screen.getWindow().getDecorView());
        assertTrue(shown, shown.contains("¥ 320.0") && shown.contains("王五") && shown.contains("飞行员手表"));

        Mall.click(screen.findViewById(R.id.submit_application));
        // The reason is checked before the explanation. Submitting with neither reports the
        // missing reason first.
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        Mall.click(screen.findViewById(R.id.refund_reason_layout));
        // Choosing entry 0 of the picker sets the reason to `未收到货`.
        Mall.pick(0);
        assertEquals("未收到货", Ui.text(screen.findViewById(R.id.refund_reason)).trim());
        Mall.click(screen.findViewById(R.id.submit_application));
        assertEquals("请填写退款说明", ShadowToast.getTextOfLatestToast());

        RecyclerView pics = screen.findViewById(R.id.refund_pics);
        // The first cell of the photo list holds the add control. Its dialog's `picture` button
        // launches a picker for a result.
        pics.getChildAt(0).findViewById(R.id.adds_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.picture).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Feeding the picker's result back adds `box.jpg`, after which the adapter holds two
        // items.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, Mall.pickedPicture("box.jpg"));
        Ui.waitFor(() -> pics.getAdapter().getItemCount() == 2);

        ((EditText) screen.findViewById(R.id.edit_reason)).setText("包装破损");
        Mall.click(screen.findViewById(R.id.submit_application));
        Ui.waitFor(screen::isFinishing);
        String sent = Backend.sent("api/services/app/RefundOrderH5/Create").get(0);
        // `remark` joins the reason and the explanation with two spaces: `未收到货` + `  ` + `包装破损`.
        assertTrue(sent, sent.contains("\"orderId\":\"S-2\"") && sent.contains("\"refundType\":5")
                && sent.contains("\"remark\":\"未收到货  包装破损\"") && sent.contains("box.jpg")
                && sent.contains("\"id\":\"op-1\""));
    }

    @Test
    public void anAgreedReturnShowsWhereToSendItAndCanBeCancelled() {
        // Status 7 is expected to reveal the agreed-return layout, with the return consignee,
        // phone and address. `Cancel` is stubbed to succeed.
        data.api("api/services/app/RefundOrderH5/Detail", "{\"orderCode\":\"R-1\",\"status\":7,\"statusName\":\"商家已同意\","
                        + "\"remark\":\"未收到货\",\"refundAmount\":320,\"autoCloseTime\":3600,\"returnGoodsConsignee\":\"李四\","
                        + "\"returnGoodsMoblie\":\"13900000000\",\"returnGoodsAddress\":\"北京朝阳区退货仓\",\"refundOrderDtl\":[]}")
                .api("api/services/app/RefundOrderH5/Cancel", "true");
        Bundle bundle = new Bundle();
        bundle.putString("orderId", "R-1");
        OrderRefundDetailActivity screen = Robolectric.buildActivity(OrderRefundDetailActivity.class,
                new Intent().putExtra("data", bundle)).setup().get();
        // The detail loads asynchronously, so the test waits for the agreed layout to appear
        // before reading text.
        Ui.waitFor(() -> screen.findViewById(R.id.layout_order_refund_agree).isShown());
        String shown = Ui.text(screen.getWindow().getDecorView());
        // Consignee and phone are joined by a hyphen.
        assertTrue(shown, shown.contains("李四-13900000000") && shown.contains("北京朝阳区退货仓") && shown.contains("¥320.0"));
        assertTrue(Backend.sent("api/services/app/RefundOrderH5/Detail").get(0).contains("R-1"));

        Mall.click(screen.findViewById(R.id.txthwl_app));
        Intent express = shadowOf(screen).getNextStartedActivity();
        assertEquals(SubmitExpressActivity.class.getName(), express.getComponent().getClassName());
        // The shipment screen gets the same refund id, again under `orderId` in the `data` bundle.
        assertEquals("R-1", express.getBundleExtra("data").getString("orderId"));

        Mall.click(screen.findViewById(R.id.qxsq_app));
        // Cancelling needs the dialog's `bt_right`, then the screen finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_right).performClick();
        Ui.waitFor(screen::isFinishing);
        assertTrue(Backend.sent("api/services/app/RefundOrderH5/Cancel").get(0).contains("R-1"));
    }

    @Test
    public void theReturnShipmentIsSentWithItsCarrierAndNumber() {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", "R-1");
        SubmitExpressActivity screen = Robolectric.buildActivity(SubmitExpressActivity.class,
                new Intent().putExtra("data", bundle)).setup().get();
        Mall.click(screen.findViewById(R.id.submit_application));
        // The carrier is checked first, before any request is made.
        assertEquals("请先选择物流公司", ShadowToast.getTextOfLatestToast());

        Mall.click(screen.findViewById(R.id.wuliu_company));
        // Entry 5 is the one that reveals a free-text carrier field. The typed name `德邦` is what
        // gets sent as `express`.
        Mall.pick(5);
        assertTrue(screen.findViewById(R.id.wuliu_company_edit).isShown());
        ((EditText) screen.findViewById(R.id.wuliu_company_edit)).setText("德邦");
        ((EditText) screen.findViewById(R.id.wuliu_code)).setText("DB123");
        ((EditText) screen.findViewById(R.id.remark)).setText("已寄回");
        Mall.click(screen.findViewById(R.id.submit_application));
        Ui.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        String sent = Backend.sent("api/services/app/RefundOrderH5/SubmitLogistics").get(0);
        assertTrue(sent, sent.contains("\"express\":\"德邦\"") && sent.contains("\"expressCode\":\"DB123\"")
                && sent.contains("\"id\":\"R-1\""));
        assertTrue(screen.isFinishing());
    }
}
