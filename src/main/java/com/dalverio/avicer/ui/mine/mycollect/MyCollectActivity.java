/*
 * Shows a six-tab screen of the user's saved items. initView sets a light status bar and the
 * title, then initTabLayout fills the page fragments and a matching title array, links a
 * MagicIndicator tab strip to the ViewPager both ways, and puts a state adapter over both lists.
 * The fragments list and mList are filled in the same order, so tab i, title i and page i line up.
 * The first four tabs share one fragment class that differs only by the type it is given.
 */
package com.dalverio.avicer.ui.mine.mycollect;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.ui.adapter.LifeViewPagerStateAdapter;
import com.dalverio.avicer.ui.view.NewSimplePagerTitle1View;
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

public class MyCollectActivity extends BaseNoMvpActivity {
    @BindView(R.id.tb_layout)
    MagicIndicator tbLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Page fragments in tab order; entry i must match mString[i] and mList entry i.
     */
    private ArrayList<Fragment> fragments;
    private List<String> mList;
    @BindView(R.id.top_bar)
    TopBar mTopBar;

    @Override
    protected void initParam() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    public void initView() {
        StatusBarUtil.setLightMode(this);
        mTopBar.setTitle("我的收藏");
        initTabLayout();
    }

    private void initTabLayout() {
        fragments = new ArrayList<>();
        // The title array drives getCount, each tab label and mList, so adding a tab means adding
        // a fragment at the same position below.
        String mString[] = {"资讯", "视频", "博客", "评测", "动态", "商品"};

        mList = Arrays.asList(mString);
        // Each type value is passed unchanged to MyCollectBaseFragment, which picks a list request
        // from it: 99 and 98 have their own calls, and any other value goes to the shared call.
        fragments.add(MyCollectBaseFragment.newInstance(1));
        fragments.add(MyCollectBaseFragment.newInstance(2));
        fragments.add(MyCollectBaseFragment.newInstance(99));
        fragments.add(MyCollectBaseFragment.newInstance(98));
        fragments.add(MyCollectBbsFragment.newInstance());
        fragments.add(MyCollectGoodsFragment.newInstance());
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mString.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                NewSimplePagerTitle1View pagerTitleView = new NewSimplePagerTitle1View(context);
                pagerTitleView.setText(mString[index]);
                // Tapping a title moves the pager; the other direction, where a swipe updates the
                // strip, comes from ViewPagerHelper.bind below.
                pagerTitleView.setOnClickListener(view -> {
                    viewPager.setCurrentItem(index);
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A null indicator means no marker is drawn under the selected title.
                return null;
            }
        });
        // With adjust mode off, titles keep their natural width and the strip can scroll, rather
        // than the width being split evenly across six tabs.
        navigator.setAdjustMode(false);
        tbLayout.setNavigator(navigator);
        ViewPagerHelper.bind(tbLayout, viewPager);

        viewPager.setAdapter(new LifeViewPagerStateAdapter(getSupportFragmentManager(), fragments, mList));
        // A limit of 5 keeps up to five pages on each side of the current one alive, so with six
        // tabs every fragment stays alive and none reloads when the user switches back.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setCurrentItem(0);
    }
}
