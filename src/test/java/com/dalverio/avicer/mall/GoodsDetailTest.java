/*
 * Tests the GoodsDetail2Activity product page and supplies its fixtures to BuySpecTest. product()
 * stubs the endpoints the page calls on open. open() builds the screen with goodsId 3 and waits
 * until the GoodsDetailFragment shows the coupon line, which is the point at which the tests treat
 * the page as loaded. Tests then override single stubs before or after open() to steer what the
 * page fetches next. They read the fragment's view and the requests that Backend.sent recorded.
 */
package com.dalverio.avicer.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.goods.acitivity.GoodsDetail2Activity;
import com.dalverio.avicer.ui.goods.acitivity.StoreHomeActivity;
import com.dalverio.avicer.ui.goods.fragment.GoodsContentFragment;
import com.dalverio.avicer.ui.goods.fragment.GoodsDetailFragment;
import com.dalverio.avicer.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Product detail: price, stock, coupons, favourite, delivery address and shop. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    /**
     * Product 3 of tenant 8, with two specs on one colour property: spec 31 (黑) at 300 with stock
     * 0, and spec 32 (白) at 320 with stock 5. Both have market price 350.
     */
    static final String PRODUCT = "{\"activitie\":{},\"productInfo\":{\"id\":3,\"productNo\":\"P3\",\"productName\":\"飞行员手表\","
            + "\"promotionWord\":\"防水\",\"state\":1,\"tenantId\":8,\"tenantName\":\"蓝天商店\",\"brandId\":2,\"categoryId\":\"4\","
            + "\"specs\":[{\"id\":31,\"productNo\":\"S1\",\"sellPrice\":300,\"marketPrice\":350,\"stock\":0,"
            + "\"props\":[{\"propertyId\":1,\"propertyName\":\"颜色\",\"propertyValue\":\"黑\"}]},"
            + "{\"id\":32,\"productNo\":\"S2\",\"sellPrice\":320,\"marketPrice\":350,\"stock\":5,"
            + "\"props\":[{\"propertyId\":1,\"propertyName\":\"颜色\",\"propertyValue\":\"白\"}]}]}}";

    /**
     * Registers the product, an empty picture list, an HTML detail, a Judge result of 0, the shop
     * summary, one receivable coupon and an empty comment summary. It returns the same Data so
     * that callers can add stubs.
     */
    static Data product(Data data) {
        return data.api("api/services/app/ProductH5/Get", PRODUCT)
                .api("api/services/app/ProductH5/GetPictures", "[]")
                .api("api/services/app/ProductH5/GetDetail", "\"<p>详情</p>\"")
                .api("api/services/app/Favorite/Judge", "0")
                .api("api/services/app/ProductH5/TenantRoughInfo", "{\"logo\":\"\",\"productCount\":12,\"productList\":[]}")
                .api("api/services/app/CouponH5/ProductConsume", "[{\"id\":41,\"name\":\"手表券\",\"couponType\":0,"
                        + "\"couponTypeValue\":10,\"limitValue\":100,\"giveCount\":5,\"alreadyCount\":0,\"canReceive\":true,"
                        + "\"beginTime\":\"2024-01-01 00:00\",\"endTime\":\"2030-01-01 00:00\"}]")
                .api("api/services/app/ProductCommentH5/ProductCommentList", "{\"totalWords\":\"\"}");
    }

    private Data data;

    @Before
    public void logIn() {
        data = product(Backend.fresh());
        Mall.signIn();
    }

    /**
     * The coupon text is built from limitValue 100 and couponTypeValue 10 as 满100.0减10.0元券.
     * Waiting for it means the coupon request has been answered and rendered.
     */
    static GoodsDetail2Activity open() {
        GoodsDetail2Activity screen = Robolectric.buildActivity(GoodsDetail2Activity.class,
                new Intent().putExtra("goodsId", "3")).setup().get();
        Ui.waitFor(() -> detail(screen) != null && detail(screen).getView() != null
                && Ui.text(detail(screen).getView()).contains("满100.0减10.0元券"));
        return screen;
    }

    /**
     * Returns the first GoodsDetailFragment in the activity's fragment manager, or null before it
     * is added.
     */
    static GoodsDetailFragment detail(GoodsDetail2Activity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof GoodsDetailFragment) {
                return (GoodsDetailFragment) f;
            }
        }
        return null;
    }

    @Test
    public void showsPicturesPriceStockCouponsContentAndShop() {
        data.api("api/services/app/ProductH5/GetPictures", "[\"http://127.0.0.1/1.png\",\"http://127.0.0.1/2.png\"]");
        data.api("api/services/app/Customer/GetDefaultAddress", "{\"province\":\"北京\",\"city\":\"北京市\",\"district\":\"朝阳区\","
                + "\"provinceCode\":11,\"cityCode\":1101,\"districtCode\":110105}");
        GoodsDetail2Activity screen = open();
        View page = detail(screen).getView();
        Ui.waitFor(() -> Ui.text(page).contains("北京北京市朝阳区"));
        String shown = Ui.text(page);
        assertTrue(shown, shown.contains("飞行员手表") && shown.contains("防水") && shown.contains("蓝天商店"));
        // The page shows the in-stock spec's price of 320 and stock of 5, not the sold-out spec's
        // 300.
        assertTrue(shown, shown.contains("¥320.0") && shown.contains("剩余库存：5"));
        assertTrue(shown, shown.contains("商品数量:12"));
        assertTrue(screen.findViewById(R.id.tv_buy_now).isEnabled());
        // Two pictures give a 1/2 indicator on the first one.
        assertTrue(Ui.text(page.findViewById(R.id.viewPager)).contains("1/2"));
        // Page 1 of the outer pager holds GoodsContentFragment, whose WebView receives the HTML
        // detail.
        screen.setViewpagerIndex(1);
        Ui.waitFor(() -> content(screen) != null && content(screen).getView() != null
                && shadowOf((WebView) content(screen).getView().findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((WebView) content(screen).getView().findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data
                .contains("<p>详情</p>"));

        page.findViewById(R.id.ll_coupon).performClick();
        Dialog coupons = ShadowDialog.getLatestDialog();
        RecyclerView list = coupons.findViewById(R.id.rycleview);
        Ui.waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.bt_get_coupon).performClick();
        Ui.waitFor(() -> "领取优惠券成功".equals(ShadowToast.getTextOfLatestToast()));
        // The coupon dialog's first row is coupon 41; taking it posts to BuildCoupon with that id.
        assertTrue(Backend.sent("api/services/app/CouponH5/BuildCoupon").get(0).contains("41"));

        page.findViewById(R.id.rl_shop).performClick();
        Intent shop = shadowOf(screen).getNextStartedActivity();
        assertEquals(StoreHomeActivity.class.getName(), shop.getComponent().getClassName());
        // The shop button passes tenantId as an int and the tenant name as extras.
        assertEquals(8, shop.getIntExtra("tenantId", 0));
        assertEquals("蓝天商店", shop.getStringExtra("tenantName"));
    }

    @Test
    public void favouriteIsAddedAndRemoved() {
        GoodsDetail2Activity screen = open();
        View page = detail(screen).getView();
        // Re-stubbed after the page loaded with 0. The 已收藏 state expected after the tap depends on
        // this 17.
        data.api("api/services/app/Favorite/Judge", "17");
        page.findViewById(R.id.ll_collect).performClick();
        Ui.waitFor(() -> Ui.text(page).contains("已收藏"));
        // productId is sent as the string taken from the goodsId extra.
        assertTrue(Backend.sent("api/services/app/Favorite/Add").get(0).contains("\"productId\":\"3\""));

        page.findViewById(R.id.ll_collect).performClick();
        // A second tap removes the favourite, confirmed by a toast, and the label goes back.
        Ui.waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Ui.text(page).contains("已收藏"));
    }

    @Test
    public void aChosenDeliveryAddressIsShownAndKept() {
        data.api("api/services/app/Customer/GetAddressList", "[{\"id\":1,\"customerName\":\"王五\",\"phoneNumber\":\"13800000000\","
                + "\"province\":\"上海\",\"city\":\"上海市\",\"district\":\"浦东新区\",\"provinceCode\":31,\"cityCode\":3101,"
                + "\"districtCode\":310115,\"detailAddress\":\"1号\"}]");
        GoodsDetail2Activity screen = open();
        View page = detail(screen).getView();
        // With no default address stubbed, the page first shows 陕西西安高新区.
        Ui.waitFor(() -> Ui.text(page).contains("陕西西安高新区"));
        page.findViewById(R.id.ll_select_address).performClick();
        // The address picker is a DialogFragment in the detail fragment's child manager. The wait
        // needs it added, its dialog built and its list filled.
        Ui.waitFor(() -> dialog(detail(screen)) != null && dialog(detail(screen)).getDialog() != null
                && ((RecyclerView) dialog(detail(screen)).getDialog().findViewById(R.id.rv_address)).getChildCount() > 0);
        RecyclerView addresses = dialog(detail(screen)).getDialog().findViewById(R.id.rv_address);
        assertTrue(Ui.text(addresses).contains("王五"));
        addresses.getChildAt(0).performClick();
        Ui.waitFor(() -> Ui.text(page).contains("上海上海市浦东新区"));
        // The chosen address is saved under the address preference key, here with districtCode
        // 310115.
        assertTrue(SPUtil.getString(screen, "address").contains("310115"));
    }

    /**
     * Finds the GoodsContentFragment, which is null until the content page is created.
     */
    private static GoodsContentFragment content(GoodsDetail2Activity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof GoodsContentFragment) {
                return (GoodsContentFragment) f;
            }
        }
        return null;
    }

    /**
     * Returns the first DialogFragment among the host's child fragments, or null if there is none.
     */
    private static DialogFragment dialog(Fragment host) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                return (DialogFragment) f;
            }
        }
        return null;
    }
}
