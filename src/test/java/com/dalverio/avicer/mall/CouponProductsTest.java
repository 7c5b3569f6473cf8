/*
 * Tests the list of products a coupon applies to, built from a couId and title extra and filled
 * from the stubbed SearchProduct endpoint. The first test checks that the request names the coupon
 * and that a row opens the product detail. The second drives paging through a failed load-more,
 * its retry, and a refresh that fails. Failures are switched on by registering a .fail response
 * and off by deleting its file under the data directory.
 */
package com.dalverio.avicer.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.goods.acitivity.GoodsDetail2Activity;
import com.dalverio.avicer.ui.mall.activity.CouponListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The products a coupon can be used on, as the coupon's "use" button opens them. */
@RunWith(RobolectricTestRunner.class)
public class CouponProductsTest {

    private static final String SEARCH = "api/services/app/CouponH5/SearchProduct";

    @Test
    public void listsTheCouponsProductsAndOpensOne() {
        Backend.fresh().api("api/services/app/CouponH5/SearchProduct",
                "[{\"productId\":61,\"productName\":\"飞行夹克\",\"marketPrice\":399.5}]");
        Intent intent = new Intent().putExtra("couId", "c-3").putExtra("title", "满100减10");
        CouponListActivity screen = Robolectric.buildActivity(CouponListActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        Ui.waitFor(() -> Ui.text(list).contains("飞行夹克"));
        assertTrue(Ui.text(list).contains("¥399.5"));
        assertTrue(Ui.text(screen.findViewById(R.id.top_bar)).contains("满100减10"));
        // Backend.sent lists the request bodies sent to a path; the coupon's couId goes out as id.
        assertTrue(Backend.sent("api/services/app/CouponH5/SearchProduct").get(0).contains("\"id\":\"c-3\""));

        list.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsDetail2Activity.class.getName(), next.getComponent().getClassName());
        // Unlike the maintenance list, this screen passes goodsId as a string.
        assertEquals("61", next.getStringExtra("goodsId"));
    }

    @Test
    public void aFailedPageCanBeAskedForAgainAndAFailedRefreshEnds() {
        // 25 products is more than the first page shows, so scrolling to the end asks for another
        // page.
        StringBuilder items = new StringBuilder();
        for (int i = 1; i <= 25; i++) {
            items.append(i > 1 ? "," : "").append("{\"productId\":").append(i).append(",\"productName\":\"商品").append(i).append("\"}");
        }
        Data data = Backend.fresh().api(SEARCH, "[" + items + "]");
        CouponListActivity screen = Robolectric.buildActivity(CouponListActivity.class,
                new Intent().putExtra("couId", "c-3")).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        Ui.waitFor(() -> Ui.text(list).contains("商品1"));
        File fail = new File(data.dir, "avic-prod/avic-aviation/" + SEARCH + ".fail.json");
        data.api(SEARCH + ".fail", "{}");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Ui.waitFor(() -> Ui.text(list).contains("加载失败，点击重试"));
        // delete() returning true proves the .fail file existed. Removing it lets the retried page
        // load, which is when 商品21 appears.
        assertTrue(fail.delete());
        Mall.click(Mall.find(list, "加载失败，点击重试"));
        Ui.waitFor(() -> Ui.text(list).contains("商品21"));

        data.api(SEARCH + ".fail", "{}");
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        // autoRefresh returns true when it starts a refresh. Waiting until it succeeds again shows
        // that the failed refresh has finished.
        assertTrue(refresh.autoRefresh());
        Ui.waitFor(refresh::autoRefresh);
    }
}
