/*
 * A Robolectric test of how MainActivity's home reaches the course, data and air areas.
 * GetChannelHomeList supplies the named entries clicked below, GetUserChannel supplies the user's
 * channels, and the course APIs fill the course screen with CourseHomeTest.COURSES. Clicks by
 * visible text must open the air-experience home, the course home titled with its channel name,
 * and the data home. Clicking the user channel 航展 must then show that channel's content inside
 * MainActivity.
 */
package com.dalverio.avicer.courses;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.ui.activity.MainActivity;
import com.dalverio.avicer.ui.airexperience.AirExperienceHomeActivity;
import com.dalverio.avicer.ui.course.CourseHome1Activity;
import com.dalverio.avicer.ui.datas.DatasHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** How the home screen reaches this area: shortcuts and the course and air-show channels. */
@RunWith(RobolectricTestRunner.class)
public class HomeEntriesTest {

    @Test
    @Config(qualifiers = "w360dp-h900dp")
    public void homeShortcutsAndChannelsOpenCoursesDataAirShowAndTrips() {
        Backend.fresh()
                .api("api/services/app/ChannelHomes/GetChannelHomeList", "["
                        + "{\"id\":1,\"name\":\"要闻\",\"showType\":1},{\"id\":2,\"name\":\"航展直通\",\"showType\":1},"
                        + "{\"id\":3,\"name\":\"体验飞行\",\"showType\":1},"
                        + "{\"id\":52,\"name\":\"航空课堂\",\"showType\":2},{\"id\":40,\"name\":\"行业数据\",\"showType\":2}]")
                .api("api/services/app/UserChannel/GetUserChannel", "{\"userChannelList\":[{\"id\":170,\"name\":\"课堂\"},{\"id\":25,\"name\":\"航展\"}]}")
                .api("api/services/app/CourseCategory/GetCourseCategories", "{\"items\":[{\"id\":1,\"name\":\"飞行理论\"}]}")
                .api("api/services/app/Course/GetCourses", CourseHomeTest.COURSES);
        MainActivity main = Screen.start(MainActivity.class);
        // Waiting for this text first means the home has loaded its data before any click.
        Screen.waitText(main, "气象入门");

        // The air-show shortcut (second of the row) is covered by home.Home1TabTest.
        Screen.click(main, "体验飞行");
        // nextScreen returns only the class name, and null if nothing was started, so a click that
        // opens nothing fails here.
        assertEquals(AirExperienceHomeActivity.class.getName(), Screen.nextScreen());
        Screen.click(main, "航空课堂");
        Intent courses = Screen.next();
        assertEquals(CourseHome1Activity.class.getName(), courses.getComponent().getClassName());
        // The course home gets the clicked channel's name as its title extra.
        assertEquals("航空课堂", courses.getStringExtra("title"));
        Screen.click(main, "行业数据");
        assertEquals(DatasHomeActivity.class.getName(), Screen.nextScreen());

        // 航展 is a user channel, so it switches content in place: the check is on text in
        // MainActivity, not on a started screen.
        Screen.click(main, "航展");
        Screen.waitText(main, "航展门票");
    }
}
