/*
 * Builds the home screen: a header with search, QR scan and a timed floating ad, two rows of
 * shortcut channels, and a tab strip over a ViewPager with one page per user channel. Loading is
 * chained: initView shows a loading state and calls getTopChannel, whose success fills both
 * shortcut rows and then calls getChannel, which builds the pages, their titles and the tab
 * navigator. If either request fails, the retry view is shown, and retry or the refresh icon
 * starts again from getTopChannel. mChannelInfos keeps the channel list in page order so jumpBus
 * can turn a pushed channel id into a page index.
 */
package com.dalverio.avicer.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.AdInfo;
import com.dalverio.avicer.model.JPushJupmBus;
import com.dalverio.avicer.model.channel.ChannelAllInfo;
import com.dalverio.avicer.model.channel.ChannelInfo;
import com.dalverio.avicer.model.home.HomeTopChannelInfo;
import com.dalverio.avicer.ui.adapter.LifeViewPagerStateAdapter;
import com.dalverio.avicer.ui.airno.AirNoFocusFragment;
import com.dalverio.avicer.ui.airshow.AirShowFragment;
import com.dalverio.avicer.ui.goods.dialog.VerifyCodeDialog;
import com.dalverio.avicer.ui.home.HomeTop1Adapter;
import com.dalverio.avicer.ui.home.HomeTop2Adapter;
import com.dalverio.avicer.ui.live.LiveFragment;
import com.dalverio.avicer.ui.mall.FirstFragment;
import com.dalverio.avicer.ui.news.fragment.CourseFragment;
import com.dalverio.avicer.ui.news.fragment.HomeBase2Fragment;
import com.dalverio.avicer.ui.news.fragment.HomeOriginalFragment;
import com.dalverio.avicer.ui.news.fragment.HomeRecFragment;
import com.dalverio.avicer.ui.news.fragment.NewsListFragment;
import com.dalverio.avicer.ui.search.SearchActivity;
import com.dalverio.avicer.ui.view.qmui.QMUILinearLayout;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.PageHandler;
import com.dalverio.avicer.utils.SPUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.webview.Web1Fragment;
import com.dalverio.avicer.webview.WebActivity;
import com.github.nukc.stateview.StateView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//首页
public class Home1Fragment extends BaseNoMvpFragment {
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tb_layout)
    MagicIndicator mTbLayout;
    /**
     * These feed the two shortcut rows: the first gets channels with showType 1 and the second
     * those with showType 2. Both are created and bound in initView.
     */
    private HomeTop1Adapter mHomeTop1Adapter;
    private HomeTop2Adapter mHomeTop2Adapter;
    @BindView(R.id.rv_home1)
    RecyclerView mRvHome1;
    @BindView(R.id.rv_home2)
    RecyclerView mRvHome2;

    @BindView(R.id.seekBar)
    SeekBar mSeekBar;
    @BindView(R.id.ll_head)
    LinearLayout mLlHead;
    @BindView(R.id.iv_scan)
    ImageView iv_scan;
    @BindView(R.id.iv_suspend_ad)
    ImageView iv_suspend_ad;
    @BindView(R.id.ll_search)
    QMUILinearLayout ll_search;
    @BindView(R.id.appBarHome)
    AppBarLayout appBarHome;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;

    /**
     * User channels in the same order as the pager pages, so entry i here is page i. It stays null
     * until getChannel first succeeds, and jumpBus ignores events until then.
     */
    private List<ChannelInfo> mChannelInfos;

    public static Home1Fragment newInstance() {
        return new Home1Fragment();
    }

    @Override
    protected void initParam() {

    }

    @BindView(R.id.iv_refresh)
    ImageView iv_refresh;
    /**
     * Created in initView from the host activity and used only to ask for the camera permission
     * before the scanner opens.
     */
    private RxPermissions mRxPermissions;

    @Override
    protected void initView() {
        mRxPermissions = new RxPermissions(getActivity());
        // Top padding equal to the status bar height keeps the header content below the status
        // bar.
        mLlHead.setPadding(0, StatusBarUtil.getStatusBarHeight(getActivity()), 0, 0);
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });
        mHomeTop1Adapter = new HomeTop1Adapter();
        // The first row scrolls horizontally as a single line.
        mRvHome1.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mHomeTop1Adapter.bindToRecyclerView(mRvHome1);

        // A one-row horizontal grid for the second row; its scroll position drives mSeekBar below.
        mRvHome2.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));
        mHomeTop2Adapter = new HomeTop2Adapter();
        mHomeTop2Adapter.bindToRecyclerView(mRvHome2);

        // With no padding and a zero thumb offset, the thumb travels the full width of the bar, so
        // progress maps straight onto the track.
        mSeekBar.setPadding(0, 0, 0, 0);
        mSeekBar.setThumbOffset(0);

        mRvHome2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // mExtent receives the total content width and mRange the visible width, so the
                // max set below is the scrollable distance and progress is the current offset.
                // Example: content of 1000 px with 400 px visible gives max 600, and after
                // scrolling 300 px the thumb sits halfway. A callback with dx == 0, which
                // RecyclerView sends after a layout, resets progress to 0.
                int mRange = mRvHome2.computeHorizontalScrollExtent();
                int mExtent = mRvHome2.computeHorizontalScrollRange();
                int offset = mRvHome2.computeHorizontalScrollOffset();
                GradientDrawable mScrollDrawable = (GradientDrawable) mSeekBar.getThumb();
                // seekbar 最大值为可滚动的距离
                mSeekBar.setMax(mExtent - mRange);
                //设置seekbar移动范围值
                if (dx == 0) {
                    mSeekBar.setProgress(0);
                } else if (dx > 0) {
                    mSeekBar.setProgress(offset);
                } else if (dx < 0) {
                    mSeekBar.setProgress(offset);
                }
            }
        });

        // Loading and retry layouts are overlaid on rl_content. Loading stays until getTopChannel
        // succeeds, and a failure in either request switches to retry.
        mStateView = StateView.inject(rl_content);
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setRetryResource(R.layout.page_net_error);
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                getTopChannel();
            }
        });
        // Refresh reloads both the shortcut rows and the pager from the start of the chain.
        iv_refresh.setOnClickListener(v -> getTopChannel());
        mStateView.showLoading();
        getTopChannel();

        iv_scan.setOnClickListener(v -> {
            // Camera permission is requested on each tap. Only when it is granted does the scanner
            // open, with request code 100, which onActivityResult matches; a denial does nothing.
            mRxPermissions.request(Manifest.permission.CAMERA)
                    .subscribe(granted -> {
                        if (granted) {
                            Intent tent = new Intent(getActivity(), CaptureActivity.class);
                            startActivityForResult(tent, 100);
                        }
                    });
        });

        // The floating ad config is read as JSON from preferences. Absent, empty or unparseable
        // data leaves the ad view untouched.
        String string = SPUtil.getString(getActivity(), "AD_suspended");
        if (!TextUtils.isEmpty(string)) {
            AdInfo.StartPageBean startPageBean = JsonUtil.fromJson(string, AdInfo.StartPageBean.class);
            if (startPageBean == null) return;
            // Times are compared in epoch seconds, so beginTime and endTime are read as seconds,
            // and the ad is considered only strictly inside that window.
            long currentTimeMillis = System.currentTimeMillis() / 1000;
            if (currentTimeMillis > startPageBean.getBeginTime() && currentTimeMillis < startPageBean.getEndTime()) {
                GlideUtils.loadRound2(getActivity(), startPageBean.getImageUrl(), iv_suspend_ad);
                // showRules 1 shows the ad every time this screen is set up. Any other value
                // treats rulesValue as a minimum gap in hours since the last showing, which is
                // stored under AD_TIME_suspended.
                if (startPageBean.getShowRules() == 1) {
                    iv_suspend_ad.setVisibility(View.VISIBLE);
                    SPUtil.put(getActivity(), "AD_TIME_suspended", System.currentTimeMillis() / 1000);
                } else {
                    long adtime = SPUtil.getLong(getActivity(), "AD_TIME_suspended");
                    // Example: rulesValue "6" gives 6 * 60 * 60 = 21600 seconds. The ad reappears
                    // only when more than 21600 seconds have passed since the stored time, and the
                    // stored time is then reset to now.
                    if (currentTimeMillis - adtime > Integer.valueOf(startPageBean.getRulesValue()) * 60 * 60) {
                        iv_suspend_ad.setVisibility(View.VISIBLE);
                        SPUtil.put(getActivity(), "AD_TIME_suspended", System.currentTimeMillis() / 1000);
                    } else {
                        iv_suspend_ad.setVisibility(View.GONE);
                    }
                }
                // The click handler is set whenever the time window matches, even when the gap
                // rule has hidden the view.
                iv_suspend_ad.setOnClickListener(v -> PageHandler.adstartDetail(getActivity(), startPageBean));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used when the scanner is launched in initView.
        if (requestCode == 100) {
            if (getActivity().RESULT_OK == resultCode) {
                if (data == null) return;
                String result = data.getStringExtra("codedContent");//回调回来的是二维码解析后所得到的文字
                // Pickup links carry an order id after '='. split keeps the text between the first
                // '=' and any next one, so a link ending in orderId=123 yields "123", which the
                // verify-code dialog receives. Any other scanned text is opened as a URL in
                // WebActivity.
                if (result.startsWith("https://appapi.example/app-prod/aviation/api/services/app/PickUpStationH5/PickUp?orderId=")) {
                    String[] split = result.split("=");
                    VerifyCodeDialog dialog = new VerifyCodeDialog(getActivity());
                    dialog.orderId = split[1];
                    dialog.show();
                } else {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", result);
                    startActivity(intent);
                }
            }
        }
    }

    private void getTopChannel() {
        // Same endpoint that HomeTypeDetailActivity uses; here it is split by showType 1 and 2.
        execute(getApi().getChannelHomeList(), new Callback<ArrayList<HomeTopChannelInfo>>() {
            @Override
            protected void onSuccess(ArrayList<HomeTopChannelInfo> data) {
                mStateView.showContent();
                ArrayList<HomeTopChannelInfo> homeTopChannelInfos1 = new ArrayList<>();
                ArrayList<HomeTopChannelInfo> homeTopChannelInfos2 = new ArrayList<>();
                // Both adapters receive the lists on every pass, so after the loop they hold the
                // complete filtered lists. An empty response never reaches setNewData, and the
                // rows keep what they showed before.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getShowType() == 1) {
                        homeTopChannelInfos1.add(data.get(i));
                    }
                    if (data.get(i).getShowType() == 2) {
                        homeTopChannelInfos2.add(data.get(i));
                    }
                    mHomeTop1Adapter.setNewData(homeTopChannelInfos1);
                    mHomeTop2Adapter.setNewData(homeTopChannelInfos2);
                }
                // getChannel runs only after the shortcut rows load, so a failure here means the
                // pager is not built on this attempt.
                getChannel();
            }

            @Override
            public void onError(Throwable throwable) {
                // Retry from the state view calls getTopChannel again, which re-runs the whole
                // chain.
                mStateView.showRetry();

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home1;
    }

    /**
     * Handles push-jump events on the main thread. For JumpAppPageType 1, JumpAppPageValue is
     * compared with each channel id as a string, and the first matching page is selected; for
     * example, value "25" selects the page whose channel id is 25. Other types, no match, or a
     * channel list not yet loaded leave the page unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpBus(JPushJupmBus bus) {
        if (bus.JumpAppPageType == 1 && mChannelInfos != null) {
            for (int i = 0; i < mChannelInfos.size(); i++) {
                if (bus.JumpAppPageValue.equals((mChannelInfos.get(i).getId()) + "")) {
                    mViewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }

    private void getChannel() {
        execute(getApi().getUserChannel(), new Callback<ChannelAllInfo>() {
            @Override
            protected void onSuccess(ChannelAllInfo data) {
                // mFragments and mList are filled in step, so page i, its title and mChannelInfos
                // entry i all describe the same channel.
                List<Fragment> mFragments = new ArrayList<>();
                List<String> mList = new ArrayList<>();
                mChannelInfos = data.getUserChannelList();
                for (ChannelInfo channelInfo : data.getUserChannelList()) {
                    // Certain channel ids map to dedicated page types, and every id not listed
                    // falls through to a plain NewsListFragment.
                    if (channelInfo.getId() == -1) {
                        mFragments.add(new AirNoFocusFragment());
                    } else if (channelInfo.getId() == 0) {
                        mFragments.add(HomeRecFragment.newInstance(channelInfo));
                    } else if (channelInfo.getId() == 25) {
                        mFragments.add(AirShowFragment.newInstance(channelInfo));
                    } else if (channelInfo.getId() == 10) {
                        mFragments.add(new FirstFragment());
                    } else if (channelInfo.getId() == 79) {
                        mFragments.add(HomeOriginalFragment.newInstance(channelInfo));
                    } else if (channelInfo.getId() == 85) {//直播
                        mFragments.add(new LiveFragment());
                    } else if (channelInfo.getId() == 94) {//图片
                        mFragments.add(new NewsImageFragment());
                    } else if (channelInfo.getId() == 98 || channelInfo.getId() == 190 || channelInfo.getId() == 180) {
                        // For these three ids the page is a web fragment, given the id as an int
                        // under "channelCode" in its arguments.
                        Web1Fragment fragment = Web1Fragment.newInstance(channelInfo.getId());
                        Bundle bundle = new Bundle();
                        bundle.putInt("channelCode", channelInfo.getId());
                        fragment.setArguments(bundle);
                        mFragments.add(fragment);
                    } else if (channelInfo.getId() == 170) {
                        mFragments.add(new CourseFragment());
                    } else if (channelInfo.getId() == 1 || channelInfo.getId() == 4 || channelInfo.getId() == 13) {
                        mFragments.add(HomeBase2Fragment.newInstance(channelInfo));
                    } else {//其他新闻列表
                        mFragments.add(NewsListFragment.newInstance(channelInfo));
                    }
                    mList.add(channelInfo.getName());
                }


                CommonNavigator commonNavigator = new CommonNavigator(getActivity());
                commonNavigator.setReselectWhenLayout(false);//布局时不重新选择
                // Titles are built from mList, so the tab count always equals the page count.
                commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                    @Override
                    public int getCount() {
                        return mList.size();
                    }

                    @Override
                    public IPagerTitleView getTitleView(Context context, int index) {
                        // Each title inflates layout_nav_title1. On selection the text grows to
                        // 20dip, turns bold and dark, and the tag image shows; on deselection it
                        // returns to 16dip regular grey and the tag hides.
                        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(getActivity());
                        commonPagerTitleView.setContentView(R.layout.layout_nav_title1);
                        ImageView iv_nav_tag = (ImageView) commonPagerTitleView.findViewById(R.id.iv_nav_tag);
                        final TextView tv_nav_title = (TextView) commonPagerTitleView.findViewById(R.id.tv_nav_title2);
                        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                            @Override
                            public void onSelected(int index, int totalCount) {
                                tv_nav_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                                tv_nav_title.setTypeface(Typeface.DEFAULT_BOLD);
                                tv_nav_title.setTextColor(Color.parseColor("#131E36"));
                                iv_nav_tag.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onDeselected(int index, int totalCount) {
                                tv_nav_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                                tv_nav_title.setTypeface(Typeface.DEFAULT);
                                tv_nav_title.setTextColor(Color.parseColor("#676E7F"));
                                iv_nav_tag.setVisibility(View.GONE);
                            }

                            @Override
                            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                            }

                            @Override
                            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                            }
                        });
                        tv_nav_title.setText(mList.get(index));
                        // Tapping a title selects the matching page; index is the position
                        // captured for this title.
                        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mViewPager.setCurrentItem(index);
                            }
                        });
                        return commonPagerTitleView;
                    }

                    @Override
                    public IPagerIndicator getIndicator(Context context) {
                        // Returning null draws no indicator line under the tabs, so the selected
                        // state shows only through the title styling.
                        return null;
                    }
                });
                // Without adjust mode, the titles keep their own widths and the strip scrolls
                // instead of dividing its width evenly.
                commonNavigator.setAdjustMode(false);
                mTbLayout.setNavigator(commonNavigator);
                // Binding forwards the pager's page events to the tab strip so the titles follow
                // swipes.
                ViewPagerHelper.bind(mTbLayout, mViewPager);

                // An offscreen limit of 4 keeps up to four pages on each side of the current one
                // alive. The pager then opens on index 1, the second channel, rather than the
                // first.
                mViewPager.setAdapter(new LifeViewPagerStateAdapter(getChildFragmentManager(), mFragments, mList));
                mViewPager.setOffscreenPageLimit(4);
                mViewPager.setCurrentItem(1);
            }

            @Override
            public void onError(Throwable throwable) {
                mStateView.showRetry();
            }
        });
    }

}
