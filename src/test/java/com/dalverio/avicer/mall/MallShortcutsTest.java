/*
 * Checks that the main screen's home shortcuts open the mall screens they stand for. The channel
 * list is stubbed with four entries; the last one links by linkType 1 to micro page 46. Rows are
 * located by their label through row(), and each tap is read back as the next started intent
 * through open().
 */
package com.dalverio.avicer.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.activity.MainActivity;
import com.dalverio.avicer.ui.mall.FirstActivity;
import com.dalverio.avicer.ui.mall.activity.AirMaintainActivity;
import com.dalverio.avicer.ui.mall.activity.MallOldActivity;
import com.dalverio.avicer.ui.mall.activity.MallTypeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home shortcuts into the mall: used aircraft, categories, maintenance and a micro page. */
@RunWith(RobolectricTestRunner.class)
public class MallShortcutsTest {

    @Test
    public void mallShortcutsOpenTheirScreens() {
        Backend.fresh()
                .api("api/services/app/ChannelHomes/GetChannelHomeList", "["
                        + "{\"id\":16,\"name\":\"二手飞机\",\"showType\":2},{\"id\":28,\"name\":\"商城分类\",\"showType\":2},"
                        + "{\"id\":55,\"name\":\"预约维护\",\"showType\":2},"
                        + "{\"id\":70,\"name\":\"航材商城\",\"showType\":2,\"linkType\":1,\"linkUrl\":\"46\"}]")
                .api("api/services/app/UserChannel/GetUserChannel", "{\"userChannelList\":[{\"id\":10,\"name\":\"商城\"}]}")
                .api("api/services/app/Page/GetPage", "{\"modules\":[]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        // Rows arrive only after the channel request answers, so the test waits for the last stub
        // entry. Clearing started activities then drops whatever startup launched, so each open()
        // sees just the screen its own tap started.
        Ui.waitFor(() -> row(root, "航材商城") != null);
        shadowOf(main).clearNextStartedActivities();

        assertEquals(MallOldActivity.class.getName(), open(main, root, "二手飞机").getComponent().getClassName());
        assertEquals(MallTypeActivity.class.getName(), open(main, root, "商城分类").getComponent().getClassName());
        assertEquals(AirMaintainActivity.class.getName(), open(main, root, "预约维护").getComponent().getClassName());
        // This is the one entry with a linkType. Its linkUrl string "46" must reach FirstActivity
        // as the int extra linkId 46, with the channel name as the title.
        Intent page = open(main, root, "航材商城");
        assertEquals(FirstActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(46, page.getIntExtra("linkId", 0));
        assertEquals("航材商城", page.getStringExtra("title"));
    }

    /**
     * Taps the row and takes the next started intent; a null intent fails with the row name as the
     * message.
     */
    private static Intent open(MainActivity main, View root, String name) {
        row(root, name).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(name, next);
        return next;
    }

    /** The clickable row holding a text view with this text. */
    private static View row(View view, String text) {
        // The walk is depth-first in child order. A text view with exactly this text climbs its
        // parents, itself included, to the nearest one with a click listener. A match with no
        // clickable ancestor yields nothing, and the search goes on with later siblings, returning
        // null when the whole tree holds none.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    return v;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
