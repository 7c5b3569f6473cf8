/*
 * Shows the user's evaluations in two swipeable pages, built by EvaluationFragment with arguments
 * 0 and 1, under a tab strip titled "to be evaluated" and "evaluated". initView builds the
 * fragment list and configures a MagicIndicator navigator whose titles switch the ViewPager on
 * click. It then binds the indicator to the pager so swipes move the highlight, and sets the
 * pager's adapter. The @BindView fields must already be filled when initView runs.
 */
package com.dalverio.avicer.ui.goods.acitivity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.ui.adapter.LifeViewPagerStateAdapter;
import com.dalverio.avicer.ui.goods.fragment.EvaluationFragment;
import com.dalverio.avicer.ui.goods.view.ColorTitleView;
import com.dalverio.avicer.utils.StatusBarUtil;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 我的评价
 */
public class MyEvaluationActivity extends BaseNoMvpActivity {

    @BindView(R.id.tb_layout)
    MagicIndicator tb_layout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Page order must match the title order in mString: position 0 is
     * EvaluationFragment.newInstance(0) and position 1 is newInstance(1).
     */
    private ArrayList<Fragment> fragments;

    /**
     * No intent extras are read; initView shows the same two pages every time.
     */
    @Override
    protected void initParam() {

    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        fragments = new ArrayList<>();
        fragments.add(EvaluationFragment.newInstance(0));
        fragments.add(EvaluationFragment.newInstance(1));
        String[] mString = new String[] {  "待评价","已评价"};
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the title array, not from fragments, so the two must
                // stay the same length.
                return mString.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTitleView(context);
                simplePagerTitleView.setText(mString[index]);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_45black));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_85black));
                // index is the tab's own position, so tapping the second title selects page 1.
                simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below instead of the title's
                // width; the height is 3dp converted to pixels for the screen's density.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(getResources().getDimension(R.dimen.px50));
                indicator.setColors(getResources().getColor(R.color.color_main));
                return indicator;
            }
        });
        // Adjust mode spreads the titles evenly across the indicator's width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        tb_layout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tb_layout, viewPager);
        // null is passed where the order screen passes its title list; tab titles here come only
        // from the navigator.
        viewPager.setAdapter(new LifeViewPagerStateAdapter(getSupportFragmentManager(),fragments,null));
        // A limit of 4 is above the page count, so both pages stay alive once created and
        // switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(4);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_evaluation;
    }
}
