/*
 * Connects the fragment's four view fields to views in the inflated layout by id, and clears them
 * again on unbind. Each lookup is required, so a missing or wrongly typed view fails at bind time.
 * After unbind the fields are null, which is what AirExperLineFragment's refreshLayout null check
 * in its network callbacks detects.
 */
package com.dalverio.avicer.ui.airexperience;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AirExperLineFragment_ViewBinding implements Unbinder {

    private AirExperLineFragment target;

    @UiThread
    public AirExperLineFragment_ViewBinding(AirExperLineFragment target, View source) {
        this.target = target;
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mRvTime = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'mRvTime'", RecyclerView.class);
        target.iv_select_time = Utils.findRequiredViewAsType(source, R.id.iv_select_time, "field 'iv_select_time'", ImageView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AirExperLineFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
        target.mRvTime = null;
        target.iv_select_time = null;
        target.refreshLayout = null;
    }
}
