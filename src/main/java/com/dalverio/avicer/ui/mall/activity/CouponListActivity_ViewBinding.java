/*
 * Connects the three view fields of CouponListActivity to views found by id, and clears them in
 * unbind. The one-argument constructor searches the window's decor view, and the two-argument form
 * searches a given root. unbind throws if it is called again.
 */
package com.dalverio.avicer.ui.mall.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.LineRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponListActivity_ViewBinding implements Unbinder {
    private CouponListActivity target;

    public CouponListActivity_ViewBinding(CouponListActivity target) {
        // The window's decor view holds the entire content layout, so every bound id is found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    public CouponListActivity_ViewBinding(CouponListActivity target, View source) {
        this.target = target;

        // Throws if the id is not found or the view's type differs; the quoted text identifies the
        // field in that error.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", LineRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CouponListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that any second unbind call fails at the null check.
        this.target = null;

        // After this the activity no longer references its views.
        target.mTopBar = null;
        target.mRvList = null;
        target.mRefreshLayout = null;
    }
}
