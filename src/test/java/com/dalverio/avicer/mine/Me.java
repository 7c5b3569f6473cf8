package com.dalverio.avicer.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalverio.avicer.base.MyApp;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.utils.SPUtil;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

/** The signed-in user of these tests, and what a screen shows. */
final class Me {

    static final long ID = 5L;

    private Me() {
    }

    /** Signs in as user 5 (the token the screens send; the stand-in takes any on these paths). */
    static void signIn() {
        Context c = MyApp.getContext();
        SPUtil.put(c, "Token", "token-5");
        SPUtil.put(c, "UserId", ID);
    }

    /** What the stand-in picker hands back: local files picked (path and compressed path alike). */
    static Intent picked(String mimeType, long duration, File... files) {
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (File f : files) {
            list.add(new LocalMedia(f.getPath(), f.getPath(), duration, mimeType));
        }
        return new Intent().putParcelableArrayListExtra("com.luck.picture.lib.RESULT", list);
    }

    /** A small local file with this content. */
    static File file(String name, String content) {
        try {
            File f = new File(Files.createTempDirectory("mine").toFile(), name);
            Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
            return f;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the screen shows all these texts (requests answered), else fails with what it shows. */
    static void waitShows(Activity a, String... texts) {
        try {
            Ui.waitFor(() -> {
                String shown = text(a);
                for (String t : texts) {
                    if (!shown.contains(t)) {
                        return false;
                    }
                }
                return true;
            });
        } catch (AssertionError e) {
            throw new AssertionError("expected " + java.util.Arrays.toString(texts) + " in:\n" + text(a));
        }
    }

    /** Runs what the main looper holds (ButterKnife re-opens its click guard there). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a) {
        return Ui.text(a.getWindow().getDecorView());
    }

    /** Clicks the first shown view with this id. */
    static void click(Activity a, int id) {
        View v = shown(a.getWindow().getDecorView(), id);
        if (v == null) {
            throw new AssertionError("no shown view with id " + id);
        }
        v.performClick();
        idle();
    }

    static View shown(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = shown(g.getChildAt(i), id);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Clicks the shown text view whose text is exactly this. */
    static void clickText(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no view shows " + text + " in:\n" + text(a));
        }
        v.performClick();
        idle();
    }

    /** Clicks the list row that shows this text. */
    static void clickRow(Activity a, String text) {
        clickRow(a.getWindow().getDecorView(), text);
    }

    /** Clicks the list row under root (e.g. a dialog's decor view) that shows this text. */
    static void clickRow(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no row shows " + text + " in:\n" + Ui.text(root));
        }
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /** The first edit field under a view (e.g. inside a code box or a rich editor). */
    static EditText edit(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = edit(g.getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    /** Waits for the list with this id to show a row at this index, and clicks it. */
    static void clickRowAt(Activity a, int listId, int index) {
        RecyclerView list = a.findViewById(listId);
        Ui.waitFor(() -> list.getChildCount() > index);
        list.getChildAt(index).performClick();
        idle();
    }

    /** The dialog shown last. */
    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
