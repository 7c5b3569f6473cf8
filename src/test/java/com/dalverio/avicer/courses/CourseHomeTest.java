/*
 * Covers two screens. The course home shows a banner and a category row, then one block per
 * category from GetCourseCategories, each filled from GetCourses. The plain course list,
 * CourseHome1Activity, pages courses twelve at a time. setUp registers a banner, two categories
 * and COURSES, and single tests override one answer on the same Data. tapBanner and block reach
 * into the banner pager and the recycler rows, so clicks and text checks land on views that are
 * actually laid out.
 */
package com.dalverio.avicer.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.course.CourseDetailActivity;
import com.dalverio.avicer.ui.course.CourseHome1Activity;
import com.dalverio.avicer.ui.course.CourseHomeActivity;
import com.dalverio.avicer.ui.course.CourseListActivity;
import com.dalverio.avicer.ui.course.CourseTypeListActivity;
import com.dalverio.avicer.webview.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The course home: banner, categories and a block of courses per category; the plain course list. */
@RunWith(RobolectricTestRunner.class)
public class CourseHomeTest {

    /**
     * Four courses cover both course types and all three pay types: 气象入门 for money (¥9.9), 航图识读
     * for points (100.0积分), and 起落航线 and 仪表飞行 free (免费). CourseCategoriesTest uses them too.
     */
    static final String COURSES = "{\"items\":["
            + "{\"id\":5,\"name\":\"气象入门\",\"type\":2,\"payType\":1,\"price\":9.9,\"marketPrice\":19,\"baseLikeNums\":3,\"pageViews\":4},"
            + "{\"id\":6,\"name\":\"航图识读\",\"type\":1,\"payType\":2,\"price\":100},"
            + "{\"id\":7,\"name\":\"起落航线\",\"type\":2,\"payType\":0},"
            + "{\"id\":8,\"name\":\"仪表飞行\",\"type\":2,\"payType\":0}]}";

    /**
     * Kept from setUp so single tests can replace one answer.
     */
    private Data data;

    @Before
    public void setUp() {
        data = Backend.fresh()
                .api("api/services/app/Banner/GetBanners", "{\"items\":[{\"imageAds\":[{\"imageUrl\":\"\",\"linkType\":0,\"linkUrl\":\"http://127.0.0.1:9/ad\",\"linkTitle\":\"暑期班\"}]}]}")
                .api("api/services/app/CourseCategory/GetCourseCategories", "{\"items\":[{\"id\":1,\"name\":\"飞行理论\"},{\"id\":2,\"name\":\"无人机\"}]}")
                .api("api/services/app/Course/GetCourses", COURSES);
    }

    /** Taps the first page of a banner. */
    static void tapBanner(View banner) {
        // The banner's first child is the pager, and the pager's first child is the first page;
        // clicking that page follows its ad link.
        ViewGroup pager = (ViewGroup) ((ViewGroup) banner).getChildAt(0);
        pager.getChildAt(0).performClick();
    }

    /** The row at a position, scrolled into view. */
    static View block(RecyclerView list, int position) {
        // Scrolls and then idles the main looper so the row gets laid out. A row that is never
        // laid out has no view holder, and the lookup would return null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void homeShowsACourseBlockPerCategoryInOrder() {
        CourseHomeActivity screen = Screen.start(CourseHomeActivity.class);
        RecyclerView blocks = screen.findViewById(R.id.rv_course);
        // Two categories give two blocks, in the order the categories arrive.
        Ui.waitFor(() -> blocks.getAdapter().getItemCount() == 2);

        String first = Ui.text(block(blocks, 0));
        // The block text starts with the 更多 link, before the category name.
        assertTrue(first, first.startsWith("更多\n飞行理论\n"));
        assertTrue(first, first.contains("气象入门") && first.contains("¥9.9") && first.contains("100.0积分") && first.contains("免费"));
        assertTrue(Ui.text(block(blocks, 1)).contains("无人机"));
        assertTrue(Ui.text(screen.findViewById(R.id.rv_type)).contains("无人机"));

        tapBanner(screen.findViewById(R.id.banner));
        Intent ad = Screen.next();
        assertEquals(WebActivity.class.getName(), ad.getComponent().getClassName());
        // The banner's linkUrl reaches WebActivity as the url extra.
        assertEquals("http://127.0.0.1:9/ad", ad.getStringExtra("url"));

        Screen.click(block(blocks, 1), "更多");
        Intent more = Screen.next();
        assertEquals(CourseListActivity.class.getName(), more.getComponent().getClassName());
        // The 更多 link of the second block passes that category's id 2 as typeId.
        assertEquals(2, more.getIntExtra("typeId", 0));

        Screen.click(block(blocks, 0), "气象入门");
        Intent course = Screen.next();
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(5, course.getIntExtra("commonId", 0));

        // ll_coure_more opens the full category list.
        Screen.tap(screen.findViewById(R.id.ll_coure_more));
        assertEquals(CourseTypeListActivity.class.getName(), Screen.nextScreen());
    }

    @Test
    public void aCategoryWithoutCoursesLeavesTheNextOnesShown() {
        // The routes.json entry filters GetCourses by category, so 空管 (id 3) gets no course and
        // only the block for 飞行理论 appears.
        data.file("routes.json", "{\"avic-prod/avic-aviation/api/services/app/Course/GetCourses\":{\"filter\":{\"CategoryId\":\"categoryId\"}}}")
                .api("api/services/app/CourseCategory/GetCourseCategories", "{\"items\":[{\"id\":3,\"name\":\"空管\"},{\"id\":1,\"name\":\"飞行理论\"}]}")
                .api("api/services/app/Course/GetCourses", "{\"items\":[{\"id\":5,\"categoryId\":1,\"name\":\"气象入门\",\"payType\":0}]}");
        CourseHomeActivity screen = Screen.start(CourseHomeActivity.class);
        RecyclerView blocks = screen.findViewById(R.id.rv_course);
        Ui.waitFor(() -> blocks.getAdapter().getItemCount() == 1);
        assertTrue(Ui.text(block(blocks, 0)).contains("气象入门"));
    }

    @Test
    public void theCourseListPagesTwelveAtATimeUnderItsTitle() {
        // Builds 13 free courses, 课程1 to 课程13, which is one more than a page.
        StringBuilder many = new StringBuilder("{\"items\":[");
        for (int i = 1; i <= 13; i++) {
            many.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"name\":\"课程").append(i).append("\",\"payType\":0}");
        }
        data.api("api/services/app/Course/GetCourses", many.append("]}").toString());

        CourseHome1Activity screen = Screen.start(Screen.intent(CourseHome1Activity.class).putExtra("title", "航空课堂"));
        RecyclerView list = screen.findViewById(R.id.rv_course);
        // The banner row, twelve courses and the row that loads more.
        Ui.waitFor(() -> list.getAdapter().getItemCount() == 14);
        // Position 0 is the banner row, so 课程12 sits at position 12.
        assertTrue(Ui.text(block(list, 12)).contains("课程12"));
        // Scrolled to the end, the list asks for the next twelve.
        block(list, 13);
        // After the second page the count is 14 again: the banner plus 13 courses, with 课程13 at
        // position 13 where the load-more row was.
        Ui.waitFor(() -> list.getAdapter().getItemCount() == 14 && Ui.text(block(list, 13)).contains("课程13"));
        // The title extra "航空课堂" appears on the screen.
        assertTrue(Screen.text(screen).contains("航空课堂"));
    }

    @Test
    public void noCoursesShowsTheEmptyPage() {
        data.api("api/services/app/Course/GetCourses", "{\"items\":[]}");
        CourseHome1Activity screen = Screen.start(CourseHome1Activity.class);
        // An empty items list shows the 暂无课程 page.
        Screen.waitText(screen, "暂无课程");
    }
}
