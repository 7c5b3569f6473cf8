/*
 * Connects the four view fields of AirMaintainActivity to views found by id, and clears them again
 * in unbind. The one-argument constructor searches the activity's window, and the two-argument one
 * searches any given root view. unbind may run only once; a second call throws.
 */
package com.dalverio.avicer.ui.mall.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.LineRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AirMaintainActivity_ViewBinding implements Unbinder {
    private AirMaintainActivity target;

    public AirMaintainActivity_ViewBinding(AirMaintainActivity target) {
        // The decor view is the window's root, so every view in the content layout can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    public AirMaintainActivity_ViewBinding(AirMaintainActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has a different type; the quoted text names the
        // field in that error.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", LineRecyclerView.class);
        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AirMaintainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first so that a second unbind call reaches the guard above.
        this.target = null;

        // Nulling the fields lets the activity stop holding references to its views.
        target.mTopBar = null;
        target.mRvList = null;
        target.ll_search = null;
        target.mRefreshLayout = null;
    }
}
