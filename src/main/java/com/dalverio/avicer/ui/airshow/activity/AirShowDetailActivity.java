/*
 * Shows one air show's live, food and sight tabs in a ViewPager under a MagicIndicator title bar.
 * initView puts the id into an AirShowInfo that carries nothing but that id. It then registers a
 * fragment lifecycle callback, and only after that builds the tabs, so every tab view the pager
 * creates passes through the callback. The callback hands the shared show to notifyFragment, which
 * matches the tab's type and calls its notifyData. The tabs then load their own lists from the id.
 */
package com.dalverio.avicer.ui.airshow.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.ui.adapter.LifeViewPagerStateAdapter;
import com.dalverio.avicer.ui.airshow.bean.AirShowInfo;
import com.dalverio.avicer.ui.airshow.fragment.AirShowFoodFragment;
import com.dalverio.avicer.ui.airshow.fragment.AirShowLiveFragment;
import com.dalverio.avicer.ui.airshow.fragment.AirShowScenicFragment;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.google.gson.JsonObject;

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
 * 航展详情
 * <p>
 * One air show, opened from the trailer list with the show's "id" extra. Three tabs list the
 * show's live streams (直播), food (美食) and sights (景点).
 */
public class AirShowDetailActivity extends BaseNoMvpActivity {
    private TopBar mTopBar;
    private MagicIndicator tbLayout;
    private ViewPager viewPager;

    private String id;
    /**
     * Assigned in initView before the callback is registered, so notifyFragment never hands a tab
     * null.
     */
    private AirShowInfo mAirShowInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_air_show_detail;
    }

    @Override
    protected void initParam() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void initView() {
        StatusBarUtil.setLightMode(this);
        mTopBar = findViewById(R.id.top_bar);
        tbLayout = findViewById(R.id.tb_layout);
        viewPager = findViewById(R.id.viewPager);
        mTopBar.setTitle("航展详情");
        // The tabs only send the show's id, so the show is built from the id alone, the way the
        // app reads every bean.
        JsonObject show = new JsonObject();
        show.addProperty("id", id);
        mAirShowInfo = JsonUtil.fromJson(show, AirShowInfo.class);
        // Each tab is handed the show once its view exists, since notifyData starts a request
        // with the tab's views.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                        notifyFragment(f);
                    }
                }, false);
        initTabLayout();
    }

    private void initTabLayout() {
        List<Fragment> fragments = new ArrayList<>();
        // Order must match the titles.
        fragments.add(AirShowLiveFragment.newInstance());
        fragments.add(AirShowFoodFragment.newInstance());
        fragments.add(AirShowScenicFragment.newInstance());
        String[] mString = {"直播", "美食", "景点"};
        List<String> mList = Arrays.asList(mString);

        // The navigator draws one title for each entry of mString and asks getTitleView for it by
        // index.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mString.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mString[index]);
                // Unselected titles are translucent black and the selected one is blue; the pager
                // position, through the binding below, decides which title is selected.
                simplePagerTitleView.setNormalColor(Color.parseColor("#73000000"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#517EFF"));
                simplePagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator line under the titles, so only the title
                // colour marks the current tab.
                return null;
            }
        });
        // Adjust mode spreads the three titles evenly over the bar's width instead of letting the
        // bar scroll.
        commonNavigator.setAdjustMode(true);
        tbLayout.setNavigator(commonNavigator);
        // The binding lets pager swipes move the title highlight, while the click listeners above
        // move the pager.
        ViewPagerHelper.bind(tbLayout, viewPager);
        // The adapter pairs fragments and mList by index, so both lists must keep the same length
        // and order.
        viewPager.setAdapter(new LifeViewPagerStateAdapter(getSupportFragmentManager(), fragments, mList));
        // All tabs stay alive, so each loads its list once.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Opens on the live tab at index 0.
        viewPager.setCurrentItem(0);
    }

    private void notifyFragment(Fragment fragment) {
        // Fragments of any other type are passed over; each match receives the same show instance.
        if (fragment instanceof AirShowLiveFragment) {
            ((AirShowLiveFragment) fragment).notifyData(mAirShowInfo);
        } else if (fragment instanceof AirShowFoodFragment) {
            ((AirShowFoodFragment) fragment).notifyData(mAirShowInfo);
        } else if (fragment instanceof AirShowScenicFragment) {
            ((AirShowScenicFragment) fragment).notifyData(mAirShowInfo);
        }
    }
}
