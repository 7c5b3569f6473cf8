/*
 * Robolectric tests of the industry-data home screen. The home list is read from the app path
 * data/home/list, and a tap on a report opens its detail with that report's id. Each of the four
 * entry rows opens its own screen: categories, the report list with type 0, research and
 * companies. A second test checks that the list screen, when started without extras, reads
 * data/law/list.
 */
package com.dalverio.avicer.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.ui.datas.DatasCompanyActivity;
import com.dalverio.avicer.ui.datas.DatasHomeActivity;
import com.dalverio.avicer.ui.datas.DatasReportActivity;
import com.dalverio.avicer.ui.datas.DatasReportDetailActivity;
import com.dalverio.avicer.ui.datas.DatasReportListActivity;
import com.dalverio.avicer.ui.datas.DatasResearchListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The industry data home: its reports and its four entries. */
@RunWith(RobolectricTestRunner.class)
public class DatasHomeTest {

    /**
     * Two reports sharing one createdTime. DatasReportTest reuses this JSON as the reply for
     * data/report/list, so changing an id or title here changes what both classes see.
     */
    static final String REPORTS = "{\"list\":[{\"id\":\"r1\",\"title\":\"通航运营报告\",\"createdTime\":1700000000000},"
            + "{\"id\":\"r2\",\"title\":\"机场吞吐量\",\"createdTime\":1700000000000}]}";

    @Test
    public void homeListsReportsAndOpensItsFourEntries() {
        Data data = Backend.fresh().app("data/home/list", REPORTS);
        DatasHomeActivity home = Screen.start(DatasHomeActivity.class);
        // Waiting for the second title means both rows are drawn before any click.
        Screen.waitText(home, "机场吞吐量");

        Screen.click(home, "通航运营报告");
        // Screen.next takes the next started intent off Robolectric's queue, so each check below
        // reads only the screen its own tap started.
        Intent detail = Screen.next();
        assertEquals(DatasReportDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("r1", detail.getStringExtra("id"));

        Screen.tap(home.findViewById(R.id.ll_datas1));
        assertEquals(DatasReportActivity.class.getName(), Screen.nextScreen());
        Screen.tap(home.findViewById(R.id.ll_datas2));
        Intent laws = Screen.next();
        assertEquals(DatasReportListActivity.class.getName(), laws.getComponent().getClassName());
        // ll_datas2 opens the same list screen as a sub-category does, but with type 0. Since 0 is
        // also the default read here, a missing extra passes too.
        assertEquals(0, laws.getIntExtra("type", 0));
        Screen.tap(home.findViewById(R.id.ll_datas3));
        assertEquals(DatasResearchListActivity.class.getName(), Screen.nextScreen());
        Screen.tap(home.findViewById(R.id.ll_datas4));
        assertEquals(DatasCompanyActivity.class.getName(), Screen.nextScreen());
        assertTrue(Screen.text(home).contains("政策法规"));
    }

    @Test
    public void lawsListFromTheirOwnAddress() {
        // Only data/law/list gets a reply, and the list is started with no extras, so seeing the
        // title proves this is the path read for the default type.
        Backend.fresh().app("data/law/list", "{\"list\":[{\"id\":\"l1\",\"title\":\"民用航空法\",\"createdTime\":1700000000000}]}");
        DatasReportListActivity laws = Screen.start(DatasReportListActivity.class);
        Screen.waitText(laws, "民用航空法");
    }
}
