package com.dalverio.avicer.circle;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.utils.SPUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the circle tests: a signed-in user, and what the picture picker hands back. */
final class Circles {

    private Circles() {
    }

    /** Signs in user 7 as the login screen leaves it. */
    static void signIn() {
        SPUtil.put(RuntimeEnvironment.getApplication(), "UserId", 7L);
        SPUtil.put(RuntimeEnvironment.getApplication(), "Token", "t7");
    }

    /** Taps a view once the taps before it are over (ButterKnife takes one tap per frame). */
    static void tap(View view) {
        Ui.waitFor(() -> true);
        view.performClick();
    }

    /** The text of the dialog shown last, or "" when none shows. */
    static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : Ui.text(d.getWindow().getDecorView());
    }

    /** A small local file, as the picker finds on the device. */
    static File file(String name) {
        return file(name, 4);
    }

    /** A local file of this many bytes. */
    static File file(String name, int size) {
        try {
            File f = new File(Files.createTempDirectory("pick").toFile(), name);
            byte[] bytes = new byte[size];
            new java.util.Random(size).nextBytes(bytes);
            Files.write(f.toPath(), bytes);
            return f;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The picker's result for these files. */
    static Intent picked(String mimeType, long duration, File... files) {
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (File f : files) {
            list.add(new LocalMedia(f.getPath(), f.getPath(), duration, mimeType));
        }
        return new Intent().putParcelableArrayListExtra("com.luck.picture.lib.RESULT", list);
    }
}
