/*
 * Assigns HomeRecFragment's tip view, refresh layout and news list from views found by id in the
 * source view, and unbind sets them back to null. It uses the same tip_view, refreshLayout and
 * rv_news ids as the other news-list bindings.
 */
package com.dalverio.avicer.ui.news.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TipView;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.PowerfulRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeRecFragment_ViewBinding implements Unbinder {
    private HomeRecFragment target;

    public HomeRecFragment_ViewBinding(HomeRecFragment target, View source) {
        this.target = target;

        target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'", TipView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mRvNews'", PowerfulRecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeRecFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Drops the fragment reference so the binding no longer holds it; any later unbind call
        // throws.
        this.target = null;

        target.mTipView = null;
        target.mRefreshLayout = null;
        target.mRvNews = null;
    }
}
