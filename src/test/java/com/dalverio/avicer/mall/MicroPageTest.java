/*
 * Builds FirstActivity, the micro-page screen, from stubbed GetPage modules and checks what it
 * renders and launches: module order, prices, product and coupon taps, and layouts with zero image
 * widths. Two tests bind list adapters directly onto one reused view holder to check that a later
 * bind replaces what an earlier bind set. The last test starts the main screen and reaches a page
 * through the mall channel's fragment. Four tests share PAGE through open(); its three modules fix
 * the list positions the taps use: the title at 0, the coupon image at 1 and the product at 2.
 */
package com.dalverio.avicer.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.goods.acitivity.GoodsDetail2Activity;
import com.dalverio.avicer.ui.activity.MainActivity;
import com.dalverio.avicer.ui.mall.FirstActivity;
import com.dalverio.avicer.ui.mall.FirstFragment;
import com.dalverio.avicer.ui.mall.activity.MallOldActivity;
import com.dalverio.avicer.ui.mall.firstAdapter.discount.GoodsDiscountHorItemAdapter;
import com.dalverio.avicer.ui.mall.firstAdapter.product.GoodsHomeHorItemAdapter;
import com.dalverio.avicer.ui.mall.model.FirstPageBean;
import com.dalverio.avicer.ui.mall.model.GoodsHomeDiscount;
import com.dalverio.avicer.utils.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A micro page: its modules in order, a product opening its detail, a coupon claimed from a module. */
@RunWith(RobolectricTestRunner.class)
public class MicroPageTest {

    /**
     * The coupon id 31 and the product id 8 here are the values the tap tests later look for, in
     * the coupon request and in the detail intent.
     */
    private static final String PAGE = "{\"modules\":["
            + "{\"type\":\"title\",\"title\":\"春季特惠\",\"subTitle\":\"限时\",\"backgroundColor\":\"\"},"
            + "{\"type\":\"imageAd\",\"showMethod\":1,\"borderWidth\":1,\"subModules\":[{\"imageUrl\":\"\",\"imageWidth\":375,"
            + "\"imageHeight\":100,\"linkType\":\"coupon\",\"linkId\":\"31\"}]},"
            + "{\"type\":\"product\",\"size\":1,\"showPrice\":true,\"showProductName\":true,\"pageMargin\":10,\"productMargin\":5,"
            + "\"products\":[{\"id\":8,\"productName\":\"航模套件\",\"price\":99,\"isEnquiryPrice\":0}]}]}";

    /**
     * PAGE is registered on the caller's Data, so a test can add stubs first. The method then
     * opens page 6 titled 微页 and waits until the product name renders.
     */
    private FirstActivity open(Data data) {
        data.api("api/services/app/Page/GetPage", PAGE);
        Intent intent = new Intent().putExtra("linkId", 6).putExtra("title", "微页");
        FirstActivity page = Robolectric.buildActivity(FirstActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler);
        Ui.waitFor(() -> Ui.text(list).contains("航模套件"));
        return page;
    }

    @Test
    public void showsModulesAndOpensAProduct() {
        FirstActivity page = open(Backend.fresh());
        RecyclerView list = page.findViewById(R.id.recycler);
        String shown = Ui.text(list);
        // indexOf compares positions in the flattened text, so the title must render before the
        // product. The message shows the whole text if this fails.
        assertTrue(shown, shown.indexOf("春季特惠") < shown.indexOf("航模套件"));
        assertTrue(shown.contains("¥99"));

        View product = list.getChildAt(2);
        product.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(GoodsDetail2Activity.class.getName(), next.getComponent().getClassName());
        // This detail screen takes goodsId as a string, so product 8 must arrive as "8", not as an
        // int.
        assertEquals("8", next.getStringExtra("goodsId"));
    }

    @Test
    public void everyKindOfModuleIsShown() {
        // There is one module of each further kind. The limit-discount module lists product 11, so
        // the page must ask LimitDiscountH5/GetAll for it with ProductIds [11]. It must then show
        // prices 199 and 299 with one decimal, as "¥199.0" and "¥299.0". Waiting for 限时耳机 waits on
        // that second request.
        Backend.fresh()
                .api("api/services/app/Page/GetPage", "{\"modules\":[{\"type\":\"scrollNews\"},"
                        + "{\"type\":\"imageAd\",\"showMethod\":0,\"subModules\":[{\"imageUrl\":\"\",\"imageWidth\":375,\"imageHeight\":150}]},"
                        + "{\"type\":\"imageTextNav\",\"showMethod\":1,\"color\":\"#333333\",\"backgroundColor\":\"#FFFFFF\","
                        + "\"subModules\":[{\"title\":\"航材导航\",\"imageWidth\":10,\"imageHeight\":10}]},"
                        + "{\"type\":\"freeContainer\",\"height\":80,\"backgroundColor\":\"#FFFFFF\",\"subModules\":"
                        + "[{\"type\":\"text\",\"content\":\"新品上架\",\"color\":\"#000000\",\"size\":14}]},"
                        + "{\"type\":\"white\",\"height\":10},"
                        + "{\"type\":\"product\",\"size\":3,\"products\":[{\"id\":9,\"productName\":\"飞行手套\",\"price\":59}]},"
                        + "{\"type\":\"LimitDiscount\",\"size\":1,\"activityId\":4,\"productIds\":[11]}]}")
                .api("api/services/app/LimitDiscountH5/GetAll", "{\"items\":[{\"productId\":11,"
                        + "\"productName\":\"限时耳机\",\"discountPrice\":199,\"sellPrice\":299,\"stock\":3}]}");
        FirstActivity page = Robolectric.buildActivity(FirstActivity.class, new Intent().putExtra("linkId", 6)).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler);
        Ui.waitFor(() -> Ui.text(list).contains("限时耳机"));
        String shown = Ui.text(list);
        assertTrue(shown, shown.contains("航材导航") && shown.contains("新品上架") && shown.contains("飞行手套")
                && shown.contains("¥199.0") && shown.contains("¥299.0"));
        assertTrue(Backend.sent("api/services/app/LimitDiscountH5/GetAll").get(0).contains("\"ProductIds\":[11]"));
    }

    @Test
    public void anImageWithoutAWidthLeavesTheRestOfThePage() {
        // Every image here has zero width, across two imageAd layouts, the nav icon and the cute
        // module. The only check is that the title module after them still renders.
        Backend.fresh().api("api/services/app/Page/GetPage", "{\"modules\":[{\"type\":\"imageAd\",\"showMethod\":1,"
                + "\"subModules\":[{\"imageUrl\":\"\",\"imageWidth\":0,\"imageHeight\":100}]},"
                + "{\"type\":\"imageAd\",\"showMethod\":2,\"subModules\":[{\"imageWidth\":0,\"imageHeight\":100}]},"
                + "{\"type\":\"imageTextNav\",\"showMethod\":1,\"color\":\"#333333\",\"backgroundColor\":\"#FFFFFF\","
                + "\"subModules\":[{\"title\":\"航材导航\",\"imageWidth\":0,\"imageHeight\":10}]},"
                + "{\"type\":\"cute\",\"subModules\":[{\"imageWidth\":0,\"imageHeight\":100}]},"
                + "{\"type\":\"title\",\"title\":\"春季特惠\",\"backgroundColor\":\"\"}]}");
        FirstActivity page = Robolectric.buildActivity(FirstActivity.class, new Intent().putExtra("linkId", 6)).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler);
        Ui.waitFor(() -> Ui.text(list).contains("春季特惠"));
    }

    @Test
    public void aDiscountCardReusedForAStartedSaleDropsThePreSaleLabel() {
        FirstActivity page = open(Backend.fresh());
        // The two items swap beginDate and currentTime. Item 0 begins at 2 with the clock at 1, so
        // its sale has not started; item 1 begins at 1 with the clock at 2. Binding both onto one
        // holder checks that the pre-sale label from item 0 is replaced, not kept.
        GoodsDiscountHorItemAdapter adapter = new GoodsDiscountHorItemAdapter(page,
                JsonUtil.fromJson("{\"buyBtnType\":1}", FirstPageBean.ResultBean.ModulesBean.class),
                JsonUtil.toList("[{\"productName\":\"预售耳机\",\"beginDate\":2,\"currentTime\":1,\"stock\":3},"
                        + "{\"productName\":\"限时耳机\",\"beginDate\":1,\"currentTime\":2,\"stock\":3}]",
                        GoodsHomeDiscount.ItemsBean.class));
        GoodsDiscountHorItemAdapter.ViewHolder card = adapter.onCreateViewHolder(new FrameLayout(page), 700);
        TextView buy = card.itemView.findViewById(R.id.bt_buy);
        adapter.onBindViewHolder(card, 0);
        assertEquals("即将开抢", buy.getText().toString());
        adapter.onBindViewHolder(card, 1);
        assertFalse(buy.getText().toString().contains("即将开抢"));
    }

    @Test
    public void aProductCardReusedByAnotherModuleTakesOnlyThatModulesStyle() {
        FirstActivity page = open(Backend.fresh());
        // One holder is bound to a rounded small style, then a large one, then the target style.
        // It is compared with a holder created fresh for that target on corner radius, left
        // content padding and background type, so nothing from the earlier binds may survive.
        GoodsHomeHorItemAdapter.ViewHolder reused = productCard(page, "\"borderRadiusType\":1,\"sizeType\":1", null);
        productCard(page, "\"borderRadiusType\":0,\"sizeType\":2", reused);
        productCard(page, "\"borderRadiusType\":0,\"sizeType\":1", reused);
        CardView card = reused.itemView.findViewById(R.id.cv_goods);
        CardView fresh = productCard(page, "\"borderRadiusType\":0,\"sizeType\":1", null).itemView.findViewById(R.id.cv_goods);
        assertEquals(fresh.getRadius(), card.getRadius(), 0f);
        assertEquals(fresh.getContentPaddingLeft(), card.getContentPaddingLeft());
        assertEquals(fresh.getBackground().getClass(), card.getBackground().getClass());
    }

    @Test
    public void claimsACouponFromAModule() {
        FirstActivity page = open(Backend.fresh());
        RecyclerView list = page.findViewById(R.id.recycler);
        // The coupon image is the first clickable ImageView inside the second list child, the
        // imageAd module. Tapping it must send coupon id 31 to BuildCoupon and toast success.
        ImageView image = findImage((ViewGroup) list.getChildAt(1));
        image.performClick();
        Ui.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("领取优惠券成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.sent("api/services/app/CouponH5/BuildCoupon").get(0).contains("31"));
    }

    @Test
    public void mallHomeIsHomeChannelTenAndItsHotAreaOpensTheUsedAircraftMarket() {
        // With an empty home channel list, the user's only channel is 10. Its page holds one image
        // module with a hot area linking to native:oldplane.
        Data data = Backend.fresh()
                .api("api/services/app/ChannelHomes/GetChannelHomeList", "[]")
                .api("api/services/app/UserChannel/GetUserChannel", "{\"userChannelList\":[{\"id\":10,\"name\":\"商城\"}]}")
                .api("api/services/app/Page/GetPage", "{\"modules\":[{\"type\":\"imageAd\",\"showMethod\":5,\"subModules\":["
                        + "{\"imageUrl\":\"\",\"imageWidth\":750,\"imageHeight\":300,\"hotAreas\":[{\"startX\":0,\"startY\":0,"
                        + "\"endX\":100,\"endY\":100,\"linkType\":\"\",\"linkUrl\":\"native:oldplane\"}]}]}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment, its view and the hot area all appear late, so each pass of the wait
        // re-checks the whole chain. The hot area is taken as the first clickable TextView in the
        // fragment's view.
        Ui.waitFor(() -> findFirst(main) != null && findFirst(main).getView() != null
                && findClickable((ViewGroup) findFirst(main).getView(), TextView.class) != null);
        findClickable((ViewGroup) findFirst(main).getView(), TextView.class).performClick();
        // Other screens may have started before this tap, so intents are drained until
        // MallOldActivity turns up. If none are left, the loop ends with null and the assertion
        // fails.
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && !next.getComponent().getClassName().equals(MallOldActivity.class.getName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull(next);
    }

    /** A card of a product strip with this style, bound anew or onto a card that another strip used. */
    private static GoodsHomeHorItemAdapter.ViewHolder productCard(FirstActivity page, String style,
                                                                  GoodsHomeHorItemAdapter.ViewHolder card) {
        // The adapter gets a one-product module in the given style. A null card makes a new holder
        // under a throwaway FrameLayout; otherwise the passed holder is bound again, which stands
        // in for a card reused across strips.
        GoodsHomeHorItemAdapter adapter = new GoodsHomeHorItemAdapter(page, JsonUtil.fromJson("{" + style
                + ",\"products\":[{\"id\":8,\"productName\":\"航模套件\",\"price\":99}]}", FirstPageBean.ResultBean.ModulesBean.class));
        GoodsHomeHorItemAdapter.ViewHolder holder = card != null ? card : adapter.onCreateViewHolder(new FrameLayout(page), 701);
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }

    /**
     * Searches one level down: the FirstFragment is looked for among the child fragments of each
     * top-level fragment of the main screen. It returns null while that fragment is not attached.
     */
    private static FirstFragment findFirst(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof FirstFragment) {
                    return (FirstFragment) child;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first in child order, each child is tested before its subtree. The group itself is
     * never tested, and null means no clickable view of that type exists.
     */
    private static <T extends View> T findClickable(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child) && child.hasOnClickListeners()) {
                return type.cast(child);
            }
            if (child instanceof ViewGroup) {
                T found = findClickable((ViewGroup) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The same walk as findClickable, fixed to ImageView.
     */
    private static ImageView findImage(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ImageView && child.hasOnClickListeners()) {
                return (ImageView) child;
            }
            if (child instanceof ViewGroup) {
                ImageView found = findImage((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
