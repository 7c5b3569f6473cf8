/*
 * Checks that MyCircleActivity lists the circles from the bbs/forum/my/created/list reply, asks
 * for that list exactly once, and opens AirCirCirListActivity for a tapped circle with its id in
 * the Id extra.
 */
package com.dalverio.avicer.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.ui.aircir.activity.AirCirCirListActivity;
import com.dalverio.avicer.ui.mine.activity.MyCircleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The circles I created. */
@RunWith(RobolectricTestRunner.class)
public class MyCircleActivityTest {

    @Test
    public void listsMyCirclesAndOpensOne() {
        Me.signIn();
        Backend.fresh().app("bbs/forum/my/created/list", "{\"records\":[{\"id\":\"c9\",\"name\":\"滑翔伞圈\","
                + "\"introduce\":\"周末飞\"}]}");
        MyCircleActivity a = Robolectric.buildActivity(MyCircleActivity.class).setup().get();
        Me.waitShows(a, "滑翔伞圈", "周末飞");
        // A second request on startup would fail this.
        assertTrue(Backend.sent("app/bbs/forum/my/created/list").size() == 1);
        Me.clickRow(a, "滑翔伞圈");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AirCirCirListActivity.class.getName(), next.getComponent().getClassName());
        // The key is Id with a capital I, and it carries the record's string id c9.
        assertEquals("c9", next.getStringExtra("Id"));
    }
}
