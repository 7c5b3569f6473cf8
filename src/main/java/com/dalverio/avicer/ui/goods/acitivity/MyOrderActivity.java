/*
 * Shows the user's orders as pages of TabOrderFragment under a tab strip, with an intent extra
 * choosing the layout and the starting page. initParam reads the extra. initView then builds the
 * fragments, the titles and the navigator in initTabLayout, sets the pager's adapter there, and
 * only afterwards selects the starting page in initViewPager. The value 5 switches to a single
 * after-sales page with the tab strip hidden; any other value keeps five tabs and selects the page
 * at that position.
 */
package com.dalverio.avicer.ui.goods.acitivity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.ui.adapter.LifeViewPagerStateAdapter;
import com.dalverio.avicer.ui.goods.fragment.TabOrderFragment;
import com.dalverio.avicer.ui.goods.view.ColorTitleView;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
 * 订单页面
 */
public class MyOrderActivity extends BaseNoMvpActivity {
    @BindView(R.id.tb_layout)
    MagicIndicator tb_layout;

    @BindView(R.id.bar_order)
    TopBar mTopBar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private ArrayList<Fragment> fragments;
    private List<String> mList;
    /**
     * Read from the "index" extra, default 0; 5 selects the after-sales layout, other values are a
     * starting tab position.
     */
    private int index;

    @Override
    protected void initParam() {
        index = getIntent().getIntExtra("index", 0);
    }


    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        // Order matters: ViewPager ignores setCurrentItem while it has no adapter, and the adapter
        // is set inside initTabLayout.
        initTabLayout();
        initViewPager();
    }

    private void initViewPager() {
        // In the single-page case there is no tab to move to, so the pager stays on its only page;
        // otherwise index 3, for example, selects the fourth tab.
        if (index!=5){
            viewPager.setCurrentItem(index);
        }
    }

    private void initTabLayout() {

        fragments = new ArrayList<>();
        if (index==5){
            // The refund/after-sales page is built with argument 20 and is the only page, titled
            // "退款/售后" through mList.
            fragments.add(TabOrderFragment.newInstance(20));
            mList=Arrays.asList("退款/售后");
            tb_layout.setVisibility(View.GONE);
        }else {
            // The first page uses argument 1, then the loop adds i * 5 for i from 0 to 3, giving
            // pages with arguments 1, 0, 5, 10 and 15 in tab order; for example the fourth tab,
            // 待收货, gets 2 * 5 = 10.
            fragments.add(TabOrderFragment.newInstance(1));
            for (int i = 0; i < 4; i++) {
                fragments.add(TabOrderFragment.newInstance(i * 5));
            }
            mList=Arrays.asList("全部","待付款","待发货","待收货","已完成");

        }
        // Navigator titles come from this fixed five-entry array in both layouts, independent of
        // mList and fragments.
        String[] mString = new String[] {  "全部","待付款","待发货","待收货","已完成"};

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mString.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTitleView(context);
                simplePagerTitleView.setText(mString[index]);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_45black));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_85black));
                simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(getResources().getDimension(R.dimen.px50));
                indicator.setColors(getResources().getColor(R.color.main_color1));
                return indicator;
            }
        });
        commonNavigator.setAdjustMode(true);
        tb_layout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tb_layout, viewPager);
        // mList is passed as the page title list, so the adapter receives titles that match the
        // fragment list built above.
        viewPager.setAdapter(new LifeViewPagerStateAdapter(getSupportFragmentManager(),fragments,mList));
        // The limit of 5 covers every page, so all order pages stay in memory once created and
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(5);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }



}
