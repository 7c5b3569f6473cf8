/*
 * Looks up HomeBase2Fragment's tip view, refresh layout, news list and tab indicator by id in the
 * source view and assigns them to its fields. unbind nulls those fields and the fragment
 * reference. Each lookup fails if the id is absent or the view has a different type.
 */
package com.dalverio.avicer.ui.news.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.TipView;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.PowerfulRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeBase2Fragment_ViewBinding implements Unbinder {
    private HomeBase2Fragment target;

    public HomeBase2Fragment_ViewBinding(HomeBase2Fragment target, View source) {
        this.target = target;

        target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'", TipView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mRvNews'", PowerfulRecyclerView.class);
        target.mTbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'mTbLayout'", MagicIndicator.class);
    }

    @Override
    public void unbind() {
        HomeBase2Fragment target = this.target;
        // Guards against a double unbind: the first call sets target to null, so a second call
        // throws instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTipView = null;
        target.mRefreshLayout = null;
        target.mRvNews = null;
        target.mTbLayout = null;
    }
}
