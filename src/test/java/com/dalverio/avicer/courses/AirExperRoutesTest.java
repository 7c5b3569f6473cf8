/*
 * Checks the trip-route list on the booking home against one route answered through Backend. It
 * checks the card text built from that route, then a place search that must send exactly one more
 * route request. Last, a tap on the route must open the route detail carrying the route id.
 */
package com.dalverio.avicer.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.airexperience.AirExperienceDetailActivity;
import com.dalverio.avicer.ui.airexperience.AirExperienceHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Trip routes on the booking home, searched by place. */
@RunWith(RobolectricTestRunner.class)
public class AirExperRoutesTest {

    /**
     * This is the request path as Backend.sent records it, while the answer is registered through
     * app() under "trip/rout/line".
     */
    private static final String ROUTES = "app/trip/rout/line";

    @Test
    public void routesAreListedSearchedAndOpened() {
        Backend.fresh().app("trip/rout/line", "{\"list\":[{\"id\":\"9\",\"departurePlace\":\"成都\",\"destinationPlace\":\"九寨沟\","
                + "\"planeName\":\"运-12\",\"seatNums\":6,\"price\":1500,\"discountPrice\":980}]}");
        AirExperienceHomeActivity home = Screen.start(AirExperienceHomeActivity.class);
        Screen.waitText(home, "九寨沟");
        String shown = Screen.text(home);
        // Integer JSON prices show as doubles: discountPrice 980 becomes "980.0/座 起" and price
        // 1500 becomes "原价：1500.0元/座".
        assertTrue(shown, shown.contains("运-12 |  座位6") && shown.contains("980.0/座 起") && shown.contains("原价：1500.0元/座"));

        // The route requests are counted first, so the wait below passes only once the search
        // action has sent one more.
        int before = Backend.sent(ROUTES).size();
        EditText search = home.findViewById(R.id.et_search);
        search.setText("九寨");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Ui.waitFor(() -> Backend.sent(ROUTES).size() == before + 1);

        Screen.click(home, "九寨沟");
        Intent detail = Screen.next();
        assertEquals(AirExperienceDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The route id "9" travels under the extra key "Id", with a capital I.
        assertEquals("9", detail.getStringExtra("Id"));
    }
}
