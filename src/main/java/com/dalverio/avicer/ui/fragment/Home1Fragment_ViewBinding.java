/*
 * Connects Home1Fragment's @BindView fields to views inside the inflated layout and clears them
 * again. The constructor looks up each view by id under source and casts it to the field's type.
 * ButterKnife's findRequiredViewAsType throws when a required view is missing or of the wrong
 * type. unbind may be called once: it drops the target reference and nulls every bound field, and
 * a second call throws IllegalStateException.
 */
package com.dalverio.avicer.ui.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.view.qmui.QMUILinearLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class Home1Fragment_ViewBinding implements Unbinder {
    private Home1Fragment target;

    /**
     * source is the root view the fragment's layout was inflated into. The quoted field names
     * appear only in the error text if a lookup fails.
     */
    public Home1Fragment_ViewBinding(Home1Fragment target, View source) {
        this.target = target;

        target.mTbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'mTbLayout'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mRvHome1 = Utils.findRequiredViewAsType(source, R.id.rv_home1, "field 'mRvHome1'", RecyclerView.class);
        target.mRvHome2 = Utils.findRequiredViewAsType(source, R.id.rv_home2, "field 'mRvHome2'", RecyclerView.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
        target.mLlHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'mLlHead'", LinearLayout.class);
        target.iv_refresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
        target.iv_scan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
        target.iv_suspend_ad = Utils.findRequiredViewAsType(source, R.id.iv_suspend_ad, "field 'iv_suspend_ad'", ImageView.class);
        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", QMUILinearLayout.class);
        target.appBarHome = Utils.findRequiredViewAsType(source, R.id.appBarHome, "field 'appBarHome'", AppBarLayout.class);
        target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        Home1Fragment target = this.target;
        // The cleared target doubles as the already-unbound flag, so this check must come before
        // the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the two lists must stay in step
        // when a binding is added or removed.
        target.mTbLayout = null;
        target.mViewPager = null;
        target.mRvHome1 = null;
        target.mRvHome2 = null;
        target.mSeekBar = null;
        target.mLlHead = null;
        target.iv_refresh = null;
        target.iv_scan = null;
        target.iv_suspend_ad = null;
        target.ll_search = null;
        target.appBarHome = null;
        target.rl_content = null;
    }
}
