/*
 * Drives the settings screen through its rows in one test. The cache row must open a confirmation
 * dialog and end in a toast and a 0.00M size. The about and privacy rows open WebActivity with
 * page URLs, and the address row opens MyAddressActivity. The share row must show a dialog other
 * than the cache one. The invitation reply is written before the activity is built, so the share
 * row has data to use.
 */
package com.dalverio.avicer.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.activity.SettingActivity;
import com.dalverio.avicer.ui.mine.activity.MyAddressActivity;
import com.dalverio.avicer.webview.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings: clear the cache, about and privacy pages, the invite share, addresses. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void eachRowDoesItsJob() {
        Me.signIn();
        // The invitation reply is written before setup(); Backend.fresh() also gives this test a
        // new, empty data folder first.
        Backend.fresh().api("api/services/app/Invitation/GetInvitationUrl", "{\"title\":\"来飞吧\","
                + "\"desc\":\"注册领好礼\",\"link\":\"http://127.0.0.1/invite/5\"}");
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();

        Me.click(a, R.id.ll_setting);
        assertTrue(Ui.text(Me.dialog()).contains("你确定要清除缓存内容？"));
        // bt_right is the dialog's confirming button; the toast and the 0.00M size shown on the
        // screen both follow from this one click.
        Me.dialog().findViewById(R.id.bt_right).performClick();
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Me.text(a).contains("0.00M"));

        Me.click(a, R.id.ll_about);
        // getNextStartedActivity takes the intent off the queue, so each later row is checked
        // against its own start and not an earlier one.
        Intent about = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), about.getComponent().getClassName());
        assertTrue(about.getStringExtra("url").endsWith("about.html"));
        Me.click(a, R.id.ll_prolice);
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("url").endsWith("navPrivacy.html"));
        Me.click(a, R.id.ll_address);
        assertEquals(MyAddressActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        Me.click(a, R.id.ll_share);
        // The share dialog is recognised by waiting until the newest showing dialog no longer
        // carries the clear-cache text, so the earlier dialog cannot satisfy the check.
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !Ui.text(Me.dialog()).contains("清除缓存"));
    }
}
