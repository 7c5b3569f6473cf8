/*
 * Runs the publication screen under Robolectric against canned backend replies. The list is filled
 * from two separate endpoints. The cover button must then open the picture selector, and a
 * returned JPEG must lead to a profile update that carries the new background. The cover change is
 * made on the same activity once both list titles are visible, so the steps depend on that order.
 */
package com.dalverio.avicer.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.MyApp;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.mine.mypublish.MyPublishActivity;
import com.dalverio.avicer.utils.SPUtil;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My publications by kind, and the cover picture above them. */
@RunWith(RobolectricTestRunner.class)
public class MyPublishActivityTest {

    @Test
    public void listsMyPublicationsAndChangesTheCover() {
        Me.signIn();
        // Stored before the activity is built, so the value is already in preferences when the
        // screen is created.
        SPUtil.put(MyApp.getContext(), "userIdentity", 1);
        // Three replies: user trends with one item of itemType 31, a live publish list with one
        // broadcast, and an empty profile-for-edit object.
        Backend.fresh()
                .api("api/services/app/UserTrends/GetUserTrends", "{\"items\":[{\"itemId\":4,\"itemType\":31,"
                        + "\"title\":\"航校开学\",\"authorInfo\":{\"name\":\"我\"},\"coverImages\":[]}]}")
                .app("live/my/publish/list", "{\"list\":[{\"title\":\"夜航直播\",\"beginTime\":1700000000000}]}")
                .api("api/services/app/Profile/GetCurrentUserProfileForEdit", "{}");
        MyPublishActivity a = Robolectric.buildActivity(MyPublishActivity.class).setup().get();
        // The two titles come from different endpoints, so both requests must have been answered
        // and shown before the test goes on.
        Ui.waitFor(() -> Me.text(a).contains("航校开学") && Me.text(a).contains("夜航直播"));
        assertTrue(Me.text(a).contains("评测"));

        Me.click(a, R.id.tv_exchange_bg);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorActivity.class.getName(), pick.getComponent().getClassName());
        // Answering the very intent the screen started, with RESULT_OK, runs its result handler as
        // if the user had chosen bg.jpg.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, Me.picked("image/jpeg", 0, Me.file("bg.jpg", "jpeg")));
        Ui.waitFor(() -> !Backend.sent("api/services/app/Profile/UpdatePersonalData").isEmpty());
        String sent = Backend.sent("api/services/app/Profile/UpdatePersonalData").get(0);
        // The body must name backgroundImgUrl and hold a path under /files/, so the local picked
        // file has to become a server path before the update is sent.
        assertTrue(sent, sent.contains("backgroundImgUrl") && sent.contains("/files/"));
    }
}
