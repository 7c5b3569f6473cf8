/*
 * Connects the question fragment's list and refresh layout to the inflated view by id, and clears
 * both on unbind; a second unbind throws.
 */
package com.dalverio.avicer.ui.aircir.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AirCirQuestionFragment_ViewBinding implements Unbinder {
    private AirCirQuestionFragment target;

    public AirCirQuestionFragment_ViewBinding(AirCirQuestionFragment target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type fails here, with a message naming the field.
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AirCirQuestionFragment target = this.target;
        // Nulling target before the fields makes repeated unbind calls fail instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
        target.refreshLayout = null;
    }
}
