/*
 * Shows my videos in TabDynamicVideoFragment, pins one through the long-press menu and deletes the
 * other. The reply is rewritten between steps so that the reload after pinning lists video 21
 * first. The test waits for that order before deleting. Requests sent to UserTrendTop and Delete
 * are read back to check which ids were acted on.
 */
package com.dalverio.avicer.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.mine.fragment.TabDynamicVideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My short videos: a long press offers pin and delete. */
@RunWith(RobolectricTestRunner.class)
public class TabDynamicVideoFragmentTest {

    private static final String TRENDS = "api/services/app/UserTrends/";

    @Test
    public void pinsAndDeletesMyVideos() {
        Me.signIn();
        // Both items differ only in id, itemId and pageViews, so 88 and 99 tell the two tiles
        // apart in the grid.
        String v21 = "{\"id\":21,\"itemId\":4,\"itemType\":6,\"pageViews\":88,\"auditStatus\":1,\"coverImages\":[\"a.jpg\"]}";
        String v22 = "{\"id\":22,\"itemId\":5,\"itemType\":6,\"pageViews\":99,\"auditStatus\":1,\"coverImages\":[\"b.jpg\"]}";
        // The first load puts 22 before 21, so 99 is the first tile and 88 the second.
        Data data = Backend.fresh().api(TRENDS + "GetUserTrends", "{\"items\":[" + v22 + "," + v21 + "]}");
        Host host = Host.show(TabDynamicVideoFragment.newInstance(6, Me.ID));
        Ui.waitFor(() -> Me.text(host).contains("99"));
        RecyclerView grid = host.findViewById(R.id.rv_collect);

        // Rewritten before the pin so the reload that follows it lists 21 first, as a pinned video
        // would be.
        data.api(TRENDS + "GetUserTrends", "{\"items\":[" + v21 + "," + v22 + "]}");
        // Child 1 is video 21 at this point, so the pin request must carry id 21 with isTop true.
        grid.getChildAt(1).performLongClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.tv_toTop).performClick();
        // the pin reloads the list: wait until the pinned video shows first, so that reload cannot land after the delete
        Ui.waitFor(() -> Ui.text(grid.getChildAt(0)).contains("88"));
        String pin = Backend.sent(TRENDS + "UserTrendTop").get(0);
        assertTrue(pin, pin.contains("\"isTop\":true") && pin.contains("\"id\":21"));

        // After the reload child 1 is video 22; tv_delete opens a confirmation whose bt_right
        // sends the delete for id 22.
        grid.getChildAt(1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_right).performClick();
        Ui.waitFor(() -> !Me.text(host).contains("99"));
        assertTrue(Backend.sent(TRENDS + "Delete").get(0).contains("\"id\":22"));
        // The latest dialog is now the delete confirmation, which must be gone once the delete is
        // done.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
