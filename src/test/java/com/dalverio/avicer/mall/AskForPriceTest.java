/*
 * Checks the goods detail screen for products priced on enquiry. The product, picture and detail
 * endpoints are stubbed before the activity is built from a goodsId extra. The stubbed product's
 * planeType picks the layout. With 2 the screen shows a plain product: price, promotion word, HTML
 * detail in a WebView and a call button. With 0 it also fetches plane info, banners and flight
 * archives by planeId and shows them in tabs. Waits cover the asynchronous loads before each
 * assertion.
 */
package com.dalverio.avicer.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.mall.activity.GoodsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A product sold on enquiry: its price and pictures, its detail text, a call to its enquiry number. */
@RunWith(RobolectricTestRunner.class)
public class AskForPriceTest {

    @Test
    public void showsTheProductAndCallsItsEnquiryNumber() {
        Backend.fresh()
                .api("api/services/app/ProductH5/Get", "{\"productInfo\":{\"productName\":\"航空头盔\",\"promotionWord\":\"询价\","
                        + "\"inquiryTelephone\":\"010-8888\",\"planeType\":2,\"specs\":[{\"id\":1,\"sellPrice\":25000}]}}")
                .api("api/services/app/ProductH5/GetPictures", "[\"http://127.0.0.1/a.png\"]")
                .api("api/services/app/ProductH5/GetDetail", "\"<p>碳纤维外壳</p>\"");
        GoodsDetailActivity screen = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("goodsId", 77)).setup().get();
        Ui.waitFor(() -> Ui.text(screen.findViewById(R.id.ll_content)).contains("航空头盔"));
        String shown = Ui.text(screen.findViewById(R.id.ll_content));
        // sellPrice 25000 is shown in units of ten thousand with two decimals: 25000 / 10000 =
        // 2.50, so 2.50万元.
        assertTrue(shown, shown.contains("2.50万元") && shown.contains("询价"));
        // The WebView may be absent until the detail arrives, so the wait checks that it exists
        // before asking its shadow for the last loadDataWithBaseURL call.
        Ui.waitFor(() -> screen.findViewById(R.id.webView) != null
                && shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("碳纤维外壳"));

        screen.findViewById(R.id.tv_call).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(Ui.text(call.getWindow().getDecorView()).contains("010-8888"));
        call.findViewById(R.id.bt_right).performClick();
        // The dial intent is read from the application's shadow, not the activity's. It carries
        // the enquiry number as a tel: URI, and ACTION_DIAL only opens the dialer without placing
        // the call.
        Intent dial = shadowOf(screen.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-8888", dial.getDataString());
    }

    @Test
    public void anAircraftShowsItsReferencePriceAndTabs() {
        Backend.fresh()
                .api("api/services/app/ProductH5/Get", "{\"productInfo\":{\"productName\":\"x\",\"planeType\":0,"
                        + "\"planeId\":\"p9\",\"planeStatus\":1,\"inquiryTelephone\":\"400-1\"}}")
                .app(AppConfig.URL_PLANE_INFO, "{\"id\":\"p9\",\"name\":\"运-12\",\"description\":\"多用途\","
                        + "\"minReferencePrice\":100,\"maxReferencePrice\":200}")
                .app(AppConfig.URL_PLANE_BANNER_LIST, "[]")
                .api("api/services/app/FlightArchives/GetFlightArchive", "[{\"airWorthy\":\"适航\",\"price\":\"80万\"}]");
        GoodsDetailActivity screen = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("goodsId", 78)).setup().get();
        Ui.waitFor(() -> Ui.text(screen.findViewById(R.id.ll_content)).contains("运-12"));
        // minReferencePrice 100 and maxReferencePrice 200 become a range with one decimal each:
        // 100.0-200.0万.
        assertTrue(Ui.text(screen.findViewById(R.id.ll_content)).contains("100.0-200.0万"));
        String tabs = Ui.text(screen.findViewById(R.id.tb_layout));
        assertTrue(tabs, tabs.contains("机型介绍") && tabs.contains("机型参数") && tabs.contains("飞行档案"));
        Ui.waitFor(() -> Ui.text(screen.findViewById(R.id.viewPager)).contains("适航"));
        // The asserted text puts the 售价 label and the archive's value 80万 on consecutive lines.
        assertTrue(Ui.text(screen.findViewById(R.id.viewPager)).contains("售价\n80万"));
    }
}
