/*
 * Binds a fragment's RecyclerView and SmartRefreshLayout fields to views looked up in a source
 * view, and nulls both fields on unbind.
 */
package com.dalverio.avicer.ui.airshow.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AirShowScenicFragment_ViewBinding implements Unbinder {
    private AirShowScenicFragment target;

    public AirShowScenicFragment_ViewBinding(AirShowScenicFragment target, View source) {
        this.target = target;

        // Throws if the view with this id is missing or not of the requested type; the quoted
        // field name is used in that error message.
        target.mRvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'mRvRight'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AirShowScenicFragment target = this.target;
        // A second unbind call fails here because the target reference has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvRight = null;
        target.refreshLayout = null;
    }
}
