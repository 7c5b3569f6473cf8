/*
 * Checks the article publisher's checks in order and the request it sends. A short title is
 * refused first, then a missing body, and only when both are filled does the screen send the
 * article and finish.
 */
package com.dalverio.avicer.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.publish.PublishArticleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Publishing an article: title of 5 to 50 characters and a body. */
@RunWith(RobolectricTestRunner.class)
public class PublishArticleActivityTest {

    @Test
    public void checksTheTitleThenPublishes() {
        Me.signIn();
        Backend.fresh();
        PublishArticleActivity a = Robolectric.buildActivity(PublishArticleActivity.class).setup().get();
        EditText title = a.findViewById(R.id.et_title);
        title.setText("试飞");
        Me.click(a, R.id.tv_right);
        // "试飞" has 2 characters, below the minimum of 5, so the title check fails before the body
        // is looked at.
        assertEquals("标题字数为5-50字", ShadowToast.getTextOfLatestToast());
        // This title has 8 characters, within 5 to 50, so the next click gets as far as the body
        // check.
        title.setText("第一次单飞的感受");
        Me.click(a, R.id.tv_right);
        assertEquals("请输入正文", ShadowToast.getTextOfLatestToast());

        Me.edit(a.findViewById(R.id.et_new_content)).setText("起飞、三边、落地");
        Me.click(a, R.id.tv_right);
        Ui.waitFor(a::isFinishing);
        String sent = Backend.sent("api/services/app/Article/PublishArticles").get(0);
        // The title is sent as "name", and the body is wrapped in paragraph tags exactly as
        // asserted.
        assertTrue(sent, sent.contains("\"name\":\"第一次单飞的感受\"") && sent.contains("<p>起飞、三边、落地<p>"));
    }
}
