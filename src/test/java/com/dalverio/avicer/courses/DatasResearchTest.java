/*
 * Robolectric tests of research reports, whose list and detail both come from API paths.
 * report(paid) builds the one JSON used for both, differing only in isPaid. The unpaid case walks
 * from list to detail to payment and checks the extras handed to PayConfimActivity. The paid case
 * opens the detail by id and expects both the buy button and the lock hidden.
 */
package com.dalverio.avicer.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Data;
import com.dalverio.avicer.ui.course.PayConfimActivity;
import com.dalverio.avicer.ui.datas.DatasResearchDetailActivity;
import com.dalverio.avicer.ui.datas.DatasResearchListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Research reports: locked until the server says paid, with buy. */
@RunWith(RobolectricTestRunner.class)
public class DatasResearchTest {

    private static final String DETAIL = "api/services/app/ResearchReport/GetResearchReport";

    private Data data;

    @Before
    public void setUp() {
        // Each test adds to this data only the replies it needs.
        data = Backend.fresh();
    }

    private static String report(boolean paid) {
        // A price of 299 shows as ¥299.0 in the list, and pageViews 40 shows on the detail as
        // 40人感兴趣.
        return "{\"id\":12,\"name\":\"无人机市场研究\",\"desc\":\"市场规模与趋势\",\"price\":299,\"pageViews\":40,"
                + "\"planningTime\":1700000000000,\"isPaid\":" + paid + ",\"catalogue\":[\"第一章 概况\",\"第二章 需求\"]}";
    }

    @Test
    public void anUnpaidReportShowsItsCatalogueAndBuyOpensPayment() {
        data.api("api/services/app/ResearchReport/GetResearchReports", "{\"items\":[" + report(false) + "]}")
                .api(DETAIL, report(false));
        DatasResearchListActivity list = Screen.start(DatasResearchListActivity.class);
        Screen.waitText(list, "无人机市场研究");
        assertTrue(Screen.text(list).contains("¥299.0"));
        Screen.click(list, "无人机市场研究");
        Intent open = Screen.next();
        // The numeric id 12 reaches the detail as the string extra "12".
        assertEquals("12", open.getStringExtra("id"));

        DatasResearchDetailActivity detail = Screen.start(open);
        Screen.waitText(detail, "第二章 需求");
        assertTrue(Screen.text(detail).contains("40人感兴趣"));
        // ll_pay_tag is the lock, shown while isPaid is false.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_pay_tag).getVisibility());

        Screen.click(detail, "购买");
        Intent pay = Screen.next();
        assertEquals(PayConfimActivity.class.getName(), pay.getComponent().getClassName());
        // goodsType 2 plus researchReportId is what the payment screen receives for a research
        // report.
        assertEquals(2, pay.getIntExtra("goodsType", 0));
        assertEquals("12", pay.getStringExtra("researchReportId"));
        // The price travels as a double extra, so it is compared with a small tolerance.
        assertEquals(299, pay.getDoubleExtra("price", 0), 0.001);
    }

    @Test
    public void aPaidReportHasNoBuyAndNoLock() {
        data.api(DETAIL, report(true));
        DatasResearchDetailActivity detail = Screen.start(Screen.intent(DatasResearchDetailActivity.class).putExtra("id", "12"));
        Screen.waitText(detail, "无人机市场研究");
        // With isPaid true, both the buy button and the lock are hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_buy).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_pay_tag).getVisibility());
    }
}
