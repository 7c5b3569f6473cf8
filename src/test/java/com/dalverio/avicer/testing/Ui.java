package com.dalverio.avicer.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

/** Waits for the app's background requests, reads what a screen shows, and sends a comment with a picture. */
public final class Ui {

    private Ui() {
    }

    /** Runs the main looper until the condition holds (requests run on io threads). */
    public static void waitFor(BooleanSupplier condition) {
        if (!await(condition, 10000)) {
            throw new AssertionError("timed out waiting");
        }
    }

    /** Runs the main looper until the condition holds or the time is up; tells which. */
    public static boolean await(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * In the comment sheet shown last: picks one image from the gallery stand-in, types the text
     * and sends, letting the main loop run before each tap as between a user's taps.
     */
    public static void commentWithImage(Activity screen, String text) throws IOException {
        Dialog sheet = ShadowDialog.getLatestDialog();
        waitFor(() -> true);
        sheet.findViewById(R.id.tv_rich_image).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).getNextStartedActivity();
        File image = File.createTempFile("pick", ".jpg");
        Files.write(image.toPath(), new byte[] {1, 2, 3});
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(image.getPath(), image.getPath(), 0, "image/jpeg"));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("com.luck.picture.lib.RESULT", picked));
        ((EditText) sheet.findViewById(R.id.et_content)).setText(text);
        waitFor(() -> true);
        sheet.findViewById(R.id.tv_send).performClick();
        waitFor(() -> true);
    }

    /** Lines "第1行" to "第n行", one a line: a text longer than a small screen. */
    public static String lines(int n) {
        StringBuilder sb = new StringBuilder("第1行");
        for (int i = 2; i <= n; i++) {
            sb.append("\n第").append(i).append('行');
        }
        return sb.toString();
    }

    /**
     * Whether a user can get at the view after laying the screen out: it has a height and, once a
     * scrolling parent has brought it in, lies whole inside the window.
     */
    public static boolean reachable(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Rect shown = new Rect();
        return view.getHeight() > 0 && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight();
    }

    /** The visible text of a view tree, one text view a line. */
    public static String text(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.length() > 0) {
                sb.append(t).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }
}
