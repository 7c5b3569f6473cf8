package com.dalverio.avicer.blogs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Finds what a user sees on the blog and aircraft screens: text, rows, and the fragments holding them. */
final class Views {

    private Views() {
    }

    /**
     * Like Ui.waitFor, but lets frames pass too (16 ms of the paused clock a round), so lists that
     * got new data are laid out again before the condition is read.
     */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The first visible text view whose text equals the given one, or null. */
    static TextView text(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = text(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps a view. ButterKnife's click listeners take one tap per main-loop turn (their shared
     * debounce is lifted by a posted message), so the loop runs first, as between a user's taps.
     */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** Taps the list row that shows the given text. */
    static void clickRow(View root, String text) {
        View v = text(root, text);
        if (v == null) {
            throw new AssertionError("no row shows " + text);
        }
        ViewParent p = v.getParent();
        while (!(p instanceof RecyclerView)) {
            v = (View) p;
            p = v.getParent();
        }
        tap(v);
    }

    /** Taps the view that shows the given text (or the nearest one around it that listens for taps). */
    static void click(View root, String text) {
        View v = text(root, text);
        if (v == null) {
            throw new AssertionError("nothing shows " + text);
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    /** The first added fragment of the class, searched through child fragment managers too. */
    static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            if (f.getHost() != null) {
                T found = fragment(f.getChildFragmentManager(), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
