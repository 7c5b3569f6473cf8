/*
 * Robolectric tests for the aircraft library screens. Each test stubs backend responses through
 * Backend.fresh, some by app path and some by api path, then opens either MainActivity's hangar
 * tab or one list screen built with the same kind of extras the hangar sends. The tests drive the
 * brand list, its side index, the banner and the filter chips, then check the started activity and
 * its extras. They read back the plane-list request bodies with awaitSent or lastSent to check
 * which filters the screen sent. CONDITIONS supplies every price, seat, attribute and type chip,
 * and PLANES supplies the single plane row the lists show.
 */
package com.dalverio.avicer.blogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.ui.activity.MainActivity;
import com.dalverio.avicer.ui.air.AirByBrandActivity;
import com.dalverio.avicer.ui.air.AirByTypeActivity;
import com.dalverio.avicer.ui.air.AirConActivity;
import com.dalverio.avicer.ui.air.AirDetailActivity;
import com.dalverio.avicer.ui.air.bean.AirContionAllInfo;
import com.dalverio.avicer.ui.air.fragment.HangarFragment;
import com.dalverio.avicer.ui.air.view.SideIndexBar;
import com.dalverio.avicer.utils.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The aircraft library: brands with their A-Z index, banner and filter chips; filtering; types; one brand. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class HangarTest {

    /**
     * Two price ranges, two seat options (a fixed seat with type 0 and a seat range with type 1),
     * two attributes with codes 1 and 2, and two plane types t1 and t2.
     */
    private static final String CONDITIONS = "{\"planeScreeningPriceList\":[{\"displayText\":\"100万以下\",\"minPrice\":0,\"maxPrice\":100},"
            + "{\"displayText\":\"100-500万\",\"minPrice\":100,\"maxPrice\":500}],"
            + "\"planeScreeningSeatList\":[{\"displayText\":\"2座\",\"type\":0,\"seat\":2},"
            + "{\"displayText\":\"4-6座\",\"type\":1,\"minSeat\":4,\"maxSeat\":6}],"
            + "\"manufacturerAttributeList\":[{\"code\":1,\"name\":\"国产\"},{\"code\":2,\"name\":\"进口\"}],"
            + "\"planeTypeList\":[{\"id\":\"t1\",\"name\":\"固定翼\"},{\"id\":\"t2\",\"name\":\"直升机\"}]}";
    /**
     * A single plane, p1, whose row shows "4人/中航/固定翼" and the price range "260.0-300.0万" built
     * from its two reference prices.
     */
    private static final String PLANES = "{\"list\":[{\"id\":\"p1\",\"name\":\"小鹰500\",\"seat\":4,\"planeBrandName\":\"中航\","
            + "\"planeTypeName\":\"固定翼\",\"minReferencePrice\":260,\"maxReferencePrice\":300,\"inquiryTelephone\":\"4008001234\"}]}";

    /** Two brands for each letter A to Z, in index order. */
    private static String brands() {
        // Builds 52 entries such as {"id":"bA1","name":"A品牌1","section":"A"}, so the list is long
        // enough that the index must scroll it.
        StringBuilder sb = new StringBuilder("[");
        for (char c = 'A'; c <= 'Z'; c++) {
            for (int i = 1; i <= 2; i++) {
                // The length check adds a comma before every entry except the first, since the
                // buffer holds only "[" until then.
                sb.append(sb.length() > 1 ? "," : "").append("{\"id\":\"b").append(c).append(i)
                        .append("\",\"name\":\"").append(c).append("品牌").append(i).append("\",\"section\":\"").append(c).append("\"}");
            }
        }
        return sb.append("]").toString();
    }

    /**
     * Throws if the activity has started nothing since the last read, because
     * getNextStartedActivity then returns null.
     */
    private static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Waits for a request to the path whose body passes the check, and gives that body. */
    private static String awaitSent(String path, java.util.function.Predicate<String> check) {
        Views.await(() -> Backend.sent(path).stream().anyMatch(check));
        // Returns the first matching body, not the latest, so an earlier request that already
        // passes the check wins.
        return Backend.sent(path).stream().filter(check).findFirst().get();
    }

    private static String lastSent(String path) {
        java.util.List<String> all = Backend.sent(path);
        // Throws if nothing was sent to the path yet, as it indexes size() - 1 directly.
        return all.get(all.size() - 1);
    }

    /**
     * Takes a Serializable so the filter beans can be passed as extras.
     */
    private static Intent withExtra(Class<?> screen, String key, java.io.Serializable value) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
    }

    private static void touch(View view, float y, int action) {
        long now = SystemClock.uptimeMillis();
        // The touch lands at the horizontal centre of the view at the given y, and the event is
        // recycled once dispatched.
        MotionEvent e = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void brandsWithTheirIndexBannerAndChipsLeadToTheirScreens() {
        Backend.fresh().app("plane/getcon", CONDITIONS).app("plane/band/list", brands())
                .app("plane/banner/list", "[{\"url\":\"http://127.0.0.1:9/b.jpg\",\"jumpType\":0,\"planeId\":\"p9\"}]")
                .api("api/services/app/UserAttention/HotFollower", "{\"items\":[]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping ll_question switches MainActivity to the hangar tab.
        Views.tap(main.findViewById(R.id.ll_question));
        View hangar = Views.fragment(main.getSupportFragmentManager(), HangarFragment.class).getView();
        Views.await(() -> Views.text(hangar, "A品牌1") != null && Views.text(hangar, "100-500万") != null);

        // The index: touching "C" brings the first C brand to the top of the list.
        SideIndexBar bar = hangar.findViewById(R.id.side_bar);
        // The bar is treated as 28 equal rows; y = 3.5 rows is the middle of the fourth row, the
        // one the test expects to show C.
        float letter = bar.getHeight() / 28f;
        touch(bar, letter * 3.5f, MotionEvent.ACTION_DOWN);
        assertEquals("C", Views.text(hangar.findViewById(R.id.tv_center), "C").getText().toString());
        touch(bar, letter * 3.5f, MotionEvent.ACTION_UP);
        RecyclerView list = hangar.findViewById(R.id.rv_list);
        Views.await(() -> true);
        View top = list.getLayoutManager().findViewByPosition(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        // The row's text ends with a newline, so a single line reads "C品牌1\n".
        assertEquals("C品牌1\n", com.dalverio.avicer.testing.Ui.text(top));

        Views.clickRow(hangar, "C品牌1");
        Intent brand = shadowOf(main).getNextStartedActivity();
        assertEquals(AirByBrandActivity.class.getName(), brand.getComponent().getClassName());
        // The brand's id and name travel under the airTypeId and airTypeName keys.
        assertEquals("bC1", brand.getStringExtra("airTypeId"));
        assertEquals("C品牌1", brand.getStringExtra("airTypeName"));

        // Touching the middle of the first row brings the chip header back into view, as the next
        // wait checks.
        touch(bar, letter * 0.5f, MotionEvent.ACTION_DOWN);
        touch(bar, letter * 0.5f, MotionEvent.ACTION_UP);
        Views.await(() -> Views.text(hangar, "100-500万") != null);
        Views.clickRow(hangar, "100-500万");
        Intent price = shadowOf(main).getNextStartedActivity();
        assertEquals(AirConActivity.class.getName(), price.getComponent().getClassName());
        // A price chip opens the filter screen with type 1 and its bean under data1.
        assertEquals(1, price.getIntExtra("type", 0));
        assertEquals("100-500万", ((AirContionAllInfo.PlaneScreeningPriceListBean) price.getSerializableExtra("data1")).getDisplayText());
        Views.clickRow(hangar, "直升机");
        Intent type = shadowOf(main).getNextStartedActivity();
        assertEquals(AirByTypeActivity.class.getName(), type.getComponent().getClassName());
        // A type chip opens the type screen with its bean under data4.
        assertEquals("t2", ((AirContionAllInfo.PlaneTypeListBean) type.getSerializableExtra("data4")).getId());

        // The banner's first child holds its pages; tapping the first page opens the detail of the
        // stubbed planeId p9.
        ViewGroup pages = (ViewGroup) ((ViewGroup) hangar.findViewById(R.id.banner)).getChildAt(0);
        Views.tap(pages.getChildAt(0));
        Intent banner = shadowOf(main).getNextStartedActivity();
        assertEquals(AirDetailActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals("p9", banner.getStringExtra("planeId"));
    }

    @Test
    public void filtersByPriceSeatsAndAttributesChangeTheListAskedFor() {
        Backend.fresh().app("plane/getcon", CONDITIONS).app("plane/list", PLANES);
        AirContionAllInfo.PlaneScreeningPriceListBean chosen = JsonUtil.fromJson(
                "{\"displayText\":\"100-500万\",\"minPrice\":100,\"maxPrice\":500}", AirContionAllInfo.PlaneScreeningPriceListBean.class);
        AirConActivity screen = Robolectric.buildActivity(AirConActivity.class,
                withExtra(AirConActivity.class, "data1", chosen).putExtra("type", 1)).setup().get();
        View root = screen.getWindow().getDecorView();
        Views.await(() -> Views.text(root, "4人/中航/固定翼") != null);
        // The bean's integer prices are sent as the doubles 100.0 and 500.0.
        assertTrue(lastSent("app/plane/list"), lastSent("app/plane/list").contains("\"maxReferencePrice\":500.0,\"minReferencePrice\":100.0"));
        assertEquals("100-500万\n", com.dalverio.avicer.testing.Ui.text(screen.findViewById(R.id.fl_list)));

        Views.tap(screen.findViewById(R.id.ll_seat));
        Views.await(() -> Views.text(screen.findViewById(R.id.rv_con2), "4-6座") != null);
        Views.clickRow(screen.findViewById(R.id.rv_con2), "4-6座");
        Views.tap(screen.findViewById(R.id.ll_attr));
        Views.await(() -> Views.text(screen.findViewById(R.id.rv_con3), "进口") != null);
        Views.clickRow(screen.findViewById(R.id.rv_con3), "进口");
        String asked = awaitSent("app/plane/list", b -> b.contains("manufactureAttribute"));
        // After both picks the body carries the price, the 4 to 6 seat range from the type-1 seat
        // chip, and attribute code 2 for "进口".
        assertTrue(asked, asked.contains("\"minReferencePrice\":100.0,\"minSeat\":4,\"maxSeat\":6,\"manufactureAttribute\":2}"));
        // Each chosen filter appears as one tag in fl_list, in the order chosen.
        assertEquals("100-500万\n4-6座\n进口\n", com.dalverio.avicer.testing.Ui.text(screen.findViewById(R.id.fl_list)));

        // Dropping the price tag asks again without a price.
        Views.click(screen.findViewById(R.id.fl_list), "100-500万");
        // The first body with no price fields is the one sent after the tag was dropped, and it
        // keeps the seat and attribute filters.
        String withoutPrice = awaitSent("app/plane/list", b -> !b.contains("Price"));
        assertTrue(withoutPrice, withoutPrice.contains("\"minSeat\":4,\"maxSeat\":6,\"manufactureAttribute\":2"));

        // A plane's row opens its detail.
        Views.clickRow(screen.findViewById(R.id.rv_list), "小鹰500");
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(AirDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p1", detail.getStringExtra("planeId"));
    }

    @Test
    public void usedAircraftAreSearchedAsProductsAndAnEmptyListSaysSo() {
        Backend.fresh().app("plane/getcon", CONDITIONS)
                .api("api/services/app/ProductH5/SearchOldPlaneProducts", "{\"items\":[]}");
        AirContionAllInfo.PlaneScreeningSeatListBean seat = JsonUtil.fromJson(
                "{\"displayText\":\"2座\",\"type\":0,\"seat\":2}", AirContionAllInfo.PlaneScreeningSeatListBean.class);
        AirConActivity screen = Robolectric.buildActivity(AirConActivity.class,
                withExtra(AirConActivity.class, "data2", seat).putExtra("type", 2).putExtra("isOld", true)).setup().get();
        // The used-plane search returns an empty list, so the list shows the empty message.
        Views.await(() -> Views.text(screen.findViewById(R.id.rv_list), "暂无该类飞机") != null);
        String asked = lastSent("api/services/app/ProductH5/SearchOldPlaneProducts");
        // The search is paged from skipCount 0 with 20 results, and the fixed-seat chip of type 0
        // sends its single seat value 2.
        assertTrue(asked, asked.contains("\"skipCount\":0,\"maxResultCount\":20,\"planeStatus\":1,\"seat\":2"));
    }

    @Test
    public void aTypeShowsItsSubTypesAndSwitchesToAnotherType() {
        Data d = Backend.fresh().app("plane/type/root/list", "[{\"id\":\"t1\",\"name\":\"固定翼\"},{\"id\":\"t2\",\"name\":\"直升机\"}]")
                .app("plane/type/rootsub/list", "[{\"id\":\"s1\",\"name\":\"单发活塞\"},{\"id\":\"s2\",\"name\":\"双发涡桨\"}]")
                .app("plane/banner/list", "[]").app("plane/list", PLANES);
        AirContionAllInfo.PlaneTypeListBean fixedWing = JsonUtil.fromJson("{\"id\":\"t1\",\"name\":\"固定翼\"}",
                AirContionAllInfo.PlaneTypeListBean.class);
        AirByTypeActivity screen = Robolectric.buildActivity(AirByTypeActivity.class,
                withExtra(AirByTypeActivity.class, "data4", fixedWing)).setup().get();
        View root = screen.getWindow().getDecorView();
        Views.await(() -> Views.text(root, "小鹰500") != null);
        assertTrue(Views.text(screen.findViewById(R.id.top_bar), "固定翼") != null);
        String tabs = com.dalverio.avicer.testing.Ui.text(screen.findViewById(R.id.tb_layout));
        assertTrue(tabs, tabs.contains("单发活塞") && tabs.contains("双发涡桨"));
        // The first sub-type, s1, is the one the first list request uses.
        awaitSent("app/plane/list", b -> b.contains("\"planeTypeId\":\"s1\""));
        // The banner stub is an empty list, and the banner is expected to be hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.banner).getVisibility());

        // The type grid: helicopters have no sub-types, so one list shows all of them.
        d.app("plane/type/rootsub/list", "[]");
        Views.tap(screen.findViewById(R.id.ibRight));
        Views.await(() -> Views.text(screen.findViewById(R.id.rv_con1), "直升机") != null);
        Views.clickRow(screen.findViewById(R.id.rv_con1), "直升机");
        Views.await(() -> Views.text(screen.findViewById(R.id.top_bar), "直升机") != null
                && screen.findViewById(R.id.tb_layout).getVisibility() == View.GONE && Views.text(root, "小鹰500") != null);
        // With no sub-types, the list is asked for by the root type id t2 itself.
        awaitSent("app/plane/list", b -> b.contains("\"planeTypeId\":\"t2\""));
    }

    @Test
    public void aBrandListsItsAircraft() {
        Backend.fresh().app("plane/list", PLANES);
        AirByBrandActivity screen = Robolectric.buildActivity(AirByBrandActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AirByBrandActivity.class)
                        .putExtra("airTypeName", "中航").putExtra("airTypeId", "b7")).setup().get();
        Views.await(() -> Views.text(screen.getWindow().getDecorView(), "260.0-300.0万") != null);
        assertTrue(Views.text(screen.findViewById(R.id.top_bar), "中航") != null);
        // A brand list asks for page 1 with 10 results, filtered by the brand id from the intent.
        assertTrue(lastSent("app/plane/list"), lastSent("app/plane/list").contains("\"limit\":10,\"page\":1,\"planeBrandId\":\"b7\""));
        // The stubbed plane is shown, so the empty message must not appear.
        assertNull(Views.text(screen.getWindow().getDecorView(), "暂无该类飞机"));
    }
}
