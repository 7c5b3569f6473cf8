/*
 * Runs the publish menu dialog on a hosting fragment. With a user signed in, each of the three
 * entries starts its own screen and dismisses the menu. With UserId stored as 0, an entry starts
 * login instead and leaves the menu showing. The menu is shown again before each click because a
 * successful entry closes it.
 */
package com.dalverio.avicer.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.MyApp;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.ui.publish.PublishArticleActivity;
import com.dalverio.avicer.ui.publish.PublishDynamicActivity;
import com.dalverio.avicer.ui.publish.SelectVideoActivity;
import com.dalverio.avicer.ui.view.dialog.PublishDialog;
import com.dalverio.avicer.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The publish menu: each entry opens its screen, or login first. */
@RunWith(RobolectricTestRunner.class)
public class PublishDialogTest {

    /**
     * Class name of the next activity the host started. The shadow removes it from its queue, so
     * successive calls see successive starts.
     */
    private static String next(Host host) {
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void entriesOpenTheirScreens() {
        Me.signIn();
        Backend.fresh();
        Host host = Host.show(new android.support.v4.app.Fragment());
        PublishDialog menu = new PublishDialog(host);
        menu.show();
        menu.findViewById(R.id.ll_publish_dynamic).performClick();
        assertEquals(PublishDynamicActivity.class.getName(), next(host));
        // A successful entry must dismiss the dialog.
        assertFalse(menu.isShowing());

        // Shown again because the previous click closed it.
        menu.show();
        menu.findViewById(R.id.ll_publish_news).performClick();
        assertEquals(PublishArticleActivity.class.getName(), next(host));
        menu.show();
        menu.findViewById(R.id.ll_publish_video).performClick();
        assertEquals(SelectVideoActivity.class.getName(), next(host));
    }

    @Test
    public void signedOutGoesToLogin() {
        // Storing UserId as 0, without signing in, puts the app in the signed-out state the menu
        // checks.
        SPUtil.put(MyApp.getContext(), "UserId", 0L);
        Backend.fresh();
        Host host = Host.show(new android.support.v4.app.Fragment());
        PublishDialog menu = new PublishDialog(host);
        menu.show();
        menu.findViewById(R.id.ll_publish_news).performClick();
        assertEquals(LoginActivity.class.getName(), next(host));
        // On the login path the menu is not dismissed.
        assertTrue(menu.isShowing());
    }
}
