/*
 * Shows a scanned pickup order in the verify dialog over the home screen, then confirms or refuses
 * it. The setup stubs one product, builds the dialog directly with its `orderId` field set before
 * `show()`, and waits for the code and product lines. Each test stubs `PickUp` and taps `tv_ok`.
 * It then checks the toast and the follow-up dialog. On success it also checks the request body.
 */
package com.dalverio.avicer.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.activity.MainActivity;
import com.dalverio.avicer.ui.goods.dialog.VerifyCodeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Verifying a pickup order at the station, as the home scan opens it: shown, confirmed or refused. */
@RunWith(RobolectricTestRunner.class)
public class VerifyPickupTest {

    private Data data;
    private VerifyCodeDialog dialog;

    @Before
    public void showTheScannedOrder() {
        data = Backend.fresh().api("api/services/app/OrderH5/Detail", "{\"id\":\"778\",\"productList\":[{\"productName\":\"航模\","
                + "\"productPrice\":99,\"productCount\":2}]}");
        Mall.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // `orderId` is assigned before `show()` because the detail is only requested once the
        // dialog is shown.
        dialog = new VerifyCodeDialog(main);
        dialog.orderId = "778";
        dialog.show();
        Ui.waitFor(() -> Ui.text(dialog.getWindow().getDecorView()).contains("核销码:778"));
        String shown = Ui.text(dialog.getWindow().getDecorView());
        // Price 99 is shown as `99.0`, and count 2 as `商品数量:2`.
        assertTrue(shown, shown.contains("航模") && shown.contains("99.0") && shown.contains("商品数量:2"));
    }

    @Test
    public void aConfirmedPickupIsVerified() {
        data.api("api/services/app/PickUpStationH5/PickUp", "{\"result\":true}");
        dialog.findViewById(R.id.tv_ok).performClick();
        Ui.waitFor(() -> "核销成功".equals(ShadowToast.getTextOfLatestToast()));
        // On success the verify dialog closes and a separate completion dialog becomes the latest
        // one.
        assertFalse(dialog.isShowing());
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(Ui.text(done.getWindow().getDecorView()).contains("您购买的商品已完成核销"));
        // The body is form-encoded, not JSON.
        assertEquals("orderId=778", Backend.sent("api/services/app/PickUpStationH5/PickUp").get(0));
    }

    @Test
    public void aRefusedPickupShowsTheReason() {
        data.api("api/services/app/PickUpStationH5/PickUp", "{\"result\":false,\"msg\":\"该订单已核销\"}");
        dialog.findViewById(R.id.tv_ok).performClick();
        // A refusal replaces the latest dialog with one showing the server's `msg`.
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        assertTrue(Ui.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该订单已核销"));
    }
}
