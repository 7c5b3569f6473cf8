/*
 * Robolectric tests of the report area. The category tree comes from data/report/type/list, and a
 * child category opens the report list with type 1, its own id and its parent's id. That list
 * opens a report's detail, which counts and lists the attachments. Two more tests start the detail
 * directly by id: one whose download fails, checking the toast and that no file is left in
 * Download, and one with no enclosureList, whose download block is hidden.
 */
package com.dalverio.avicer.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.datas.DatasReportActivity;
import com.dalverio.avicer.ui.datas.DatasReportDetailActivity;
import com.dalverio.avicer.ui.datas.DatasReportListActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Reports by category, a sub-category's reports, and a report with its attachments. */
@RunWith(RobolectricTestRunner.class)
public class DatasReportTest {

    @Test
    public void aSubCategoryOpensItsReportsAndAReportShowsItsAttachments() {
        // Category t1 has two children and t2 has none. The wait for a child name below shows that
        // children are drawn in the category screen, not only their parents.
        Backend.fresh()
                .app("data/report/type/list", "{\"list\":[{\"id\":\"t1\",\"name\":\"通航\",\"children\":["
                        + "{\"id\":\"c1\",\"parentId\":\"t1\",\"name\":\"运营数据\"},{\"id\":\"c2\",\"parentId\":\"t1\",\"name\":\"机队规模\"}]},"
                        + "{\"id\":\"t2\",\"name\":\"民航\"}]}")
                .app("data/report/list", DatasHomeTest.REPORTS)
                .app("data/report/detail/r1", "{\"title\":\"通航运营报告\",\"source\":\"行业协会\",\"content\":\"<p>正文</p>\","
                        + "\"enclosureList\":[{\"name\":\"数据表.xlsx\",\"url\":\"http://127.0.0.1:9/a.xlsx\",\"size\":20000},"
                        + "{\"name\":\"图表.pdf\",\"url\":\"http://127.0.0.1:9/b.pdf\",\"size\":5000}]}");

        DatasReportActivity types = Screen.start(DatasReportActivity.class);
        Screen.waitText(types, "机队规模");
        assertTrue(Screen.text(types).contains("民航"));

        Screen.click(types, "机队规模");
        Intent list = Screen.next();
        assertEquals(DatasReportListActivity.class.getName(), list.getComponent().getClassName());
        // Type 1 marks a sub-category's list; the home's ll_datas2 entry sends 0. The parentId t1
        // comes from the clicked child's own parentId field.
        assertEquals(1, list.getIntExtra("type", 0));
        assertEquals("c2", list.getStringExtra("id"));
        assertEquals("t1", list.getStringExtra("parentId"));

        // The captured intent is started as is, so the list gets exactly the extras checked above.
        DatasReportListActivity reports = Screen.start(list);
        Screen.waitText(reports, "通航运营报告");
        // The list also shows the name of the sub-category it was opened for.
        assertTrue(Screen.text(reports).contains("机队规模"));
        Screen.click(reports, "通航运营报告");

        DatasReportDetailActivity detail = Screen.start(Screen.next());
        // The count in this header is the number of entries in enclosureList, two here.
        Screen.waitText(detail, "数据附件下载 (2个)");
        String shown = Screen.text(detail);
        // Passing shown as the message prints the whole screen text if any of these checks fails.
        assertTrue(shown, shown.contains("来源:行业协会") && shown.contains("数据表.xlsx") && shown.contains("20kb") && shown.contains("下载附件"));
    }

    @Test
    public void aFailedDownloadIsToldAndLeavesNoFile() {
        Backend.fresh().app("data/report/detail/r3", "{\"title\":\"机场吞吐量\",\"source\":\"民航局\",\"content\":\"<p>正文</p>\","
                + "\"enclosureList\":[{\"name\":\"缺失.xlsx\",\"url\":\"" + System.getProperty("avicer.server") + "/files/none.xlsx\"}]}");
        // The write permission is granted first, so the click is not stopped by a permission check
        // before the download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DatasReportDetailActivity detail = Screen.start(Screen.intent(DatasReportDetailActivity.class).putExtra("id", "r3"));
        Screen.waitText(detail, "缺失.xlsx");
        Screen.click(detail, "下载附件");
        // showedToast checks every toast shown so far, so the wait passes even if a later toast
        // replaced this one.
        Ui.waitFor(() -> ShadowToast.showedToast("下载失败"));
        // A failed download must leave no file with the attachment's name under the external
        // Download folder.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Download/缺失.xlsx").exists());
    }

    @Test
    public void aReportWithoutAttachmentsShowsNoDownloads() {
        // Here enclosureList is absent altogether, not an empty list.
        Backend.fresh().app("data/report/detail/r2", "{\"title\":\"机场吞吐量\",\"source\":\"民航局\",\"content\":\"<p>正文</p>\"}");
        DatasReportDetailActivity detail = Screen.start(Screen.intent(DatasReportDetailActivity.class).putExtra("id", "r2"));
        Screen.waitText(detail, "来源:民航局");
        // The whole ll_download block is GONE, not merely empty.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_download).getVisibility());
    }
}
