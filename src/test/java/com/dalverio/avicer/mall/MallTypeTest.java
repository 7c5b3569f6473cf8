/*
 * Runs the category screen, whose left column lists top-level categories and whose right column
 * shows the chosen one's subcategories, each with a grid of leaves. The test switches to the
 * second category, taps a leaf, and feeds the started intent into the product list screen. There
 * it checks the search request, the title, the price and the detail intent.
 */
package com.dalverio.avicer.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.mall.activity.GoodsDetailActivity;
import com.dalverio.avicer.ui.mall.activity.MallTypeActivity;
import com.dalverio.avicer.ui.mall.activity.ProductListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Categories: a top-level category shows its subcategories, a leaf opens its product list. */
@RunWith(RobolectricTestRunner.class)
public class MallTypeTest {

    @Test
    public void aCategoryOpensItsProductList() {
        // Two top-level categories carry nested children, while the item with parentId 3 is not
        // top-level and must stay out of the left column. The leaf 滑翔机 carries id 44, the value
        // the product search has to send later.
        Backend.fresh()
                .api("api/services/app/ProductCategory/GetAll", "{\"items\":["
                        + "{\"parentId\":null,\"categoryName\":\"航材\",\"children\":[{\"categoryName\":\"轮胎\",\"children\":[]}]},"
                        + "{\"parentId\":3,\"categoryName\":\"子类\",\"children\":[]},"
                        + "{\"parentId\":null,\"categoryName\":\"航模\",\"children\":[{\"categoryName\":\"固定翼\","
                        + "\"children\":[{\"id\":44,\"categoryName\":\"滑翔机\"}]}]}]}")
                .api("api/services/app/Search/SearchProduct", "{\"items\":[{\"id\":5,\"productName\":\"白鹭滑翔机\",\"price\":300}]}");
        MallTypeActivity types = Robolectric.buildActivity(MallTypeActivity.class).setup().get();
        RecyclerView left = types.findViewById(R.id.rv_left);
        RecyclerView right = types.findViewById(R.id.rv_right);
        // Before any tap, the right column already shows the children of the first top-level
        // category, 航材, so 轮胎 appears.
        Ui.waitFor(() -> Ui.text(right).contains("轮胎"));
        assertFalse(Ui.text(left).contains("子类"));

        left.getChildAt(1).performClick();
        Ui.waitFor(() -> Ui.text(right).contains("滑翔机"));
        // After the tap on 航模, the right column's first section is 固定翼, and the first cell of its
        // grid is the leaf 滑翔机.
        RecyclerView grid = right.getChildAt(0).findViewById(R.id.rv_grid);
        grid.getChildAt(0).performClick();
        Intent next = shadowOf(types).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), next.getComponent().getClassName());

        // The started intent builds the product list directly, so that screen gets exactly the
        // extras the category screen put there. Its search must carry categoryId 44, the top bar
        // must name the leaf, and price 300 must show as "300.00元".
        ProductListActivity products = Robolectric.buildActivity(ProductListActivity.class, next).setup().get();
        RecyclerView list = products.findViewById(R.id.rv_list);
        Ui.waitFor(() -> Ui.text(list).contains("白鹭滑翔机"));
        assertTrue(Ui.text(products.findViewById(R.id.top_bar)).contains("滑翔机"));
        assertTrue(Backend.sent("api/services/app/Search/SearchProduct").get(0).contains("\"categoryId\":44"));
        assertTrue(Ui.text(list).contains("300.00元"));

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(products).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5, detail.getIntExtra("goodsId", 0));
    }
}
