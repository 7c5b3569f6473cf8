/*
 * Opens the company directory with two categories and one company, then follows that company into
 * its detail. The detail is loaded from "data/company/detail/e7", a path that carries the company
 * id, together with the company's plane list. Tapping the more-planes link then finishes the
 * detail, and after it the directory.
 */
package com.dalverio.avicer.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.datas.DatasCompanyActivity;
import com.dalverio.avicer.ui.datas.DatasCompanyDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The company directory by category, and a company with its planes. */
@RunWith(RobolectricTestRunner.class)
public class DatasCompanyTest {

    @Test
    public void aCompanyOpensWithItsDetailAndPlanes() {
        Backend.fresh()
                .app("data/company/type/list", "{\"list\":[{\"id\":\"k1\",\"name\":\"制造商\"},{\"id\":\"k2\",\"name\":\"运营商\"}]}")
                .app("data/company/list", "{\"list\":[{\"id\":\"e7\",\"name\":\"蓝天通航\",\"businessScope\":\"短途运输\","
                        + "\"legalRepresentative\":\"张三\",\"establishmentTime\":1500000000000,\"address\":\"成都\"}]}")
                .app("data/company/detail/e7", "{\"name\":\"蓝天通航\",\"businessScope\":\"短途运输\",\"legalRepresentative\":\"张三\",\"telephone\":\"028-1234\","
                        + "\"establishmentTime\":1500000000000,\"enterpriseType\":\"民营\",\"address\":\"成都双流\","
                        + "\"introduceName\":\"机队\",\"introduceValue\":\"12架\",\"introduction\":\"<p>简介</p>\"}")
                .app("trip/company/plane/list", "{\"list\":[{\"id\":\"p1\",\"name\":\"塞斯纳172\",\"seat\":4,"
                        + "\"planeBrandName\":\"塞斯纳\",\"planeTypeName\":\"固定翼\",\"minReferencePrice\":300,\"maxReferencePrice\":400}]}");

        DatasCompanyActivity directory = Screen.start(DatasCompanyActivity.class);
        // The list card labels businessScope as 经营范围, while the detail labels the same field 主营业务.
        Screen.waitText(directory, "经营范围:短途运输");
        assertTrue(Screen.text(directory).contains("运营商"));
        Screen.click(directory, "蓝天通航");
        Intent open = Screen.next();
        assertEquals(DatasCompanyDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("e7", open.getStringExtra("id"));

        DatasCompanyDetailActivity detail = Screen.start(open);
        Screen.waitText(detail, "塞斯纳172");
        String shown = Screen.text(detail);
        // Detail fields appear with their labels: businessScope, telephone and enterpriseType,
        // plus the introduceValue 12架.
        assertTrue(shown, shown.contains("主营业务：短途运输") && shown.contains("联系电话：028-1234") && shown.contains("企业类型：民营") && shown.contains("12架"));

        Screen.tap(detail.findViewById(R.id.tv_more_plane));
        // The detail finishes at once, but the directory finishes later, so the test waits for it.
        assertTrue(detail.isFinishing());
        Ui.waitFor(directory::isFinishing);
    }
}
