/*
 * Checks a shop's product list and its three sort tabs. The helper `sort` stubs a search response
 * with a product name unique to each sort, taps the tab, waits for that name, and checks the
 * `sorting` field of the newest search request. The order of the calls matters: a second tap on
 * the sales tab flips descending to ascending. Finally, tapping a product opens its detail.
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
import com.dalverio.avicer.ui.goods.acitivity.StoreHomeActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A shop's products, sorted by default, by sales and by price, each sort turning on a second tap. */
@RunWith(RobolectricTestRunner.class)
public class StoreHomeTest {

    @Test
    public void sortsTheShopThreeWaysAndOpensAProduct() {
        // The first response fills the list before any sort is tapped.
        Data data = Backend.fresh().api("api/services/app/Search/SearchProduct",
                "{\"items\":[{\"id\":5,\"productName\":\"航空模型\",\"price\":88.5}]}");
        Intent intent = new Intent().putExtra("tenantId", 8).putExtra("tenantName", "蓝天商店");
        StoreHomeActivity shop = Robolectric.buildActivity(StoreHomeActivity.class, intent).setup().get();
        RecyclerView list = shop.findViewById(R.id.recycler);
        Ui.waitFor(() -> Ui.text(list).contains("航空模型"));
        assertTrue(Ui.text(shop.findViewById(R.id.tv_store_name)).contains("蓝天商店"));
        assertTrue(Ui.text(list).contains("¥88.5"));

        // The sales tab sends `sales desc` then `sales asc`. One tap on price sends `price desc`,
        // and the default tab sends an empty sorting.
        sort(data, shop, R.id.sales_orderby, "sales desc");
        sort(data, shop, R.id.sales_orderby, "sales asc");
        sort(data, shop, R.id.price_orderby, "price desc");
        sort(data, shop, R.id.zonghe_orderby, "");
        // The shop id, passed as the int 8, is sent as the string `"8"`.
        assertTrue(Backend.sent("api/services/app/Search/SearchProduct").get(0).contains("\"tenantId\":\"8\""));

        Ui.waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(GoodsDetail2Activity.class.getName(), next.getComponent().getClassName());
        // Numeric id 5 from the response is passed on as the string `"5"`.
        assertEquals("5", next.getStringExtra("goodsId"));
    }

    /** Taps a sort; the server's answer for it replaces the list. */
    private static void sort(Data data, StoreHomeActivity shop, int tab, String sorting) {
        // The name is unique per sorting, so seeing it proves the list was replaced by this tap's
        // response. An empty sorting still gives a distinct name.
        String name = "按" + sorting + "排序";
        data.api("api/services/app/Search/SearchProduct", "{\"items\":[{\"id\":5,\"productName\":\"" + name + "\",\"price\":1}]}");
        Mall.click(shop.findViewById(tab));
        RecyclerView list = shop.findViewById(R.id.recycler);
        Ui.waitFor(() -> Ui.text(list).contains(name));
        List<String> sent = Backend.sent("api/services/app/Search/SearchProduct");
        assertTrue(sent.get(sent.size() - 1).contains("\"sorting\":\"" + sorting + "\""));
    }
}
