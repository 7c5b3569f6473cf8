/*
 * Calls PageHandler.startDetail from a WebActivity with the Issue and CirCle link types and checks
 * which activity each starts and that the id travels under "Id". Backend.fresh() is called with no
 * responses added.
 */
package com.dalverio.avicer.circle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.ui.aircir.activity.AirCirCirListActivity;
import com.dalverio.avicer.ui.aircir.activity.AirQuestionDetailActivity;
import com.dalverio.avicer.utils.PageHandler;
import com.dalverio.avicer.webview.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Links of other screens (banners, pushes, search) that open a question or a circle by their type. */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {

    @Test
    public void questionAndCircleLinksOpenTheirPages() {
        Backend.fresh();
        WebActivity from = Robolectric.buildActivity(WebActivity.class).setup().get();
        // An Issue link opens the question detail screen with the id "12".
        PageHandler.startDetail(from, PageHandler.Issue, "12");
        Intent question = shadowOf(from).getNextStartedActivity();
        assertEquals(AirQuestionDetailActivity.class.getName(), question.getComponent().getClassName());
        assertEquals("12", question.getStringExtra("Id"));

        PageHandler.startDetail(from, PageHandler.CirCle, "c1");
        // getNextStartedActivity takes intents off Robolectric's queue in order, so this returns
        // the circle link's intent, not the question's.
        Intent circle = shadowOf(from).getNextStartedActivity();
        assertEquals(AirCirCirListActivity.class.getName(), circle.getComponent().getClassName());
        assertEquals("c1", circle.getStringExtra("Id"));
    }
}
