/*
 * Opens the category list with five categories and picks 无人机. It checks that the category's id
 * reaches the course list as typeId, then checks the course cards that list shows from
 * CourseHomeTest.COURSES.
 */
package com.dalverio.avicer.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.ui.course.CourseListActivity;
import com.dalverio.avicer.ui.course.CourseTypeListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** All course categories, and one category's courses. */
@RunWith(RobolectricTestRunner.class)
public class CourseCategoriesTest {

    @Test
    public void aCategoryOpensItsCourses() {
        Backend.fresh()
                .api("api/services/app/CourseCategory/GetCourseCategories",
                        "{\"items\":[{\"id\":1,\"name\":\"飞行理论\"},{\"id\":2,\"name\":\"无人机\"},{\"id\":3,\"name\":\"航空气象\"},"
                                + "{\"id\":4,\"name\":\"机务\"},{\"id\":5,\"name\":\"空管\"}]}")
                .api("api/services/app/Course/GetCourses", CourseHomeTest.COURSES);

        CourseTypeListActivity types = Screen.start(CourseTypeListActivity.class);
        // Waits for the last category, 空管, so the whole list is shown before anything is clicked.
        Screen.waitText(types, "空管");
        Screen.click(types, "无人机");
        Intent open = Screen.next();
        assertEquals(CourseListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("typeId", 0));

        CourseListActivity list = Screen.start(open);
        Screen.waitText(list, "仪表飞行");
        String shown = Screen.text(list);
        // "7人感兴趣" combines baseLikeNums 3 and pageViews 4 of 气象入门, and "¥19.0" is its marketPrice
        // 19. 图文 and 视频 come from courses of type 1 and type 2.
        assertTrue(shown, shown.contains("7人感兴趣") && shown.contains("¥19.0") && shown.contains("图文") && shown.contains("视频"));
    }
}
