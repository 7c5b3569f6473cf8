/*
 * Opens MyFocusActivity with fansor 2, the value the mine tab's fans entry passes. It checks that
 * both the followed accounts and the fans load, and which identityType and userId values their
 * requests carry.
 */
package com.dalverio.avicer.mine;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.mine.myfocus.MyFocusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My follows, followed organisations and fans. */
@RunWith(RobolectricTestRunner.class)
public class MyFocusActivityTest {

    @Test
    public void listsMyFollowsAndMyFans() {
        Me.signIn();
        Backend.fresh()
                .api("api/services/app/UserAttention/MyOrHisAttentions", "{\"items\":[{\"userId\":12,"
                        + "\"nickName\":\"通航协会\",\"following\":true,\"authorInfo\":{\"userIdentityName\":\"机构\","
                        + "\"profiles\":\"培训\",\"address\":\"北京\"}}]}")
                .api("api/services/app/UserAttention/MyOrHisFans", "{\"items\":[{\"userId\":13,"
                        + "\"nickName\":\"小张\",\"fansCount\":1}]}");
        MyFocusActivity a = Robolectric.buildActivity(MyFocusActivity.class,
                new Intent().putExtra("fansor", 2)).setup().get();
        // 地址：北京 is built from the address in the followed account's authorInfo.
        Ui.waitFor(() -> Me.text(a).contains("小张") && Me.text(a).contains("地址：北京"));
        String attentions = String.join(" ", Backend.sent("api/services/app/UserAttention/MyOrHisAttentions"));
        // The attention requests together must carry identityType 10 and identityType 2, and
        // userId 5 must appear among them.
        assertTrue(attentions, attentions.contains("\"identityType\":\"10\"")
                && attentions.contains("\"identityType\":\"2\"") && attentions.contains("\"userId\":5"));
        // The fans request names userId 5 as well.
        assertTrue(Backend.sent("api/services/app/UserAttention/MyOrHisFans").get(0).contains("\"userId\":5"));
    }
}
