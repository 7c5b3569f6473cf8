/*
 * Binds a MallTypeActivity's top bar, search bar and two category lists from its layout into the
 * activity's fields, and clears them again on unbind.
 */
package com.dalverio.avicer.ui.mall.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TopBar;

public class MallTypeActivity_ViewBinding implements Unbinder {
    private MallTypeActivity target;

    public MallTypeActivity_ViewBinding(MallTypeActivity target) {
        // Searches from the window's decor view, so the layout must already be in place when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails with an error naming the field if the id is absent or the view has another
     * type.
     */
    public MallTypeActivity_ViewBinding(MallTypeActivity target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
        target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", LinearLayout.class);
        target.mRvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'mRvLeft'", RecyclerView.class);
        target.mRvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'mRvRight'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MallTypeActivity target = this.target;
        // target doubles as a bound flag: after the first unbind it is null, and any further call
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTopBar = null;
        target.mRlSearch = null;
        target.mRvLeft = null;
        target.mRvRight = null;
    }
}
