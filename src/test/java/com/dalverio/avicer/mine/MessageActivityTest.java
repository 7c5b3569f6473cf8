/*
 * Drives the system notification screens and checks which requests they send and which screen each
 * row starts. Before every test, setUp gives Backend a three-item list (a system notice, an audit
 * notice and a feedback reply) and a routes.json entry tying DeleteNotification to the
 * GetUserNotifications list with action "clear". Each test builds its activity with setup(), waits
 * for text and taps. It then takes the next started Intent from the activity's shadow and, where
 * needed, builds the target activity from that Intent to check what it shows.
 */
package com.dalverio.avicer.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.UserNotifications;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.mine.sysmessage.MessageActivity;
import com.dalverio.avicer.ui.mine.sysmessage.MessageAuditActivity;
import com.dalverio.avicer.ui.mine.sysmessage.MessageDetailActivity;
import com.dalverio.avicer.ui.news.NewsDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** System notifications: read one, read all, delete; audit notices and their detail. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    /**
     * Prefix shared by every notification endpoint. The api and sent calls use it as it stands,
     * while the routes.json keys put avic-prod/avic-aviation/ in front of it.
     */
    private static final String N = "api/services/app/Notification/";
    /**
     * One notice for each entityTypeName. n1 is a system notice with a title and content, n2 is
     * flightInfoAudit with info type 1 and id 61, and n3 is feedback with a reply. The audit test
     * expects id 61 to come back as the commonId extra.
     */
    private static final String LIST = "{\"items\":["
            + "{\"id\":\"n1\",\"creationTime\":1600000000,\"entityTypeName\":\"system\","
            + "\"data\":{\"title\":\"维护通知\",\"content\":\"今晚停机维护\"}},"
            + "{\"id\":\"n2\",\"creationTime\":1600000000,\"entityTypeName\":\"flightInfoAudit\","
            + "\"data\":{\"title\":\"你的文章已通过审核\",\"info\":{\"type\":1,\"id\":61,\"content\":\"首飞记\"}}},"
            + "{\"id\":\"n3\",\"creationTime\":1600000000,\"entityTypeName\":\"feedback\","
            + "\"data\":{\"content\":\"希望加夜间模式\",\"replyContent\":\"已排期\",\"replyDateTime\":\"2020-09-13\"}}]}";

    @Before
    public void setUp() {
        Me.signIn();
        Backend.fresh().api(N + "GetUserNotifications", LIST)
                .file("routes.json", "{\"" + "avic-prod/avic-aviation/" + N + "DeleteNotification\":{\"list\":\""
                        + "avic-prod/avic-aviation/" + N + "GetUserNotifications\",\"action\":\"clear\"}}");
    }

    @Test
    public void readingANoticeMarksItAndOpensIt() {
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        Me.waitShows(a, "今晚停机维护", "审核通知", "你的文章已通过审核");
        Me.clickRow(a, "今晚停机维护");
        // peek leaves the Intent queued, so getNextStartedActivity below can still take it.
        Ui.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The read request must name the tapped notice, n1, before the detail screen opens.
        assertTrue(Backend.sent(N + "SetNotificationAsRead").get(0).contains("n1"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), next.getComponent().getClassName());

        // The detail screen is built only from the captured Intent, so finding title and content
        // here shows that Intent carried them.
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, next).setup().get();
        assertTrue(Me.text(detail).contains("维护通知") && Me.text(detail).contains("今晚停机维护"));
    }

    @Test
    public void readAllAndDeleteAll() {
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        Me.waitShows(a, "今晚停机维护");
        Me.click(a, R.id.tv_clearAll);
        // Confirming in the dialog is what is expected to send SetAllNotificationsAsRead; the
        // condition holds once Backend has recorded at least one such request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Ui.waitFor(() -> !Backend.sent(N + "SetAllNotificationsAsRead").isEmpty());

        // With the "clear" route from setUp, the list is expected to end up empty after tv_clear,
        // shown as 暂无消息.
        Me.click(a, R.id.tv_clear);
        Me.waitShows(a, "暂无消息");
    }

    @Test
    public void auditNoticesOpenWhatTheyTellOf() {
        MessageAuditActivity a = Robolectric.buildActivity(MessageAuditActivity.class).setup().get();
        // The audit row joins the title with the info content in quotes on one line.
        Me.waitShows(a, "你的文章已通过审核“首飞记”");
        Me.clickRow(a, "你的文章已通过审核“首飞记”");
        Ui.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent article = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        // The id 61 from info arrives as a long extra, so it is read with getLongExtra; an Android
        // Bundle gives the default for an extra of another type.
        assertEquals(61L, article.getLongExtra("commonId", 0));

        // The feedback notice n3 also opens MessageDetailActivity, which must show both the
        // question and its reply.
        Me.clickRow(a, "希望加夜间模式");
        Ui.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        MessageDetailActivity reply = Robolectric.buildActivity(MessageDetailActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        // The first argument is the failure message, so a failure prints the detail screen's whole
        // text.
        assertTrue(Me.text(reply), Me.text(reply).contains("已排期") && Me.text(reply).contains("希望加夜间模式"));
    }

    @Test
    public void comingBackAfterTheSecondBlockShowsEachNoticeOnce() {
        StringBuilder items = new StringBuilder();
        // Builds 150 system notices, m1 to m150. The list then fills in two blocks: 100 at first,
        // and 50 more after scrolling to the end.
        for (int i = 1; i <= 150; i++) {
            items.append(i > 1 ? "," : "").append("{\"id\":\"m").append(i).append("\",\"creationTime\":1600000000,")
                    .append("\"entityTypeName\":\"system\",\"data\":{\"content\":\"通知").append(i).append("\"}}");
        }
        Backend.fresh().api(N + "GetUserNotifications", "{\"items\":[" + items + "]}");
        ActivityController<MessageActivity> screen = Robolectric.buildActivity(MessageActivity.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.rv_message);
        BaseQuickAdapter<?, ?> notices = (BaseQuickAdapter<?, ?>) list.getAdapter();
        Ui.waitFor(() -> notices.getData().size() == 100);
        // Scrolling to the last row is what asks for the second block.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Ui.waitFor(() -> notices.getData().size() == 150);

        // After pause and resume, the adapter must hold exactly the first 100 again. The condition
        // waits for the count to leave 150, and the assert rules out keeping the old 150 or
        // appending a new block to them.
        screen.pause().resume();
        Ui.waitFor(() -> notices.getData().size() != 150);
        assertEquals(100, notices.getData().size());
    }
}
