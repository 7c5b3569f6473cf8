/*
 * Binds HomeTypeDetailActivity's two grids and top bar to views found by id, and clears them in
 * unbind. The one-argument constructor searches from the window's decor view, so it must run after
 * the activity's content view is set. A lookup throws if a view is missing or of the wrong type,
 * and unbind clears the target first and throws if called twice.
 */
package com.dalverio.avicer.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;

public class HomeTypeDetailActivity_ViewBinding implements Unbinder {
    private HomeTypeDetailActivity target;

    public HomeTypeDetailActivity_ViewBinding(HomeTypeDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeTypeDetailActivity_ViewBinding(HomeTypeDetailActivity target, View source) {
        this.target = target;

        target.mRvHome1 = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvHome1'", RecyclerView.class);
        target.mRvHome2 = Utils.findRequiredViewAsType(source, R.id.rv_list1, "field 'mRvHome2'", RecyclerView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    }

    @Override
    public void unbind() {
        HomeTypeDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvHome1 = null;
        target.mRvHome2 = null;
        target.topBar = null;
    }
}
