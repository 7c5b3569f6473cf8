/*
 * Robolectric tests of MyLiveActivity, which lists the user's live applications under status tabs.
 * open() answers the my-list call with the given items and builds the screen with no extras, and
 * the same answer serves every tab. tab() selects a title, finds the LiveApplyFragment whose
 * "type" argument matches the status and waits for its list to show the text. tap() then clicks a
 * child view inside the first row that contains a text. The dialogs that follow are answered
 * through their right button.
 */
package com.dalverio.avicer.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.airno.publish.PublishLiveActivity;
import com.dalverio.avicer.ui.live.LiveApplyFragment;
import com.dalverio.avicer.ui.live.MyLiveActivity;
import com.dalverio.avicer.ui.live.PushActivity;
import com.dalverio.avicer.ui.view.dialog.ApplyIngDialog;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My live applications by state: cancel, see why one failed and reapply, start one when it is due. */
@RunWith(RobolectricTestRunner.class)
public class MyLiveActivityTest {

    /**
     * Set by open(), which every test calls first.
     */
    private MyLiveActivity screen;

    /** Opens the screen as the publish menu does (no extras) on these applications. */
    private void open(String items) {
        Backend.fresh().app(AppConfig.URL_LIVE_MY_LIST, "{\"list\":[" + items + "]}");
        screen = Robolectric.buildActivity(MyLiveActivity.class).setup().get();
    }

    /**
     * Builds one application JSON with duration fixed at 60 and beginTime as a millisecond string;
     * more is appended raw, so a non-empty value must start with a comma.
     */
    private static String item(String id, String title, int status, long beginTime, String more) {
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"status\":" + status + ",\"duration\":60,"
                + "\"beginTime\":\"" + beginTime + "\"" + more + "}";
    }

    /** Shows the tab and returns its list once it shows the text. */
    private RecyclerView tab(String title, int status, String shows) {
        View titles = screen.findViewById(R.id.tb_layout);
        Room.click(titles, title);
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Fragments are matched by their "type" argument, not by tab position.
            if (f instanceof LiveApplyFragment && f.getArguments().getInt("type") == status) {
                RecyclerView list = f.getView().findViewById(R.id.rv_list);
                Ui.waitFor(() -> Ui.text(list).contains(shows));
                return list;
            }
        }
        throw new AssertionError("no tab for " + status);
    }

    /**
     * Clicks the given child view inside the first attached row whose text contains rowText.
     */
    private static void tap(RecyclerView list, String rowText, int child) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Ui.text(list.getChildAt(i)).contains(rowText)) {
                list.getChildAt(i).findViewById(child).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + rowText + " in\n" + Ui.text(list));
    }

    @Test
    public void asksEachStateAndCancelsAnApplicationUnderReview() {
        // The application begins two hours from now.
        long later = new Date().getTime() + 2 * 3600 * 1000L;
        open(item("11", "Morning flight", 0, later, ""));
        RecyclerView review = tab("审核中", 0, "Morning flight");
        assertTrue(Ui.text(review).contains("审核中"));
        // Four list requests, one per status 0, 1, 2 and 4, each for page 1 with limit "10".
        Ui.waitFor(() -> Backend.sent("app/live/my/list").size() == 4);
        for (int status : new int[]{0, 1, 2, 4}) {
            assertTrue(Backend.sent("app/live/my/list").contains("{\"limit\":\"10\",\"page\":1,\"status\":" + status + "}"));
        }

        // On a row under review the start action only opens ApplyIngDialog, which its right button
        // closes.
        tap(review, "Morning flight", R.id.tv_start_live);
        Room.last(ApplyIngDialog.class).findViewById(R.id.bt_right).performClick();

        tap(review, "Morning flight", R.id.tv_cancel);
        // The cancel dialog repeats the title and the 60-minute duration; confirming sends the id
        // and removes the row.
        Room.saying("Morning flight\n直播时长：60分钟").findViewById(R.id.bt_right).performClick();
        Ui.waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("{\"id\":\"11\"}", Backend.sent("app/live/cancel").get(0));
        assertTrue(!Ui.text(review).contains("Morning flight"));
    }

    @Test
    public void showsWhyOneFailedAndReapplies() {
        // Status 2 with a fail reason, which the start action shows in a dialog titled 失败原因.
        open(item("13", "Evening flight", 2, new Date().getTime(), ",\"auditFailReason\":\"封面不清晰\""));
        RecyclerView failed = tab("审核失败", 2, "Evening flight");
        assertTrue(Ui.text(failed).contains("审核失败"));

        tap(failed, "Evening flight", R.id.tv_start_live);
        Dialog reason = Room.saying("封面不清晰");
        assertEquals("失败原因", ((TextView) reason.findViewById(R.id.tv_title)).getText().toString());
        reason.findViewById(R.id.bt_right).performClick();

        // On a failed row the cancel-position view opens PublishLiveActivity to apply again.
        tap(failed, "Evening flight", R.id.tv_cancel);
        Intent apply = shadowOf(screen).getNextStartedActivity();
        assertEquals(PublishLiveActivity.class.getName(), apply.getComponent().getClassName());
    }

    @Test
    public void startsAnApprovedLiveOnlyWhenDue() {
        long now = new Date().getTime();
        // Two approved lives, one ten minutes ahead and one two hours ahead; only the first is
        // treated as due.
        open(item("12", "Soon", 1, now + 10 * 60 * 1000L, "") + "," + item("14", "Later", 1, now + 2 * 3600 * 1000L, ""));
        RecyclerView approved = tab("审核成功", 1, "Later");

        tap(approved, "Later", R.id.tv_start_live);
        // For the later one the dialog is titled 审核通过, and confirming starts nothing.
        Dialog early = Room.last(Dialog.class);
        assertEquals("审核通过", ((TextView) early.findViewById(R.id.tv_title)).getText().toString());
        early.findViewById(R.id.bt_right).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Camera and audio permissions are granted before the due start, so it is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        tap(approved, "Soon", R.id.tv_start_live);
        Dialog due = Room.last(Dialog.class);
        assertEquals("确定开启本场直播?", ((TextView) due.findViewById(R.id.tv_title)).getText().toString());
        due.findViewById(R.id.bt_right).performClick();
        // Peeking leaves the intent queued for the get that follows.
        Ui.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent push = shadowOf(screen).getNextStartedActivity();
        assertEquals(PushActivity.class.getName(), push.getComponent().getClassName());
        // PushActivity receives the application id as the "id" extra.
        assertEquals("12", push.getStringExtra("id"));
    }
}
