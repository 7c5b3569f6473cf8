/*
 * Resolves HomeBaseFragment's banner, tab indicator, pager and scroll view by id in the source
 * view and stores them in its fields. unbind sets each field back to null. A missing id or a wrong
 * view type fails at lookup. A second unbind call throws because the first one clears the target
 * reference.
 */
package com.dalverio.avicer.ui.news.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.ChildViewPager;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeBaseFragment_ViewBinding implements Unbinder {
    private HomeBaseFragment target;

    public HomeBaseFragment_ViewBinding(HomeBaseFragment target, View source) {
        this.target = target;

        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.mTbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'mTbLayout'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ChildViewPager.class);
        // MyNestedScrollView is used without an import, so it resolves to the class in this
        // package.
        target.nestedscrollview = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'nestedscrollview'", MyNestedScrollView.class);
    }

    @Override
    public void unbind() {
        HomeBaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBanner = null;
        target.mTbLayout = null;
        target.mViewPager = null;
        target.nestedscrollview = null;
    }
}
