/*
 * Drives the wallet screens under Robolectric, with a shared setUp that answers the balance and
 * recharge-option endpoints. One test checks the balance, the records and the links to the rules
 * and recharge screens. Another walks amount choice, the confirm screen and the order request,
 * then a posted failure event that opens the result screen. The last two check that a refused
 * order shows its message as a toast and that a paid result leads to the pay-password screen. A
 * test adds its own replies through the Data handle before it builds activities.
 */
package com.dalverio.avicer.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.PayBus;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.mine.wallet.MyWalletActivity;
import com.dalverio.avicer.ui.mine.wallet.WalletPasswordActivity;
import com.dalverio.avicer.ui.mine.wallet.WalletPayResultActivity;
import com.dalverio.avicer.ui.mine.wallet.WalletRechargeActivity;
import com.dalverio.avicer.ui.mine.wallet.WalletRechargeConfimActivity;
import com.dalverio.avicer.ui.mine.wallet.WalletRuleActivity;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The wallet: balance and records, rules, recharge (the payment stays unpaid) and its result. */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {

    /**
     * Path prefix shared by every wallet endpoint, joined with the method name both for replies
     * and for looking up sent requests.
     */
    private static final String W = "api/services/app/WalletH5/";
    /**
     * Handle returned by Backend.fresh in setUp, kept so each test can add its own replies before
     * building an activity.
     */
    private Data data;

    @Before
    public void setUp() {
        Me.signIn();
        // Two option groups: type 1 with a plain 100 option (id 1), and type 2 with 500 plus a 50
        // gift (id 2). The tests expect the type 2 entry as the limited offer and id 2 as the
        // config that gets sent.
        data = Backend.fresh()
                .api(W + "CanAvailableMoney", "{\"availableMoney\":128.5,\"status\":1}")
                .api(W + "GetRechargeOptions", "[{\"type\":1,\"rechargeOptionsList\":[{\"id\":1,\"rechargeAmount\":100}]},"
                        + "{\"type\":2,\"rechargeOptionsList\":[{\"id\":2,\"rechargeAmount\":500,\"giftAmount\":50}]}]");
    }

    @Test
    public void showsBalanceRecordsAndRules() {
        data.api(W + "GainWalletRecod", "{\"items\":[{\"transType\":1,\"transAmount\":100,\"accountAmount\":128.5,"
                + "\"directionType\":1,\"transTypeDecsr\":\"微信充值\",\"creationTime\":1600000000}]}");
        MyWalletActivity a = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The offer line is built from the type 2 option (500.0 and 50.0 gift). The record must
        // show its amount with a plus sign and its accountAmount as the balance after it.
        Me.waitShows(a, "128.5元", "充值限时优惠   充500.0送50.0", "微信充值", "+100.0", "余额:128.5");
        Me.clickText(a, "规则");
        assertEquals(WalletRuleActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Me.click(a, R.id.tv_go_pay);
        assertEquals(WalletRechargeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rechargeOrdersTheChosenAmountAndStaysUnpaid() {
        // The order's WeChat parameters come as JSON text under "info".
        JsonObject wx = new JsonObject();
        for (String key : new String[]{"appid", "partnerid", "prepayid", "noncestr", "timestamp", "sign"}) {
            // Each field's value is its first two letters, e.g. "appid" gives "ap"; only the
            // presence of the keys matters here.
            wx.addProperty(key, key.substring(0, 2));
        }
        wx.addProperty("package", "Sign=WXPay");
        JsonObject order = new JsonObject();
        order.addProperty("result_code", "1000");
        order.addProperty("info", wx.toString());
        data.api(W + "RechargeOrder", order.toString());
        WalletRechargeActivity a = Robolectric.buildActivity(WalletRechargeActivity.class).setup().get();
        Me.waitShows(a, "充值500.0送50.0", "¥100.0");
        Me.click(a, R.id.tv_pay);
        // Pressing pay before any row is chosen must only raise the "choose a recharge amount"
        // toast.
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        Me.clickRow(a, "充值500.0送50.0");
        // 500 paid plus the 50 gift gives the 550.0 shown as the amount actually credited.
        assertTrue(Me.text(a).contains("实际充值550.0元"));
        Me.click(a, R.id.tv_pay);
        Intent next = shadowOf(a).getNextStartedActivity();
        // 2 is the id of the chosen option, carried on to the confirm screen.
        assertEquals(2, next.getIntExtra("walletConfigId", 0));

        WalletRechargeConfimActivity confirm = Robolectric.buildActivity(WalletRechargeConfimActivity.class, next)
                .setup().get();
        assertTrue(Me.text(confirm).contains("¥ 500.0元"));
        Me.click(confirm, R.id.tv_pay);
        Ui.waitFor(() -> !Backend.sent(W + "RechargeOrder").isEmpty());
        Ui.await(() -> false, 300);
        String sent = Backend.sent(W + "RechargeOrder").get(0);
        // The key is spelled paymentProdcut exactly as the request sends it; "1002" must go along
        // with config id 2.
        assertTrue(sent, sent.contains("\"walletConfigId\":2") && sent.contains("\"paymentProdcut\":\"1002\""));
        // No payment outcome has arrived yet, so the confirm screen must not have started any
        // screen.
        assertNull(shadowOf(confirm).getNextStartedActivity());

        // A PayBus built with false, posted on the default EventBus, reports a failed payment; the
        // confirm screen must react by starting the result screen.
        EventBus.getDefault().post(new PayBus(false));
        Intent result = shadowOf(confirm).getNextStartedActivity();
        WalletPayResultActivity failed = Robolectric.buildActivity(WalletPayResultActivity.class, result).setup().get();
        // The failure page must offer "继续支付" (continue paying) along with the failure text.
        Me.waitShows(failed, "付款失败", "继续支付");
    }

    @Test
    public void aRefusedOrderIsShown() {
        // A result_code of "2001" with a message; the screen must show result_msg as a toast.
        data.api(W + "RechargeOrder", "{\"result_code\":\"2001\",\"result_msg\":\"渠道维护中\"}");
        WalletRechargeConfimActivity confirm = Robolectric.buildActivity(WalletRechargeConfimActivity.class,
                new Intent().putExtra("walletConfigId", 1).putExtra("price", 100f)).setup().get();
        Me.click(confirm, R.id.tv_pay);
        Ui.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("渠道维护中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPaidRechargeLeadsToSettingThePayPassword() {
        WalletPayResultActivity done = Robolectric.buildActivity(WalletPayResultActivity.class,
                new Intent().putExtra("isSuccess", true)).setup().get();
        // With isSuccess true, the page shows success and a prompt to set the account pay
        // password.
        Me.waitShows(done, "付款成功", "设置账户支付密码");
        Me.click(done, R.id.order_check);
        assertEquals(WalletPasswordActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        // Besides opening the password screen, the result page must finish itself.
        assertTrue(done.isFinishing());
    }
}
