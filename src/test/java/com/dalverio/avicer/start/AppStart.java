package com.dalverio.avicer.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.dalverio.avicer.R;
import com.dalverio.avicer.testing.Backend;
import com.dalverio.avicer.testing.Ui;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as its host does (MyApp, then the manifest's launcher) against the backend stand-in
 * answering from the data folder given as -Davicer.data, agrees to the first-start consent, and prints
 * each screen it reaches with its visible text. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Backend.server().reset(new File(System.getProperty("avicer.data", ".")).getAbsoluteFile());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        launch.setClassName("com.dalverio.avicer", "com.dalverio.avicer.ui.activity.SplashActivity");
        Activity screen = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        print(screen);
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            System.out.println("== dialog\n" + Ui.text(consent.getWindow().getDecorView()) + "-> 同意");
            consent.findViewById(R.id.bt_right).performClick();
        }
        for (int i = 0; i < 5; i++) {
            Activity current = screen;
            Ui.await(() -> shadowOf(current).peekNextStartedActivity() != null, 5000);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                break;
            }
            screen = Robolectric.buildActivity(Activity.class.getClassLoader()
                    .loadClass(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            Ui.await(() -> false, 2000);
            print(screen);
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getName() + "\n" + Ui.text(screen.getWindow().getDecorView()));
    }
}
