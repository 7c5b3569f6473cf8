package com.dalverio.avicer.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.ui.course.CourseDetailActivity;
import com.dalverio.avicer.ui.mine.activity.MyBuyCourseActivity;
import com.dalverio.avicer.ui.mine.activity.MyResearchListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        Me.waitShows(a, "私照理论", "¥99.0", "视频", "航图入门", "免费", "图文");
        Me.clickRow(a, "私照理论");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("commonId", 0));
    }

    @Test
    public void listsMyReportsAndSaysWhenThereAreNone() {
        Backend.fresh().api("api/services/app/ResearchReport/GetMyResearchReport", "{\"items\":["
                + "{\"id\":3,\"name\":\"通航市场报告\",\"desc\":\"年度\",\"price\":199.0,\"planningTime\":1600000000000}]}");
        MyResearchListActivity a = Robolectric.buildActivity(MyResearchListActivity.class).setup().get();
        Me.waitShows(a, "通航市场报告", "¥199.0");
        Me.clickRow(a, "通航市场报告");
        assertEquals("3", shadowOf(a).getNextStartedActivity().getStringExtra("id"));

        Backend.fresh().api("api/services/app/ResearchReport/GetMyResearchReport", "{\"items\":[]}");
        MyResearchListActivity none = Robolectric.buildActivity(MyResearchListActivity.class).setup().get();
        Me.waitShows(none, "暂无购买报告");
    }
}
