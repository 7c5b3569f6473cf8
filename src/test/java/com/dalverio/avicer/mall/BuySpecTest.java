/*
 * Exercises the spec sheet that buy now opens on the goods detail screen, using the product
 * stubbed by GoodsDetailTest.product. That product has spec 31 (黑) with no stock and spec 32 (白)
 * with stock 5 at 320. The @Before opens the screen signed in, taps buy now and waits for the
 * sheet's dialog. The tests then search that dialog's decor view for values and buttons.
 * Confirming either starts order confirmation with the choice in a bundle or refuses with a toast.
 */
package com.dalverio.avicer.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.goods.acitivity.AffirmOrderInfoActivity;
import com.dalverio.avicer.ui.goods.acitivity.GoodsDetail2Activity;
import com.dalverio.avicer.ui.goods.fragment.ProductSelectDialogFragment1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Buy now: a spec in stock and a quantity, handed to order confirmation. */
@RunWith(RobolectricTestRunner.class)
public class BuySpecTest {

    private GoodsDetail2Activity screen;
    /**
     * Decor view of the ProductSelectDialogFragment1 dialog, set once that dialog exists.
     */
    private View sheet;

    @Before
    public void openTheSpecSheet() {
        GoodsDetailTest.product(Backend.fresh());
        Mall.signIn();
        screen = GoodsDetailTest.open();
        screen.findViewById(R.id.tv_buy_now).performClick();
        Ui.waitFor(() -> sheet() != null);
        sheet = sheet();
    }

    @Test
    public void aSpecInStockAndAQuantityGoToOrderConfirmation() {
        assertTrue(Ui.text(sheet).contains("库存：5件") && Ui.text(sheet).contains("¥320.00"));
        TextView black = value("黑");
        // 黑 has stock 0 in the stubbed product, so its value cannot be chosen.
        assertFalse(black.isEnabled());

        // The sheet opens showing the in-stock spec, and this tap leaves no colour chosen, so
        // confirming asks for one. The second tap chooses 白 again.
        value("白").performClick();
        Mall.click(sheet.findViewById(R.id.tv_bottom));
        assertEquals("请选择：颜色", ShadowToast.getTextOfLatestToast());

        value("白").performClick();
        Mall.click(sheet.findViewById(R.id.iv_add));
        Mall.click(sheet.findViewById(R.id.tv_bottom));
        Ui.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AffirmOrderInfoActivity.class.getName(), next.getComponent().getClassName());
        Bundle data = next.getBundleExtra("data");
        // The quantity starts at 1, and one tap on the add icon makes it 2, passed as a string.
        assertEquals("2", data.getString("goods_num"));
        assertTrue(data.getString("spec_bundles").contains("\"id\":32"));
        assertTrue(data.getString("goods_order").contains("飞行员手表"));
    }

    @Test
    public void moreThanTheStockIsRefused() {
        ((EditText) sheet.findViewById(R.id.et_edit)).setText("");
        Mall.click(sheet.findViewById(R.id.tv_bottom));
        // An empty quantity is refused with a prompt to enter one.
        assertEquals("请输入购买数量", ShadowToast.getTextOfLatestToast());
        ((EditText) sheet.findViewById(R.id.et_edit)).setText("6");
        sheet.findViewById(R.id.tv_bottom).performClick();
        // 6 exceeds the chosen spec's stock of 5, so the order is refused and nothing is started.
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * Returns null until the sheet fragment is added and has built its dialog; this is what the
     * setup wait polls for.
     */
    private View sheet() {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProductSelectDialogFragment1 && ((DialogFragment) f).getDialog() != null) {
                return ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }

    private TextView value(String text) {
        TextView found = Mall.find(sheet.findViewById(R.id.scroll_sku_list), text);
        assertTrue(text, found != null);
        return found;
    }
}
