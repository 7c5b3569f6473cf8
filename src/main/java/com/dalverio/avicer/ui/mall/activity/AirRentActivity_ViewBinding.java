/*
 * Connects the four view fields of AirRentActivity to views found by id, and clears them in
 * unbind. The single-argument constructor looks them up under the window's decor view, and the
 * other constructor uses the root it is given. A second unbind throws.
 */
package com.dalverio.avicer.ui.mall.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AirRentActivity_ViewBinding implements Unbinder {
    private AirRentActivity target;

    public AirRentActivity_ViewBinding(AirRentActivity target) {
        // The decor view is the root of the window, so the whole content layout lies beneath it.
        this(target, target.getWindow().getDecorView());
    }

    public AirRentActivity_ViewBinding(AirRentActivity target, View source) {
        this.target = target;

        // Fails with an error naming the quoted field if the id is absent or the view is not of
        // the expected type.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AirRentActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields so that a repeated unbind is caught by the null
        // check.
        this.target = null;

        // Dropping these references keeps the activity from holding on to its views after
        // unbinding.
        target.mTopBar = null;
        target.mRvList = null;
        target.ll_search = null;
        target.mRefreshLayout = null;
    }
}
