/*
 * Builds the current user's tabbed screen with three pages: followed people, authoritative
 * institutions and fans. Each page is a fragment in a ViewPager, and a MagicIndicator title bar is
 * kept in step with the pager. The intent extra fansor chooses which page opens first.
 */
package com.dalverio.avicer.ui.mine.myfocus;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.ui.adapter.LifeViewPagerStateAdapter;
import com.dalverio.avicer.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyFocusActivity extends BaseNoMvpActivity {
    @BindView(R.id.tb_layout)
    MagicIndicator mTbLayout;
    @BindView(R.id.vp_fans)
    ViewPager mVpFans;
    /**
     * Index of the tab to open first; defaults to 0, the followed-people page.
     */
    private int fansor = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_focus;
    }

    @Override
    protected void initParam() {
        fansor = getIntent().getIntExtra("fansor", 0);
    }

    @Override
    public void initView() {
        StatusBarUtil.setLightMode(this);
        initTabLayout();
    }

    private void initTabLayout() {
        List<Fragment> fragments = new ArrayList<>();
        // Page order must match the titles in mString: identity type 10 for people, type 2 for
        // institutions, then the fans list for the userId field, which is not declared here.
        fragments.add(FocusBaseFragment.newInstance(10));
        fragments.add(FocusBaseFragment.newInstance(2));
        fragments.add(FansFragment.newInstance(0, userId));

        final String[] mString = new String[]{"关注的人", "权威机构", "粉丝",};
        List<String> tabTitle = Arrays.asList(mString);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the titles array, so titles and fragments must stay the
                // same length.
                return mString.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mString[index]);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_85black));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_main));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);

                // Tapping a title moves the pager to that page.
                simplePagerTitleView.setOnClickListener(v -> mVpFans.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no underline indicator under the titles.
                return null;
            }
        });
        // Adjust mode lays the three titles out across the full width.
        commonNavigator.setAdjustMode(true);
        mTbLayout.setNavigator(commonNavigator);

        // Binds the indicator to the pager so that swiping updates the selected title.
        ViewPagerHelper.bind(mTbLayout, mVpFans);
        LifeViewPagerStateAdapter cfViewPagerAdapter = new LifeViewPagerStateAdapter(getSupportFragmentManager(), fragments, tabTitle);
        mVpFans.setAdapter(cfViewPagerAdapter);
        // A limit of 2 around the current page keeps all three fragments alive, so switching tabs
        // does not reload them.
        mVpFans.setOffscreenPageLimit(2);
        // fansor must be 0, 1 or 2 to select one of the three pages.
        mVpFans.setCurrentItem(fansor);
    }
}
