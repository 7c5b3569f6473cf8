/*
 * Checks the purchased courses and research reports lists built from the GetMyCourses and
 * GetMyResearchReport replies. Each test hands its own reply to Backend, builds the activity,
 * waits for text and follows the Intent of a tapped row. One test makes the next page of courses
 * fail by writing a .fail.json file through Data, then deletes it and retries.
 */
package com.dalverio.avicer.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.course.CourseDetailActivity;
import com.dalverio.avicer.ui.mine.activity.MyBuyCourseActivity;
import com.dalverio.avicer.ui.mine.activity.MyResearchListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/** What I bought: courses and research reports, each opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class MyBuyCourseActivityTest {

    @Before
    public void setUp() {
        Me.signIn();
    }

    @Test
    public void listsMyCoursesAndOpensOne() {
        Backend.fresh().api("api/services/app/Course/GetMyCourses", "{\"items\":["
                + "{\"id\":7,\"name\":\"私照理论\",\"type\":2,\"payType\":1,\"price\":99.0},"
                + "{\"id\":8,\"name\":\"航图入门\",\"type\":1,\"payType\":0}]}");
        MyBuyCourseActivity a = Robolectric.buildActivity(MyBuyCourseActivity.class).setup().get();
        // Course 7 has payType 1, so it shows its price as ¥99.0, and type 2 shows 视频. Course 8
        // has payType 0, so it shows 免费, and type 1 shows 图文.
        Me.waitShows(a, "私照理论", "¥99.0", "视频", "航图入门", "免费", "图文");
        Me.clickRow(a, "私照理论");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        // Here commonId is read as an int, unlike the long commonId in the news and notice tests.
        assertEquals(7, next.getIntExtra("commonId", 0));
    }

    @Test
    public void aFailedNextPageOfCoursesCanBeRetried() {
        StringBuilder items = new StringBuilder();
        // Twelve courses, named 课程1 to 课程12.
        for (int i = 1; i <= 12; i++) {
            items.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"name\":\"课程").append(i)
                    .append("\",\"type\":1,\"payType\":0}");
        }
        Data data = Backend.fresh().api("api/services/app/Course/GetMyCourses", "{\"items\":[" + items + "]}");
        MyBuyCourseActivity a = Robolectric.buildActivity(MyBuyCourseActivity.class).setup().get();
        Me.waitShows(a, "课程1");
        // Points at the same relative path that data.file writes below, under data.dir.
        File fail = new File(data.dir, "avic-prod/avic-aviation/api/services/app/Course/GetMyCourses.fail.json");
        data.file("avic-prod/avic-aviation/api/services/app/Course/GetMyCourses.fail.json", "{\"message\":\"网络错误\"}");
        RecyclerView list = a.findViewById(R.id.rv_course);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // While the .fail.json file exists, the next-page request fails and the footer offers
        // 加载失败，点击重试.
        Me.waitShows(a, "加载失败，点击重试");
        // delete returns true only if the file existed, so this also checks that the path built
        // above matches the one data.file wrote.
        assertTrue(fail.delete());
        Me.clickText(a, "加载失败，点击重试");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Me.waitShows(a, "课程11");
        String sent = String.join(" ", Backend.sent("api/services/app/Course/GetMyCourses"));
        // The retry must repeat the page that failed. Any request with SkipCount=20 would mean the
        // offset had moved past it.
        assertTrue(sent, !sent.contains("SkipCount=20"));
    }

    @Test
    public void listsMyReportsAndSaysWhenThereAreNone() {
        Backend.fresh().api("api/services/app/ResearchReport/GetMyResearchReport", "{\"items\":["
                + "{\"id\":3,\"name\":\"通航市场报告\",\"desc\":\"年度\",\"price\":199.0,\"planningTime\":1600000000000}]}");
        MyResearchListActivity a = Robolectric.buildActivity(MyResearchListActivity.class).setup().get();
        Me.waitShows(a, "通航市场报告", "¥199.0");
        Me.clickRow(a, "通航市场报告");
        // The report id reaches the next screen as the String "3", not as a number.
        assertEquals("3", shadowOf(a).getNextStartedActivity().getStringExtra("id"));

        // A fresh Backend with an empty items array gives a new activity that must show 暂无购买报告.
        Backend.fresh().api("api/services/app/ResearchReport/GetMyResearchReport", "{\"items\":[]}");
        MyResearchListActivity none = Robolectric.buildActivity(MyResearchListActivity.class).setup().get();
        Me.waitShows(none, "暂无购买报告");
    }
}
