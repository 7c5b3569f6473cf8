/*
 * Connects DatasReport1Fragment's refreshLayout and mRvList fields to views in the inflated
 * layout, and clears them again. findRequiredViewAsType fails if an id is missing or has another
 * view type; unbind nulls both fields.
 */
package com.dalverio.avicer.ui.datas.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DatasReport1Fragment_ViewBinding implements Unbinder {

    private DatasReport1Fragment target;

    public DatasReport1Fragment_ViewBinding(DatasReport1Fragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DatasReport1Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind hit the check above and throw.
        this.target = null;

        target.refreshLayout = null;
        target.mRvList = null;
    }

}
