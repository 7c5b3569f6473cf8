/*
 * Drives the certified organisation's detail screen and its rich-text intro editor against canned
 * backend answers. Me.signIn stores the token and user id, Backend.fresh registers the JSON each
 * API path returns, and tapping the intro row gives the Intent that the intro editor is then built
 * from. That one Intent is reused three times with different contents extras to reopen the editor.
 * Backend.sent records each save in order, so get(0) and get(1) are the first and second saves.
 */
package com.dalverio.avicer.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.mine.activity.CertAddCompanyIntroActivity;
import com.dalverio.avicer.ui.mine.activity.CertCompanyDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A certified organisation's detail, and its company intro edited as rich text, pictures included. */
@RunWith(RobolectricTestRunner.class)
public class CertCompanyDetailActivityTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void showsTheCertificationAndEditsTheIntro() {
        // Signs in first, so the stored token and user id are in place before any screen starts.
        Me.signIn();
        Backend.fresh()
                .api("api/services/app/UserCertification/GetMyCertification", "{\"realName\":\"李总\","
                        + "\"certificateNo\":\"110101198001011234\",\"userInfo\":{\"certificationName\":\"通航公司\"}}")
                .api("api/services/app/UserTrends/GetUserStaticstis", "{\"userDto\":{\"authorInfo\":{"
                        + "\"company\":\"蓝天通航\",\"talentInfo\":\"<p>老牌通航<p>\"}}}");
        CertCompanyDetailActivity a = Robolectric.buildActivity(CertCompanyDetailActivity.class).setup().get();
        // 已填写 is expected on the intro row because the stats answer carries a non-empty
        // talentInfo.
        Me.waitShows(a, "李总", "通航公司", "蓝天通航", "已填写");

        Me.click(a, R.id.ll_intro);
        Intent next = shadowOf(a).getNextStartedActivity();
        // The intro HTML reaches the editor unchanged as the contents extra, with its unclosed <p>
        // markers intact.
        assertEquals("<p>老牌通航<p>", next.getStringExtra("contents"));
        CertAddCompanyIntroActivity intro = Robolectric.buildActivity(CertAddCompanyIntroActivity.class, next)
                .setup().get();
        EditText body = Me.edit(intro.findViewById(R.id.et_new_content));
        // The editor shows the intro with its <p> markers stripped, so the field holds only the
        // plain text.
        assertEquals("老牌通航", body.getText().toString());
        body.setText("");
        Me.click(intro, R.id.tv_right);
        // The empty body is refused with a toast and no request. The later get(0) relies on this,
        // since the first recorded save must be the one below.
        assertEquals("请输入正文", ShadowToast.getTextOfLatestToast());

        body.setText("三十年安全飞行");
        Me.click(intro, R.id.tv_right);
        Ui.waitFor(intro::isFinishing);
        String sent = Backend.sent("api/services/app/UserCertification/ModifyTalentInfo").get(0);
        // The saved text is wrapped back in the same <p> markers the editor stripped on the way
        // in.
        assertTrue(sent, sent.contains("<p>三十年安全飞行<p>"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // A saved intro with a picture shows it from its address and saves it as it is.
        String picture = "http://127.0.0.1:9/1.jpg";
        // Reusing next keeps the target screen and changes only the contents. The editor splits
        // this value into a text block and a picture block.
        next.putExtra("contents", "<p>机队<p><p><img src=\"" + picture + "\"/><p>");
        intro = Robolectric.buildActivity(CertAddCompanyIntroActivity.class, next).setup().get();
        // The editor view holds one container whose children are the blocks in order: text first,
        // the picture second, and an edit field last.
        ViewGroup blocks = (ViewGroup) ((ViewGroup) intro.findViewById(R.id.et_new_content)).getChildAt(0);
        assertEquals("机队", ((EditText) blocks.getChildAt(0)).getText().toString());
        assertTrue(blocks.getChildAt(1) instanceof FrameLayout);
        // A text longer than the screen scrolls inside the editor; 完成 stays on the screen.
        ((EditText) blocks.getChildAt(blocks.getChildCount() - 1)).setText(Ui.lines(40));
        // After 40 lines are typed into the last block, 完成 must still be reachable.
        assertTrue(Ui.reachable(intro.findViewById(R.id.tv_right)));
        Me.click(intro, R.id.tv_right);
        Ui.waitFor(intro::isFinishing);
        sent = Backend.sent("api/services/app/UserCertification/ModifyTalentInfo").get(1);
        // The body is JSON, so the quotes around the picture address arrive escaped in the sent
        // text.
        assertTrue(sent, sent.contains("<p>机队<p><p><img src=\\\"" + picture + "\\\"/><p>"));
        // No upload is sent, because a picture already given by address is kept as it is.
        assertTrue(Backend.sent("api/File/UploadImage").isEmpty());

        // A refused save leaves 完成 usable, so the intro can be saved again.
        Backend.fresh().file("avic-prod/avic-aviation/api/services/app/UserCertification/ModifyTalentInfo.fail.json",
                "{\"message\":\"保存失败\"}");
        // This fresh backend answers ModifyTalentInfo from the registered fail file, and that
        // file's message is the toast expected below.
        intro = Robolectric.buildActivity(CertAddCompanyIntroActivity.class, next).setup().get();
        Me.click(intro, R.id.tv_right);
        Ui.waitFor(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        // 完成 must stay clickable after the refusal, or the retry below could not be sent.
        assertTrue(intro.findViewById(R.id.tv_right).isClickable());
        // A fresh backend without the fail file lets the retry succeed and close the editor.
        Backend.fresh();
        Me.click(intro, R.id.tv_right);
        Ui.waitFor(intro::isFinishing);
    }
}
