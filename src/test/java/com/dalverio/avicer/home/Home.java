package com.dalverio.avicer.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.MyApp;
import com.dalverio.avicer.testing.Ui;
import com.dalverio.avicer.ui.activity.MainActivity;
import com.dalverio.avicer.ui.fragment.Home1Fragment;
import com.dalverio.avicer.utils.SPUtil;

import java.util.List;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Paths, the signed-in user and screen helpers of the home, news, search and comment tests. */
final class Home {

    static final String HOME_LIST = "api/services/app/ChannelHomes/GetChannelHomeList";
    static final String CHANNELS = "api/services/app/UserChannel/GetUserChannel";
    static final String INFOS = "api/services/app/Info/GetAllInfos";

    static final long ME = 5L;

    /** A feed item: news (type 1), video (2), ...; author 9 "记者甲". */
    static String item(int id, int type, String name) {
        return "{\"id\":" + id + ",\"type\":" + type + ",\"name\":\"" + name + "\",\"beforeTime\":\"1小时前\",\"coverImages\":[],"
                + "\"authorInfo\":{\"authorId\":9,\"name\":\"记者甲\"}}";
    }

    /** A page of news items named prefix1..prefixN, ids 1..N. */
    static String items(String prefix, int n) {
        StringBuilder sb = new StringBuilder("{\"items\":[");
        for (int i = 1; i <= n; i++) {
            sb.append(i > 1 ? "," : "").append(item(i, 1, prefix + i));
        }
        return sb.append("]}").toString();
    }

    private Home() {
    }

    /** Signs in as user 5 (the stand-in takes any token on these paths). */
    static void signIn() {
        Context c = MyApp.getContext();
        SPUtil.put(c, "Token", "token-5");
        SPUtil.put(c, "UserId", ME);
    }

    static String text(Activity a) {
        return Ui.text(a.getWindow().getDecorView());
    }

    /** Waits until the screen shows the text. */
    static void await(Activity a, String shown) {
        Ui.waitFor(() -> text(a).contains(shown));
    }

    /** The visible view showing exactly this text. */
    static TextView find(View root, String shown) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && shown.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = find(g.getChildAt(i), shown);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Clicks the text, or the nearest clickable view holding it, as a tap on it does. */
    static void click(View root, String shown) {
        View v = find(root, shown);
        if (v == null) {
            throw new AssertionError("not shown: " + shown);
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        Ui.waitFor(() -> true);
    }

    static void click(Activity a, String shown) {
        click(a.getWindow().getDecorView(), shown);
    }

    /** The row (adapter item view) showing the text. */
    static View row(View root, String shown) {
        View v = find(root, shown);
        if (v == null) {
            throw new AssertionError("not shown: " + shown);
        }
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Scrolls each list of the screen to its end, as a user does to load more. */
    static void scrollToEnd(View root) {
        if (root instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) root;
            if (rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0) {
                rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                scrollToEnd(((ViewGroup) root).getChildAt(i));
            }
        }
    }

    /**
     * Waits for a toast with this text shown since the last wait (a later toast does not hide it),
     * then forgets the toasts so far, so that the next wait needs a new one.
     */
    static void toast(String text) {
        Ui.waitFor(() -> ShadowToast.showedToast(text));
        ShadowToast.reset();
    }

    /** The dialog shown last, as a view tree. */
    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The report sheet that this screen showed last (not one that another screen's share callback showed). */
    static Dialog reportSheet(Activity screen) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && owner(d) == screen && d.findViewById(R.id.rv_report) != null) {
                return d;
            }
        }
        throw new AssertionError("no report sheet");
    }

    private static Context owner(Dialog d) {
        Context c = d.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c;
    }

    /** Opens the share sheet's entry with this title. */
    static void shareEntry(String title) {
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && dialog().findViewById(R.id.gv_share) != null
                && ShadowDialog.getLatestDialog().isShowing());
        GridView grid = dialog().findViewById(R.id.gv_share);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (Ui.text(grid.getChildAt(i)).contains(title)) {
                grid.performItemClick(grid.getChildAt(i), i, 0);
                Ui.waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no share entry " + title);
    }

    /** The home tab (MainActivity's first tab). */
    static Home1Fragment tab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Home1Fragment) {
                return (Home1Fragment) f;
            }
        }
        throw new AssertionError("no home tab");
    }

    /** The view of the home tab's feed now shown, or null before the channels are set. */
    static View feed(MainActivity main) {
        ViewPager pager = tab(main).getView().findViewById(R.id.viewPager);
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) pager.getAdapter();
        if (pages == null) {
            return null;
        }
        return ((Fragment) pages.instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    /** Waits until the home tab's feed shows the text. */
    static void awaitFeed(MainActivity main, String shown) {
        Ui.waitFor(() -> feed(main) != null && Ui.text(feed(main)).contains(shown));
    }

    /** The next screen the activity started, or an error. */
    static Intent next(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no screen started");
        }
        return next;
    }

    static String screen(Intent i) {
        return i.getComponent().getClassName();
    }
}
