/*
 * Connects a MallOldActivity to its layout: the constructor looks up the top bar, list and refresh
 * layout by id and stores them in the activity's fields, and unbind later sets those fields back
 * to null.
 */
package com.dalverio.avicer.ui.mall.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MallOldActivity_ViewBinding implements Unbinder {
    private MallOldActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs.
     */
    public MallOldActivity_ViewBinding(MallOldActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MallOldActivity_ViewBinding(MallOldActivity target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MallOldActivity target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTopBar = null;
        target.mRvList = null;
        target.mRefreshLayout = null;
    }
}
