package com.dalverio.avicer.mall;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.utils.SPUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the mall tests: a signed-in buyer, taps, pickers and the pay-password keypad. */
final class Mall {

    private Mall() {
    }

    /** Signs in buyer 5 as the login screen leaves it. */
    static void signIn() {
        SPUtil.put(RuntimeEnvironment.getApplication(), "Token", "t-1");
        SPUtil.put(RuntimeEnvironment.getApplication(), "UserId", 5L);
    }

    /** A tap, then the main looper runs (ButterKnife takes one tap a frame). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The clickable text view showing this text, inside the view. */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.hasOnClickListeners()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Turns the wheel of the picker shown last to this item and confirms it. */
    static void pick(int index) {
        Dialog picker = ShadowDialog.getLatestDialog();
        View root = picker.getWindow().getDecorView();
        NumberPicker wheel = wheel(root);
        wheel.setValue(index);
        find(root, "确定").performClick();
    }

    private static NumberPicker wheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types the digits on the pay-password keypad, the window shown last. */
    static void typePassword(String digits) {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        View keypad = windows.get(windows.size() - 1);
        assertTrue(Ui.text(keypad).contains("请输入支付密码"));
        for (char c : digits.toCharArray()) {
            find(keypad, String.valueOf(c)).performClick();
        }
    }

    /** What the picture picker hands back for a small picture on the device. */
    static Intent pickedPicture(String name) {
        try {
            File f = new File(Files.createTempDirectory("pick").toFile(), name);
            Files.write(f.toPath(), new byte[]{1, 2, 3, 4});
            ArrayList<LocalMedia> list = new ArrayList<>();
            list.add(new LocalMedia(f.getPath(), f.getPath(), 0, "image/jpeg"));
            return new Intent().putParcelableArrayListExtra("com.luck.picture.lib.RESULT", list);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
