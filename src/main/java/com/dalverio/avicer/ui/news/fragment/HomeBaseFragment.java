/*
 * Shows one channel's page: a banner of that channel's image ads above a tab strip, where each tab
 * holds a news list for one sub-channel. newInstance stores the channel in the arguments and
 * initParam reads it back. initView sizes the pager and scroll view, and lazyLoadData fires the
 * banner and sub-channel requests. The sub-channel response fills the title list and the fragment
 * list in the same loop, so tab i and page i refer to the same sub-channel. Tab taps move the
 * pager, and ViewPagerHelper moves the tab selection when pages are swiped.
 */
package com.dalverio.avicer.ui.news.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseLazyFragment;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.BannerBean;
import com.dalverio.avicer.model.channel.ChannelInfo;
import com.dalverio.avicer.model.channel.ChannelSubInfo;
import com.dalverio.avicer.ui.adapter.LifeViewPagerStateAdapter;
import com.dalverio.avicer.ui.view.ChildViewPager;
import com.dalverio.avicer.utils.GlideImageLoader;
import com.dalverio.avicer.utils.PageHandler;
import com.luck.picture.lib.tools.ScreenUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class HomeBaseFragment extends BaseLazyFragment {
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tb_layout)
    MagicIndicator mTbLayout;
    @BindView(R.id.viewPager)
    ChildViewPager mViewPager;
    @BindView(R.id.nestedscrollview)
    MyNestedScrollView nestedscrollview;

    /**
     * Channel passed through the arguments; its id keys both requests, so it must be set before
     * lazyLoadData runs.
     */
    private ChannelInfo mChannelInfo;

    /**
     * Fragment arguments are kept when Android recreates the fragment, so the channel is read back
     * from them in initParam.
     */
    public static HomeBaseFragment newInstance(ChannelInfo channelInfo) {
        HomeBaseFragment homeBaseFragment = new HomeBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("channelInfo", channelInfo);
        homeBaseFragment.setArguments(bundle);
        return homeBaseFragment;
    }

    @Override
    protected void initParam() {
        mChannelInfo = (ChannelInfo) getArguments().getSerializable("channelInfo");
    }

    @Override
    protected void initView() {
        //动态设置ViewPager高度
        int width = ScreenUtils.getScreenWidth(getActivity());
        // Gives the pager the full screen height so each page's list has room inside the nested
        // scroll view; the changed layout params are reassigned so the new size takes effect.
        int height = ScreenUtils.getScreenHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        mViewPager.setLayoutParams(layoutParams);

        //跟view滑动差；
        nestedscrollview.setTopViewHeight((int) getResources().getDimension(R.dimen.px270));
    }

    @Override
    protected void lazyLoadData() {
        getBanner();
        getSubChannel();
    }

    /**
     * 获取Banner图
     */
    private void getBanner() {
        execute(getApi().GetBanners(mChannelInfo.getId()), new Callback<BannerBean>() {
            @Override
            protected void onSuccess(BannerBean bean) {
                // Only the first item's image ads are shown; a null or empty response hides the
                // banner.
                if (bean != null && bean.getItems().size() > 0) {
                    mBanner.setVisibility(View.VISIBLE);
                    //设置图片加载器
                    mBanner.setImageLoader(new GlideImageLoader());
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < bean.getItems().get(0).getImageAds().size(); i++) {
                        list.add(bean.getItems().get(0).getImageAds().get(i).getImageUrl());
                    }
                    mBanner.setImages(list);
                    // A click maps the banner position to the same image ad that supplied its
                    // image URL. The link id is turned into a string, while the link URL is passed
                    // as it is.
                    mBanner.setOnBannerListener(position -> PageHandler.startDetail(getActivity(), bean.getItems().get(0).getImageAds().get(position).getLinkType(), bean.getItems().get(0).getImageAds().get(position).getLinkId() + "",
                            bean.getItems().get(0).getImageAds().get(position).getLinkUrl(), bean.getItems().get(0).getImageAds().get(position).getLinkTitle()));
                    //设置自动轮播时间
                    mBanner.setDelayTime(5000);
                    mBanner.start();
                } else {
                    mBanner.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获取子频道列表
     */
    private void getSubChannel() {
        execute(getApi().getSubChannel(mChannelInfo.getId()), new Callback<ChannelSubInfo>() {
            @Override
            protected void onSuccess(ChannelSubInfo bean) {
                // Titles and pages are appended in one loop, so both lists have one entry per
                // sub-channel in the same order.
                final List<String> mList = new ArrayList<>();
                List<Fragment> fragments1 = new ArrayList<>();
                for (int i = 0; i < bean.getItems().size(); i++) {
                    mList.add(bean.getItems().get(i).channel.getName());
                    fragments1.add(NewsList1Fragment.newInstance(bean.getItems().get(i).channel));
                }

                CommonNavigator commonNavigator = new CommonNavigator(getActivity());
                commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                    @Override
                    public int getCount() {
                        // Tab count follows the title list, which has the same length as the page
                        // list.
                        return mList.size();
                    }

                    @Override
                    public IPagerTitleView getTitleView(Context context, final int index) {
                        // Each tab inflates layout_nav_base_title and is padded on the right and
                        // bottom by the px24 and px14 dimensions.
                        final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(getActivity());

                        commonPagerTitleView.setContentView(R.layout.layout_nav_base_title);
                        commonPagerTitleView.setPadding(0, 0, (int) getActivity().getResources().getDimension(R.dimen.px24), (int) getActivity().getResources().getDimension(R.dimen.px14));

                        final LinearLayout ll_nav_title = commonPagerTitleView.findViewById(R.id.ll_nav_title);
                        final TextView tv_nav_title = commonPagerTitleView.findViewById(R.id.tv_nav_title);

                        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                            // The selected tab gets the highlight text color and background;
                            // onDeselected restores the plain ones as the selection moves.
                            @Override
                            public void onSelected(int index, int totalCount) {
                                tv_nav_title.setTextColor(Color.parseColor("#517EFF"));
                                ll_nav_title.setBackgroundResource(R.drawable.shape_gray1_20);
                            }

                            @Override
                            public void onDeselected(int index, int totalCount) {
                                tv_nav_title.setTextColor(Color.parseColor("#676E7F"));
                                ll_nav_title.setBackgroundResource(R.drawable.shape_gray_20);
                            }

                            // The partial-swipe callbacks are empty, so colors switch only on
                            // select and deselect and not gradually during a swipe.
                            @Override
                            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                            }

                            @Override
                            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                            }
                        });

                        // index is final and captured by the click lambda, so tapping tab i moves
                        // the pager to page i.
                        tv_nav_title.setText(mList.get(index));
                        commonPagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                        return commonPagerTitleView;
                    }

                    @Override
                    public IPagerIndicator getIndicator(Context context) {
                        // MODE_EXACTLY makes the line use the given line width instead of the
                        // title's width.
                        LinePagerIndicator indicator = new LinePagerIndicator(context);
                        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                        indicator.setLineHeight(getResources().getDimension(R.dimen.px10));
                        indicator.setLineWidth(getResources().getDimension(R.dimen.px18));
                        indicator.setRoundRadius(getResources().getDimension(R.dimen.px6));
                        indicator.setColors(Color.parseColor("#5271FF"));
                        return null;
                    }
                });

                // With adjust mode off, tabs keep their own widths and the strip can scroll,
                // rather than splitting its width evenly.
                commonNavigator.setAdjustMode(false);
                mTbLayout.setNavigator(commonNavigator);
                // Links the indicator to the pager so that swiping pages updates the selected tab.
                ViewPagerHelper.bind(mTbLayout, mViewPager);

                // The adapter receives both pages and titles; the child fragment manager makes the
                // pages belong to this fragment.
                LifeViewPagerStateAdapter fragmentPagerAdapter = new LifeViewPagerStateAdapter(getChildFragmentManager(), fragments1, mList);
                mViewPager.setAdapter(fragmentPagerAdapter);
                // Keeps up to four pages on each side of the current one alive, so switching
                // between nearby tabs does not rebuild their lists.
                mViewPager.setOffscreenPageLimit(4);
                mViewPager.setCurrentItem(0);
            }

            @Override
            public void onError(Throwable e) {
                // Only the base class's error handling runs; nothing further is done here.
                super.onError(e);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_base;
    }
}
