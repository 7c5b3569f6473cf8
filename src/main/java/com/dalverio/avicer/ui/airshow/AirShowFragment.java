/*
 * Shows the air show channel page: a banner carousel loaded from the server, a row of shortcuts
 * that open air show activities, and a ViewPager holding one news list for the channel. initParam
 * reads the ChannelInfo from the arguments. Both the banner request and the news list depend on
 * it, so initParam must run before initView. An EventBus subscriber switches whether the top block
 * scrolls away with the app bar.
 */
package com.dalverio.avicer.ui.airshow;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.BannerBean;
import com.dalverio.avicer.model.channel.ChannelInfo;
import com.dalverio.avicer.model.event.AppBarBus;
import com.dalverio.avicer.ui.adapter.LifeViewPagerStateAdapter;
import com.dalverio.avicer.ui.airshow.activity.AirShowAddActivity;
import com.dalverio.avicer.ui.airshow.activity.AirShowServiceActivity;
import com.dalverio.avicer.ui.airshow.activity.AirShowTicketsActivity;
import com.dalverio.avicer.ui.airshow.activity.AirShowTrailerActivity;
import com.dalverio.avicer.ui.news.fragment.NewsListFragment;
import com.dalverio.avicer.utils.GlideImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AirShowFragment extends BaseNoMvpFragment {

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tb_layout)
    MagicIndicator mTbLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.ll_air_show1)
    LinearLayout mLlAirShow1;
    @BindView(R.id.ll_air_show2)
    LinearLayout mLlAirShow2;
    @BindView(R.id.ll_air_show3)
    LinearLayout mLlAirShow3;
    @BindView(R.id.ll_air_show4)
    LinearLayout mLlAirShow4;

    @BindView(R.id.ll_appbar)
    LinearLayout ll_appbar;

    /**
     * Read from the arguments in initParam; a fragment created without newInstance has no
     * arguments, so that lookup fails.
     */
    private ChannelInfo mChannelInfo;

    /**
     * The channel is stored in the arguments bundle so that it is still there when the system
     * recreates the fragment.
     */
    public static AirShowFragment newInstance(ChannelInfo channelInfo) {
        AirShowFragment fragment = new AirShowFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("channelInfo", channelInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_air_show;
    }

    @Override
    protected void initParam() {
        mChannelInfo = (ChannelInfo) getArguments().getSerializable("channelInfo");
    }

    @Override
    protected void initView() {
        getSubChannel();
        getBanner();
    }

    /**
     * Runs on the main thread because it changes view layout. Type 1 lets the block scroll out of
     * view with the app bar. Any other value sets no flags, so the block stays pinned.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppBarBus(AppBarBus appBarBus) {
        if (appBarBus.type == 1){
            AppBarLayout.LayoutParams param = (AppBarLayout.LayoutParams)
                    ll_appbar.getLayoutParams();
            param.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);//设置滑动
            ll_appbar.setLayoutParams(param);
        }else {
            AppBarLayout.LayoutParams param = (AppBarLayout.LayoutParams)
                    ll_appbar.getLayoutParams();
            param.setScrollFlags(0);//不设置滑动
            ll_appbar.setLayoutParams(param);
        }
    }

    /**
     * Hides the banner when the response is null or has no items. Otherwise only the first item's
     * image ads are shown. For example, two items whose first has three ads give three image URLs.
     * A first item with no ads still shows the banner, with an empty image list.
     */
    private void getBanner() {
        execute(getApi().GetBanners(mChannelInfo.getId()),
                new Callback<BannerBean>() {
                    @Override
                    protected void onSuccess(BannerBean listDataBean) {
                        if (listDataBean != null && listDataBean.getItems().size() > 0) {
                            mBanner.setVisibility(View.VISIBLE);
                            mBanner.setImageLoader(new GlideImageLoader());
                            List<String> imageUrls = new ArrayList<>();
                            for (int i = 0; i < listDataBean.getItems().get(0).getImageAds().size(); i++) {
                                imageUrls.add(
                                        listDataBean.getItems().get(0).getImageAds().get(i).getImageUrl());
                            }
                            mBanner.setImages(imageUrls);
                            mBanner.setOnBannerListener(position -> {
                            });
                            // Each slide stays for 5000 ms, five seconds, before the banner
                            // advances.
                            mBanner.setDelayTime(5000);
                            mBanner.start();
                        } else {
                            mBanner.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Builds a single page with an empty title list, so the tab indicator is hidden and the pager
     * shows just the channel's news list.
     */
    private void getSubChannel() {
        mTbLayout.setVisibility(View.GONE);
        ArrayList<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        fragments.add(NewsListFragment.newInstance(mChannelInfo));
        mViewPager.setAdapter(new LifeViewPagerStateAdapter(getChildFragmentManager(), fragments, titles));
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setCurrentItem(0);
    }

    /**
     * The trailer entry and the first shortcut both open AirShowTrailerActivity. An id not in this
     * switch does nothing.
     */
    @OnClick({R.id.ll_air_trailer, R.id.ll_air_show1, R.id.ll_air_show2, R.id.ll_air_show3, R.id.ll_air_show4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_air_trailer:
                startActivity(AirShowTrailerActivity.class);
                break;
            case R.id.ll_air_show1:
                startActivity(AirShowTrailerActivity.class);
                break;
            case R.id.ll_air_show2:
                startActivity(AirShowTicketsActivity.class);
                break;
            case R.id.ll_air_show3:
                startActivity(AirShowAddActivity.class);
                break;
            case R.id.ll_air_show4:
                startActivity(AirShowServiceActivity.class);
                break;
            default:
                break;
        }
    }

}
