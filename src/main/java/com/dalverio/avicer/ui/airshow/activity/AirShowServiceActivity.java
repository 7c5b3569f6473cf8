package com.dalverio.avicer.ui.airshow.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.adapter.LifeViewPagerStateAdapter;
import com.dalverio.avicer.ui.airshow.bean.AirShowInfo;
import com.dalverio.avicer.ui.airshow.fragment.AirShowFoodFragment;
import com.dalverio.avicer.ui.airshow.fragment.AirShowScenicFragment;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.JsonUtil;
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
 * 航展服务
 * <p>
 * Opened from the fourth air-show shortcut, without extras. Two tabs, food (美食) and sights (景点),
 * list the places around the current air show, which is the first show of the air-show list.
 */
public class AirShowServiceActivity extends BaseNoMvpActivity {
    private TopBar mTopBar;
    private MagicIndicator tbLayout;
    private ViewPager viewPager;

    private List<Fragment> fragments;
    /**
     * Null until the air-show list has answered. Each tab gets it once its view exists.
     */
    private AirShowInfo mAirShowInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_air_show_service;
    }

    @Override
    protected void initParam() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setLightMode(this);
        mTopBar = findViewById(R.id.top_bar);
        tbLayout = findViewById(R.id.tb_layout);
        viewPager = findViewById(R.id.viewPager);
        mTopBar.setTitle("航展服务");
        // A tab's view may be created before or after the show arrives: a tab created later is
        // handed the show here, a tab that already exists gets it in notifyShow.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                        if (mAirShowInfo != null) {
                            notifyFragment(f);
                        }
                    }
                }, false);
        initTabLayout();
        getAirShow();
    }

    private void initTabLayout() {
        fragments = new ArrayList<>();
        // Order must match the titles.
        fragments.add(AirShowFoodFragment.newInstance());
        fragments.add(AirShowScenicFragment.newInstance());
        String[] mString = {"美食", "景点"};
        List<String> mList = Arrays.asList(mString);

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
                simplePagerTitleView.setNormalColor(Color.parseColor("#73000000"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#517EFF"));
                simplePagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        commonNavigator.setAdjustMode(true);
        tbLayout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tbLayout, viewPager);
        viewPager.setAdapter(new LifeViewPagerStateAdapter(getSupportFragmentManager(), fragments, mList));
        // Both tabs stay alive, so each keeps the show it was given.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
    }

    /**
     * The air-show list answers id and title of every show; the first one is the current show.
     * With an empty list or a failure the tabs stay empty.
     */
    private void getAirShow() {
        OkUtil.get(AppConfig.URL_AIR_SHOW_ALL_TYPE, null, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (info.code == 0) {
                    List<AirShowInfo> shows = JsonUtil.toList(info.data, AirShowInfo.class);
                    if (shows != null && shows.size() > 0) {
                        mAirShowInfo = shows.get(0);
                        notifyShow();
                    }
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * Hands the show to every tab whose view exists. The others get it from the lifecycle callback
     * when their view is created. The fragment manager's list is read, not the one built here,
     * because after a re-creation the pager shows restored instances.
     */
    private void notifyShow() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.getView() != null) {
                notifyFragment(fragment);
            }
        }
    }

    private void notifyFragment(Fragment fragment) {
        if (fragment instanceof AirShowFoodFragment) {
            ((AirShowFoodFragment) fragment).notifyData(mAirShowInfo);
        } else if (fragment instanceof AirShowScenicFragment) {
            ((AirShowScenicFragment) fragment).notifyData(mAirShowInfo);
        }
    }
}
