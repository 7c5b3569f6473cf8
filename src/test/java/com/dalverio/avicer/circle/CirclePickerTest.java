/*
 * Feeds the picker two recent circles with pinyin initials, opens it for selection, types "WR" and
 * taps the one remaining row. The picker must then finish with RESULT_OK and return the chosen
 * circle under "data". The filter is expected to match the typed letters against the lower-case
 * initials, so only c2 ("wrjq") stays.
 */
package com.dalverio.avicer.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.aircir.activity.AirCirSelectCircleActivity;
import com.dalverio.avicer.ui.aircir.bean.AirCirTypeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The circle picker of the publish screens: recent circles, narrowed by the search text, one picked. */
@RunWith(RobolectricTestRunner.class)
public class CirclePickerTest {

    @Test
    public void searchingNarrowsTheCirclesAndATapReturnsTheCircle() {
        Backend.fresh().app(AppConfig.URL_CIRCLE_RECENT_LIST, "{\"records\":["
                + "{\"id\":\"c1\",\"name\":\"滑翔伞圈\",\"pinyinInitials\":\"hxsq\"},"
                + "{\"id\":\"c2\",\"name\":\"无人机圈\",\"pinyinInitials\":\"wrjq\"}]}");
        // isSelect true makes a tapped row end the screen with a result instead of opening the
        // circle.
        AirCirSelectCircleActivity screen = Robolectric.buildActivity(AirCirSelectCircleActivity.class,
                new Intent().putExtra("type", 2).putExtra("isSelect", true)).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        Ui.waitFor(() -> Ui.text(list).contains("无人机圈"));

        ((EditText) screen.findViewById(R.id.et_content)).setText("WR");
        // The test waits for c1 to disappear rather than for c2 to appear, since c2 was already
        // shown before filtering.
        Ui.waitFor(() -> !Ui.text(list).contains("滑翔伞圈"));
        // After filtering c2 is the only row, so it sits at position 0.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        ShadowActivity shadow = shadowOf(screen);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("c2", ((AirCirTypeInfo) shadow.getResultIntent().getSerializableExtra("data")).getId());
    }
}
