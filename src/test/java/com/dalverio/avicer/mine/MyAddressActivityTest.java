/*
 * Tests the address list and the address editor. MyAddressActivity lists what GetAddressList
 * returns, and tapping a row opens EditAddressActivity in update mode. Saving or deleting there is
 * expected to change the list once the list screen is paused and resumed. setUp gives two
 * addresses and routes.json entries pointing UpdateAddress and DeleteAddress at GetAddressList.
 * The last test builds the editor with no Intent, as a new address, and checks that the phone and
 * region checks run before any CreateAddress request.
 */
package com.dalverio.avicer.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.mine.activity.EditAddressActivity;
import com.dalverio.avicer.ui.mine.activity.MyAddressActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** My addresses: listed, edited, deleted; a new one is checked before it is sent. */
@RunWith(RobolectricTestRunner.class)
public class MyAddressActivityTest {

    /**
     * Full prefix, used only for the routes.json keys and values; the api and sent calls below use
     * the shorter path.
     */
    private static final String C = "avic-prod/avic-aviation/api/services/app/Customer/";

    @Before
    public void setUp() {
        Me.signIn();
        Backend.fresh()
                .api("api/services/app/Customer/GetAddressList", "[{\"id\":3,\"customerName\":\"张三\","
                        + "\"phoneNumber\":\"13800000000\",\"province\":\"北京市\",\"provinceCode\":11,\"city\":\"北京市\","
                        + "\"cityCode\":1101,\"district\":\"朝阳区\",\"districtCode\":110105,\"detailAddress\":\"机场路1号\","
                        + "\"isDefault\":true},{\"id\":4,\"customerName\":\"李四\",\"phoneNumber\":\"13900000000\","
                        + "\"province\":\"上海市\",\"city\":\"上海市\",\"district\":\"浦东新区\",\"detailAddress\":\"航城路\"}]")
                .file("routes.json", "{\"" + C + "UpdateAddress\":\"" + C + "GetAddressList\",\"" + C
                        + "DeleteAddress\":\"" + C + "GetAddressList\"}");
    }

    /**
     * Taps the row with the given name and builds the editor from the Intent it started. isUpdate
     * must be true, and the new-address test shows that 删除 is absent without it.
     */
    private static EditAddressActivity edit(MyAddressActivity list, String name) {
        Me.clickRow(list, name);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("isUpdate", false));
        return Robolectric.buildActivity(EditAddressActivity.class, next).setup().get();
    }

    @Test
    public void editsAndDeletesAnAddress() {
        ActivityController<MyAddressActivity> controller = Robolectric.buildActivity(MyAddressActivity.class).setup();
        MyAddressActivity list = controller.get();
        // Province, city, district and detail are joined with no separator into one line.
        Me.waitShows(list, "张三", "北京市北京市朝阳区机场路1号", "李四");

        EditAddressActivity editor = edit(list, "张三");
        ((EditText) editor.findViewById(R.id.et_name)).setText("张三丰");
        Me.click(editor, R.id.tv_createAddress);
        // The editor finishes itself after a successful save, and only then is the toast read.
        Ui.waitFor(editor::isFinishing);
        assertEquals("修改地址成功", ShadowToast.getTextOfLatestToast());
        String sent = Backend.sent("api/services/app/Customer/UpdateAddress").get(0);
        // The update must carry the changed name along with districtCode 110105 loaded from the
        // list, so editing one field keeps the region codes.
        assertTrue(sent, sent.contains("张三丰") && sent.contains("110105"));
        // The list is expected to show the new name only after a pause and resume cycle.
        controller.pause().resume();
        Me.waitShows(list, "张三丰");

        EditAddressActivity second = edit(list, "李四");
        Me.clickText(second, "删除");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.waitFor(second::isFinishing);
        controller.pause().resume();
        // After the resume the second address is gone while the edited first one stays.
        Ui.waitFor(() -> !Me.text(list).contains("李四"));
        assertTrue(Me.text(list).contains("张三丰"));
    }

    @Test
    public void aNewAddressIsCheckedFirst() {
        EditAddressActivity a = Robolectric.buildActivity(EditAddressActivity.class).setup().get();
        // Built with no Intent, so the title reads 新建联系人 and there is no 删除.
        assertTrue(Me.text(a).contains("新建联系人") && !Me.text(a).contains("删除"));
        ((EditText) a.findViewById(R.id.et_name)).setText("王五");
        ((EditText) a.findViewById(R.id.et_phone)).setText("1380000");
        Me.click(a, R.id.tv_createAddress);
        // A seven-digit phone number fails its check.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) a.findViewById(R.id.tv_address_detail)).setText("机场路2号");
        Me.click(a, R.id.tv_createAddress);
        // With phone and detail filled but no region picked, the toast 收件人详细地址 is expected and no
        // CreateAddress request may have gone out.
        assertEquals("收件人详细地址", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.sent("api/services/app/Customer/CreateAddress").isEmpty());

        // The region picker is a dialog walked in three steps: province, then 市辖区 as city, then
        // district. Picking 东城区 must put districtCode 110101 into the request.
        Me.click(a, R.id.ll_showAdd);
        Me.clickRow(Me.dialog(), "北京市");
        Me.clickRow(Me.dialog(), "市辖区");
        Me.clickRow(Me.dialog(), "东城区");
        Me.click(a, R.id.tv_createAddress);
        Ui.waitFor(() -> Backend.sent("api/services/app/Customer/CreateAddress").size() == 1);
        String sent = Backend.sent("api/services/app/Customer/CreateAddress").get(0);
        assertTrue(sent, sent.contains("东城区") && sent.contains("110101") && sent.contains("王五"));
    }
}
