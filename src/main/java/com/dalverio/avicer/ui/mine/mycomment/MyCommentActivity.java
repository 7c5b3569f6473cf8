/*
 * Hosts two tabbed message pages chosen by the "type" intent extra, either comment pages or like
 * pages. initTabLayout depends on type already being read in initParam. It builds matching titles
 * and MyMessageBaseFragment pages, feeds the titles to a MagicIndicator tab strip and the pages to
 * a ViewPager, and binds the strip to the pager so swipes and tab taps stay in step.
 */
package com.dalverio.avicer.ui.mine.mycomment;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.ui.adapter.LifeViewPagerStateAdapter;
import com.dalverio.avicer.ui.view.TopBar;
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

/**
 * Description  我的评论,我的点赞
 */

public class MyCommentActivity extends BaseNoMvpActivity {
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.tb_layout)
    MagicIndicator mTbLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Read from the extra with default 1: the value 1 selects comment tabs, and any other value
     * selects like tabs in initTabLayout.
     */
    private int type = 0; //1 , 我的评论 2 我的点赞

    @Override
    protected void initParam() {
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    public void initView() {
        StatusBarUtil.setLightMode(this);
        initTabLayout();
    }

    private void initTabLayout() {
        List<Fragment> fragments = new ArrayList<>();
        String[] titles ;
        // Both branches add titles and fragments in the same order, so tab i shows fragment i; for
        // example, type 2 gives the pages built with 3 and 4.
        if (type == 1) {
            mTopBar.setTitle("我的评论");
            titles = new String[]{"评论我的", "我的评论"};
            fragments.add(MyMessageBaseFragment.newInstance(1));
            fragments.add(MyMessageBaseFragment.newInstance(2));
        } else {
            mTopBar.setTitle("我的点赞");
            titles = new String[]{"点赞我的", "我的点赞"};
            fragments.add(MyMessageBaseFragment.newInstance(3));
            fragments.add(MyMessageBaseFragment.newInstance(4));
        }
        List<String> tabList = Arrays.asList(titles);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        String[] finalTitles = titles;
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return finalTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(finalTitles[index]);
                titleView.setNormalColor(context.getResources().getColor(R.color.color_85black));
                titleView.setSelectedColor(context.getResources().getColor(R.color.color_main));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                // Tapping a title jumps the pager to that tab's index.
                titleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is supplied, so the selected tab is marked only by its title
                // turning from color_85black to color_main.
                return null;
            }
        });
        // Adjust mode spreads the titles across the full width of the strip instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        mTbLayout.setNavigator(commonNavigator);
        // Binding passes the pager's scroll and page changes to the strip, so the highlighted
        // title follows swipes.
        ViewPagerHelper.bind(mTbLayout, mViewPager);
        mViewPager.setAdapter(new LifeViewPagerStateAdapter(getSupportFragmentManager(), fragments, tabList));
        // A limit of 2 keeps both pages created while the other is shown, so switching tabs does
        // not rebuild them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_comment;
    }
}
