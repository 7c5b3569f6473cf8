/*
 * Hosts the user's own live applications as four swipeable tabs, each a LiveApplyFragment for
 * status 0, 1, 2 or 4. A strip of titles stays in step with the pager, and the "type" extra picks
 * the starting tab. When a LiveApplyBus event arrives, this screen shows an ApplyIngDialog, while
 * the status-0 tab reloads its list for the same event.
 */
package com.dalverio.avicer.ui.live;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.ui.adapter.LifeViewPagerStateAdapter;
import com.dalverio.avicer.ui.airno.publish.PublishLiveActivity;
import com.dalverio.avicer.ui.live.bean.LiveApplyBus;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.ui.view.dialog.ApplyIngDialog;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的直播
 */
public class MyLiveActivity extends BaseNoMvpActivity {
    @BindView(R.id.tb_layout)
    MagicIndicator tbLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    /**
     * Tab index to open first, not a status code: type 3 opens the status-4 tab.
     */
    private int type;
    private ArrayList<Fragment> fragments;
    private List<String> mList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_live;
    }

    @Override
    protected void initParam() {
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initView() {
        StatusBarUtil.setLightMode(this);
        initTabLayout();
    }

    private void initTabLayout() {
        fragments = new ArrayList<>();
        // This order fixes the page order and the pairing with titles: tab indexes 0 to 3 map to
        // statuses 0, 1, 2 and 4.
        fragments.add(LiveApplyFragment.newInstance(0));
        fragments.add(LiveApplyFragment.newInstance(1));
        fragments.add(LiveApplyFragment.newInstance(2));
        fragments.add(LiveApplyFragment.newInstance(4));
        String[] mString = {"审核中", "审核成功", "审核失败", "直播完成"};
        mList = Arrays.asList(mString);
        // The top bar's right-hand action opens PublishLiveActivity.
        mTopBar.setRightClick(view -> startActivity(PublishLiveActivity.class));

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
                // A title tap moves the pager; the ViewPagerHelper.bind call below moves the title
                // highlight when the user swipes.
                simplePagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator under the titles, so only the title colours
                // mark the selected tab.
                return null;
            }
        });
        // Adjust mode spreads the four titles evenly across the strip's width.
        commonNavigator.setAdjustMode(true);
        tbLayout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tbLayout, viewPager);
        viewPager.setAdapter(new LifeViewPagerStateAdapter(getSupportFragmentManager(), fragments, mList));
        // With four pages, a limit of 4 keeps every page within range of the current one, so no
        // page is torn down when the user switches tabs.
        viewPager.setOffscreenPageLimit(4);
        // Set after the adapter so the pager has pages to select.
        viewPager.setCurrentItem(type);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApplyIng(LiveApplyBus event) {
        new ApplyIngDialog(this).show();
    }

}
