/*
 * Shows the user's coupons in three tabs, unused, used and expired, each a MyCouponFragment
 * created with its tab index. initTabLayout builds the fragments and titles, sets up a
 * MagicIndicator strip with an underline indicator, and binds it to the ViewPager so taps on
 * titles and swipes stay in step. The title bar is padded by the status bar height, both back
 * controls close the screen, and the right-hand text opens CouponCodeActivity.
 */
package com.dalverio.avicer.ui.mine.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.ui.adapter.LifeViewPagerStateAdapter;
import com.dalverio.avicer.ui.goods.view.ColorTitleView;
import com.dalverio.avicer.ui.mine.fragment.MyCouponFragment;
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

public class MyCouponsActivity extends BaseNoMvpActivity {
    @BindView(R.id.tb_layout)
    MagicIndicator tb_layout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.ibLeft)
    ImageButton ibLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_His)
    TextView tv_His;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rl_titleView)
    RelativeLayout rl_titleView;
    /**
     * Fragments and titles share one order, index 0 to 2, because the pager adapter pairs them by
     * position.
     */
    private ArrayList<Fragment> fragments;
    private List<String> mList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coupons;
    }

    @Override
    protected void initParam() {
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        // Top padding equal to the status bar height pushes the title bar's content below the
        // status bar.
        rl_titleView.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        initTabLayout();
        ibLeft.setOnClickListener(view -> {
            finish();
        });
        tv_back.setOnClickListener(view -> {
            finish();
        });
        tvRight.setOnClickListener(view -> {
            startActivity(CouponCodeActivity.class);
        });
    }

    private void initTabLayout() {
        fragments = new ArrayList<>();
        // The index passed to newInstance is the tab type and matches the position of its title in
        // mString; adding a tab means raising this bound and extending the title array together.
        for (int i = 0; i < 3; i++) {
            fragments.add(MyCouponFragment.newInstance(i));
        }

        final String[] mString = {"未使用", "已使用", "已过期"};
        mList = Arrays.asList(mString);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The tab count comes from the title array, so it must equal the number of
                // fragments built above.
                return mString.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTitleView(context);
                simplePagerTitleView.setText(mString[index]);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_45black));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_85black));
                // Tapping a title moves the pager; the strip then follows through the
                // ViewPagerHelper binding.
                simplePagerTitleView.setOnClickListener(v -> {
                    mViewPager.setCurrentItem(index);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width set below rather than the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(getResources().getDimension(R.dimen.px50));
                indicator.setColors(getResources().getColor(R.color.main_color));
                return indicator;
            }
        });
        // Adjust mode spreads the three titles evenly across the strip instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        tb_layout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tb_layout, mViewPager);
        LifeViewPagerStateAdapter adapter = new LifeViewPagerStateAdapter(getSupportFragmentManager(), fragments, mList);
        mViewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every other page alive from any position, so no
        // fragment view is torn down while swiping.
        mViewPager.setOffscreenPageLimit(3);
    }
}
