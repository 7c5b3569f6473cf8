/*
 * Tests the order confirmation screen for one product spec bought twice, with replies for the
 * address, the order totals, coupons and the wallet. `start` builds the screen from a bundle under
 * "data". `open` also waits until the coupon count and wallet balance have loaded. Each test then
 * changes the delivery, coupon or payment and checks what gets sent or started: the payment
 * confirmation with its order JSON, the pay result, or the address picker. `data` lets a test
 * override setUp's replies before the screen starts.
 */
package com.dalverio.avicer.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.course.PayConfimActivity;
import com.dalverio.avicer.ui.course.PayResultActivity;
import com.dalverio.avicer.ui.goods.acitivity.AffirmOrderInfoActivity;
import com.dalverio.avicer.ui.goods.fragment.DialogCouponFragment;
import com.dalverio.avicer.ui.mine.activity.MyAddressActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Order confirmation: address or pickup station, coupon, wallet with pay password, invoice and note. */
@RunWith(RobolectricTestRunner.class)
public class AffirmOrderTest {

    /**
     * deliveryWay 1 is replaced with 3 in the pickup test to get the pickup station flow.
     */
    private static final String PRODUCT = "{\"id\":3,\"productName\":\"飞行员手表\",\"tenantId\":8,\"tenantName\":\"蓝天商店\","
            + "\"deliveryWay\":1,\"productType\":0,\"seven\":true,\"specs\":[]}";
    /**
     * At 320 each for 2 pieces the products total 640. With the order reply's postage of 10 that
     * makes 650.
     */
    private static final String SPEC = "{\"id\":32,\"sellPrice\":320,\"stock\":5,\"props\":[{\"propertyId\":1,"
            + "\"propertyName\":\"颜色\",\"propertyValue\":\"白\"}]}";

    private Data data;

    @Before
    public void setUp() {
        // Coupon c1 needs 500 and takes 50 off, so choosing it brings 650 down to 600. The wallet
        // starts at 0 available, so it covers nothing.
        data = Backend.fresh()
                .api("api/services/app/Customer/GetDefaultAddress", "{\"customerName\":\"王五\",\"phoneNumber\":\"13800000000\","
                        + "\"province\":\"上海\",\"city\":\"上海市\",\"district\":\"浦东新区\",\"provinceCode\":31,\"cityCode\":3101,"
                        + "\"districtCode\":310115,\"detailAddress\":\"1号\",\"isDefault\":true}")
                .api("api/services/app/OrderH5/ComfirmOrder", "{\"totalPostage\":10,\"totalProductQuantity\":2,"
                        + "\"totalProductAmount\":640,\"orderAmount\":650,\"shopItems\":[{\"tenantId\":\"8\",\"orderItems\":"
                        + "[{\"productId\":3,\"tenantId\":8,\"skuId\":32,\"price\":320,\"quantity\":2,\"stock\":5}]}]}")
                .api("api/services/app/CouponH5/CanConsume", "[{\"id\":\"c1\",\"name\":\"满500减50\",\"couponType\":0,"
                        + "\"couponTypeValue\":50,\"limitValue\":500}]")
                .api("api/services/app/CouponH5/CantConsume", "[]")
                .api("api/services/app/WalletH5/CanAvailableMoney", "{\"availableMoney\":0,\"status\":2}");
        Mall.signIn();
    }

    private static AffirmOrderInfoActivity open(String product) {
        AffirmOrderInfoActivity screen = start(product, false);
        // The coupon count and the wallet line load separately. Waiting for both means the total
        // on screen is final before a test reads it.
        Ui.waitFor(() -> text(screen, R.id.tv_coupons).contains("1张可用") && text(screen, R.id.tv_wallet_money).contains("余额"));
        return screen;
    }

    private static AffirmOrderInfoActivity start(String product, boolean group) {
        Bundle bundle = new Bundle();
        bundle.putString("goods_order", product);
        bundle.putString("spec_bundles", SPEC);
        // goods_num "2" is expected to come back as "quantity":2 in the order request.
        bundle.putString("goods_num", "2");
        bundle.putBoolean("isShoppingCart", false);
        bundle.putBoolean("isGroup", group);
        return Robolectric.buildActivity(AffirmOrderInfoActivity.class, new Intent().putExtra("data", bundle)).setup().get();
    }

    @Test
    public void aGroupBuyOffersNoCouponOrPoints() {
        // A group buy is started without `open` because its coupon line never gets the "1张可用"
        // count.
        AffirmOrderInfoActivity screen = start(PRODUCT, true);
        assertFalse(screen.findViewById(R.id.ll_coupon).isShown() || screen.findViewById(R.id.ll_integral).isShown());
    }

    @Test
    public void aCouponNoteAndInvoiceGoToPayment() {
        AffirmOrderInfoActivity screen = open(PRODUCT);
        assertTrue(text(screen, R.id.tv_receive_address).contains("上海上海市浦东新区1号"));
        assertEquals("650.0", text(screen, R.id.tv_all_price));

        // couponSheet stays null until the dialog fragment is shown, so the wait polls for it and
        // for its confirm button.
        Mall.click(screen.findViewById(R.id.ll_coupon));
        Ui.waitFor(() -> couponSheet(screen) != null && couponSheet(screen).findViewById(R.id.bt_turnCoupon).isShown());
        assertTrue(Ui.text(couponSheet(screen)).contains("满500减50"));
        couponSheet(screen).findViewById(R.id.bt_turnCoupon).performClick();
        Ui.waitFor(() -> "600.0".equals(text(screen, R.id.tv_all_price)));

        ((EditText) screen.findViewById(R.id.et_message)).setText("请尽快发货");
        ((EditText) screen.findViewById(R.id.et_invoice)).setText("某某航空公司");
        // Submitting with the coupon chosen sends 600 as the price, and the order JSON carries the
        // note, the invoice title, the coupon id c1, sku 32 and quantity 2.
        Mall.click(screen.findViewById(R.id.submit));
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayConfimActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(600.0, pay.getDoubleExtra("price", 0), 0.001);
        String order = pay.getStringExtra("orderRequest");
        assertTrue(order, order.contains("\"remark\":\"请尽快发货\"") && order.contains("\"invoiceTitle\":\"某某航空公司\"")
                && order.contains("\"cardNo\":\"c1\"") && order.contains("\"skuId\":32") && order.contains("\"quantity\":2"));
        assertTrue(pay.getStringExtra("address").contains("王五"));

        Mall.click(screen.findViewById(R.id.ll_coupon));
        Ui.waitFor(() -> couponSheet(screen) != null && couponSheet(screen).findViewById(R.id.bt_turnCoupon).isShown());
        ((RecyclerView) couponSheet(screen).findViewById(R.id.rycleview)).getChildAt(0).performClick();
        couponSheet(screen).findViewById(R.id.bt_turnCoupon).performClick();
        Ui.waitFor(() -> "650.0".equals(text(screen, R.id.tv_all_price)));
        Mall.click(screen.findViewById(R.id.submit));
        String again = shadowOf(screen).getNextStartedActivity().getStringExtra("orderRequest");
        assertFalse(again, again.contains("cardNo"));
    }

    @Test
    public void theWalletCoversTheTotalAfterThePayPasswordAndIsPaidInPlace() {
        // With 1000 available the wallet covers the whole 650, which is why the total shows 0.0.
        data.api("api/services/app/WalletH5/CanAvailableMoney", "{\"availableMoney\":1000,\"status\":2}")
                .api("api/services/app/WalletH5/CheckWalletPassword", "{\"uniqueCode\":\"u-1\",\"status\":2}")
                .api("api/services/app/OrderH5/Create", "[\"o-1\"]")
                .api("api/services/app/OrderH5/CreatePaymentOrder", "\"FullPay\"");
        AffirmOrderInfoActivity screen = open(PRODUCT);
        Ui.waitFor(() -> "0.0".equals(text(screen, R.id.tv_all_price)));

        Mall.click(screen.findViewById(R.id.submit));
        // Submitting with the wallet in use asks for the pay password first. The password check
        // returns u-1, which the order creation must then carry.
        Mall.typePassword("123456");
        Ui.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getBooleanExtra("isSuccess", false));
        assertTrue(Backend.sent("api/services/app/WalletH5/CheckWalletPassword").get(0).contains("123456"));
        String created = Backend.sent("api/services/app/OrderH5/Create").get(0);
        assertTrue(created, created.contains("\"uniqueCode\":\"u-1\"") && created.contains("\"payment\":10"));
        // The payment order is made for the id o-1 returned by Create. The screen then opens the
        // pay result and finishes.
        assertTrue(Backend.sent("api/services/app/OrderH5/CreatePaymentOrder").get(0).contains("o-1"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aWrongPayPasswordOffersARetryAndOrdersNothing() {
        data.api("api/services/app/WalletH5/CanAvailableMoney", "{\"availableMoney\":1000,\"status\":2}")
                .api("api/services/app/WalletH5/CheckWalletPassword.fail", "{\"message\":\"支付密码错误\"}");
        AffirmOrderInfoActivity screen = open(PRODUCT);
        Ui.waitFor(() -> "0.0".equals(text(screen, R.id.tv_all_price)));
        Mall.click(screen.findViewById(R.id.submit));
        Mall.typePassword("000000");
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Ui.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付密码错误"));
        assertTrue(Ui.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("重试"));
        assertTrue(Backend.sent("api/services/app/OrderH5/Create").isEmpty());
    }

    @Test
    public void aPickupStationReplacesTheAddress() {
        data.api("api/services/app/PickUpStationH5/GetSelfPickupByProductIds", "[{\"id\":61,\"stationName\":\"虹桥站\","
                + "\"tenantId\":8,\"province\":\"上海\",\"city\":\"上海市\",\"area\":\"长宁区\",\"address\":\"2号\"}]");
        AffirmOrderInfoActivity screen = open(PRODUCT.replace("\"deliveryWay\":1", "\"deliveryWay\":3"));
        // The delivery row gets its click listener only after the stations have loaded, so the
        // test waits for that before tapping.
        Ui.waitFor(() -> screen.findViewById(R.id.rl_expressage).hasOnClickListeners());
        screen.findViewById(R.id.rl_expressage).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        // tv_notnorAdd switches the dialog to the pickup station list, and bt_sure confirms the
        // station shown.
        choose.findViewById(R.id.tv_notnorAdd).performClick();
        RecyclerView stations = choose.findViewById(R.id.rv_choiceAddress);
        Ui.waitFor(() -> Ui.text(stations).contains("虹桥站"));
        choose.findViewById(R.id.bt_sure).performClick();
        Ui.waitFor(() -> text(screen, R.id.tv_expressage).contains("[自提]虹桥站"));
        assertFalse(screen.findViewById(R.id.ll_address).isShown());

        Mall.click(screen.findViewById(R.id.submit));
        Intent pay = shadowOf(screen).getNextStartedActivity();
        String order = pay.getStringExtra("orderRequest");
        // The order sends only the station's id, name and tenantId, not its address fields.
        assertTrue(order, order.contains("\"pickUpStation\":[{\"id\":61,\"stationName\":\"虹桥站\",\"tenantId\":8}]"));
    }

    @Test
    public void withNoAddressTheSetUpPromptOpensTheAddressPicker() {
        // With a "null" default address the screen prompts to set one, and "去设置" opens the address
        // picker with index 1.
        data.api("api/services/app/Customer/GetDefaultAddress", "null");
        AffirmOrderInfoActivity screen = start(PRODUCT, false);
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Ui.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请先设置收货您的地址"));
        Mall.click(Mall.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去设置"));
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyAddressActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(1, picker.getIntExtra("index", 0));
    }

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns the decor view of a shown coupon dialog fragment, or null when none is shown yet.
     */
    private static View couponSheet(AffirmOrderInfoActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogCouponFragment && ((DialogFragment) f).getDialog() != null) {
                return ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }
}
