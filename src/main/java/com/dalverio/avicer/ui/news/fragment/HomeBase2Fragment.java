/*
 * Shows a paged news feed for one parent channel: a header with an image banner and a strip of
 * sub-channel tabs, a second copy of that strip shown above the list once the header scrolls away,
 * and a list that mixes news items, pinned top items and ad entries. initView asks for
 * sub-channels and banners. The sub-channel reply selects the first tab and calls updateData,
 * which sets mChannelCode, sortType, minTime and mSkipCount and goes through loadData to getTop
 * (channel 0 only) and then getNewsList. Refresh, retry, load-more and province events change the
 * same shared fields before calling getNewsList, whose reply decides whether a page replaces, is
 * prepended to or is appended to the adapter data. The last request time of each channel is kept
 * through SPUtil under a key built from the channel code.
 */
package com.dalverio.avicer.ui.news.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.AdAllInfo;
import com.dalverio.avicer.model.BannerBean;
import com.dalverio.avicer.model.SubjectColorInfo;
import com.dalverio.avicer.model.channel.ChannelInfo;
import com.dalverio.avicer.model.channel.ChannelSubInfo;
import com.dalverio.avicer.model.event.ProvinveEvent;
import com.dalverio.avicer.model.news.NewsAllInfo;
import com.dalverio.avicer.model.news.NewsInfo;
import com.dalverio.avicer.ui.adapter.BannerAdapter;
import com.dalverio.avicer.ui.adapter.HeadNavigationtAdapter;
import com.dalverio.avicer.ui.news.adapter.NewsListAdapter;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.ui.view.TipView;
import com.dalverio.avicer.ui.view.WrapContentLinearLayoutManager;
import com.dalverio.avicer.ui.view.dialog.FeedBackDialog;
import com.dalverio.avicer.ui.view.dialog.NewsOpDialog;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.PowerfulRecyclerView;
import com.dalverio.avicer.utils.GlideImageLoader;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.NewsRecordHelper;
import com.dalverio.avicer.utils.PageHandler;
import com.dalverio.avicer.utils.SPUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeBase2Fragment extends BaseNoMvpFragment {
    @BindView(R.id.rv_news)
    PowerfulRecyclerView mRvNews;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tip_view)
    TipView mTipView;
    /**
     * Created in initView over mNewsList. Its getData() list is the one every loader and every
     * dislike or feedback handler edits in place, so all list changes go through this adapter.
     */
    protected BaseQuickAdapter mNewsAdapter;
    /**
     * Offset and page size sent with each getAllInfos call. The size starts at 10 and is drawn
     * again in 6..15 by refresh, retry and loadData.
     */
    private int mSkipCount = 0;
    private int mMaxResultCount = 10;
    /**
     * Id of the selected sub-channel, set in updateData. 0 makes loads fetch top items first, and
     * 99 is the only code that reloads on a province event.
     */
    private int mChannelCode;
    /**
     * Timestamp sent as the first argument of getAllInfos. It is stored under "ChannelCodeTime-"
     * plus the channel code whenever a fresh feed position is started.
     */
    private long minTime;
    private List<NewsInfo> mNewsList = new ArrayList<>();
    /**
     * Items from getTop. Channel 0 puts them at the head of each refreshed page, and they are
     * removed from the adapter by equality before a new set replaces them.
     */
    private List<NewsInfo> mTopNewsList = new ArrayList<>();
    private ChannelInfo mParentChannelInfo;
    /**
     * Set after each page: true when the page came back shorter than mMaxResultCount. On a refresh
     * with sortType other than 1, true makes the new page go above the old items instead of
     * replacing them. updateData sets it false so that a tab switch replaces the list.
     */
    private boolean isNoData = true;
    private RecyclerView rv_banner,rv_navigation;
    private BannerAdapter bannerAdapter;
    private HeadNavigationtAdapter headNavigationtAdapter;
    private Banner mBanner;
    /**
     * When true, the next successful list reply clears the adapter data first and then resets this
     * flag.
     */
    private boolean isLocalData = false;
    /**
     * Index of the next ad in adAllInfo. Each list reply inserts at most one ad, taking ads in
     * order until the list runs out. No ad is added while adAllInfo is null. Pull-to-refresh
     * resets it to 0.
     */
    public int adTimes = 0;
    public AdAllInfo adAllInfo;
    /**
     * Filled by getSubChannel in reply order. Tab index i in both navigators refers to entry i
     * here.
     */
    private ArrayList<ChannelInfo> mChannelInfos = new ArrayList<>();
    /**
     * Strip in the fragment layout, shown only once the list has scrolled past headHeight.
     * mTbLayout1 is the copy inside the list header. Both are moved together on a tab click so
     * they show the same selection.
     */
    @BindView(R.id.tb_layout)
    MagicIndicator mTbLayout;
    private  MagicIndicator mTbLayout1;
    private ChannelInfo mSelectChannelInfo;
    /**
     * Sort mode of the selected channel. 1 keeps the stored timestamp and restarts at offset 0 on
     * refresh. Other values start from the current time and, on pull-to-refresh, move the offset
     * forward.
     */
    private int sortType;
    /**
     * Scroll distance after which mTbLayout appears. It is px100 by default and px380 once the
     * banner has items.
     */
    private int headHeight;
    /**
     * Item heights by adapter position, recorded each time an item is the first visible one, for
     * getScrollDistance.
     */
    private SparseIntArray mRecyclerItemHeight = new SparseIntArray();

    /**
     * Puts the parent channel under the "channelInfo" key, which initParam reads back.
     * getSubChannel and getBanner both use that channel's id.
     */
    public static HomeBase2Fragment newInstance(ChannelInfo info) {
        HomeBase2Fragment fragment = new HomeBase2Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("channelInfo", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initParam() {
        mParentChannelInfo = (ChannelInfo) getArguments().getSerializable("channelInfo");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_base1;
    }

    @Override
    protected void initView() {
        // Same gray styling as refreshColor, applied at start when the app-wide flag is already
        // set.
        if (AppConfig.IS_GRAY){
            mTipView.setBackgroundResource(R.color.color_gray);
            mTipView.setTextColor(getResources().getColor(R.color.color_e8e8e8));
        }
        // getScrollDistance casts this manager to LinearLayoutManager.
        mRvNews.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        // Paging comes from the adapter's load-more listener set below, so the refresh layout only
        // handles pull-to-refresh.
        mRefreshLayout.setEnableLoadmore(false);
        mNewsAdapter = new NewsListAdapter(mNewsList);
        // The header holds the banner and the second tab strip, so mBanner and mTbLayout1 are
        // found in the header view, not the fragment layout. They must be set before getSubChannel
        // and getBanner replies use them.
        View view = View.inflate(getActivity(), R.layout.home_base_head, null);
        mNewsAdapter.addHeaderView(view);
        mBanner = (Banner) view.findViewById(R.id.banner);
        mTbLayout1 = (MagicIndicator) view.findViewById(R.id.tb_layout1);
        mNewsAdapter.bindToRecyclerView(mRvNews);
        mRvNews.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with headHeight at 380 pixels, a distance of 400 shows the pinned strip
                // and 200 hides it.
                srcollY = getScrollDistance();
                if (srcollY > headHeight){
                    mTbLayout.setVisibility(View.VISIBLE);
                }else {
                    mTbLayout.setVisibility(View.GONE);
                }
            }
        });
        // Both requests run at once and their replies may arrive in either order. Only the
        // sub-channel reply starts the first feed load.
        getSubChannel();
        getBanner();
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Ads restart from the first one on each pull-to-refresh.
            adTimes = 0;
            isRefresh = true;
            // Page size is random in 6..15, because nextInt(10) gives 0..9. With sortType 1 the
            // feed restarts at offset 0 from a fresh stored timestamp. Otherwise the offset moves
            // forward by the previous page size.
            int lastCount = mMaxResultCount;
            mMaxResultCount = new Random().nextInt(10) + 6;
            if (sortType == 1) {
                mSkipCount = 0;
                minTime = System.currentTimeMillis();
                SPUtil.put(getActivity(),"ChannelCodeTime-"+mChannelCode,minTime);
            } else {
                minTime = System.currentTimeMillis();
                mSkipCount += lastCount;
            }
            // Example for sortType 0: offset 20, previous size 10, new size 12, so the request
            // asks for 12 items from offset 30. For channels other than 0, the fresh timestamp is
            // stored again here whatever the sortType. Channel 0 goes through getTop, which always
            // calls getNewsList afterwards.
            if (mChannelCode == 0) {
                getTop();
            } else {
                minTime = System.currentTimeMillis();
                SPUtil.put(getActivity(),"ChannelCodeTime-"+mChannelCode,minTime);
                getNewsList();
            }
        });

        // Retry always restarts at offset 0. sortType 1 also stores a fresh timestamp, while other
        // types keep the current minTime. adTimes is not reset here.
        mStateView.setOnRetryClickListener(() -> {
            isRefresh = true;
            mMaxResultCount = new Random().nextInt(10) + 6;
            if (sortType == 1) {
                mSkipCount = 0;
                minTime = System.currentTimeMillis();
                SPUtil.put(getActivity(),"ChannelCodeTime-"+mChannelCode,minTime);
            } else {
                mSkipCount = 0;
            }
            if (mChannelCode == 0) {
                getTop();
            } else {
                getNewsList();
            }
        });

        // The offset moves by the current page size before the request. Example: offset 0 and size
        // 12 ask for items from 12. isRefresh is not set, so the reply takes the append branch.
        mNewsAdapter.setOnLoadMoreListener(() -> {
            mSkipCount += mMaxResultCount;
            getNewsList();
        }, mRvNews);


        // Ad entries do not open anything. News items open their detail page by type and id.
        mNewsAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            NewsInfo info = (NewsInfo) adapter.getData().get(position);
            if (!info.isAd) {
                PageHandler.startDetail(mActivity, info.getType(), info.getId() + "");
            }
        });
        // Only the close icon reacts. Its y position in the window is passed to NewsOpDialog to
        // place the dialog.
        mNewsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NewsInfo info = (NewsInfo) mNewsAdapter.getData().get(position);
                if (view.getId() == R.id.iv_close) {
                    int[] location = new int[2];
                    view.getLocationInWindow(location);
                    NewsOpDialog dialog = new NewsOpDialog(getActivity(), location[1], info);
                    dialog.setListener(dialogView -> {
                        if (dialogView.getId() == R.id.ll_black) {
                            // When userId is 0, the item is removed only locally. Otherwise a
                            // request is sent, and its success handler removes the item.
                            if (userId == 0) {
                                mNewsAdapter.getData().remove(info);
                                mNewsAdapter.notifyDataSetChanged();
                                mTipView.show("将减少此类内容，登录后推荐更准确");
                            } else {
                                disLikeUser(info);
                            }
                            dialog.dismiss();
                        } else if (dialogView.getId() == R.id.rl_dislike) {
                            if (userId == 0) {
                                mNewsAdapter.getData().remove(info);
                                mNewsAdapter.notifyDataSetChanged();
                                mTipView.show("将减少此类内容，登录后推荐更准确");
                            } else {
                                disLikeInfo(info);
                            }
                            dialog.dismiss();
                        } else if (dialogView.getId() == R.id.rl_feedback) {
                            // The clicked feedback view is a TextView, and its text becomes the
                            // feedback content. Both dialogs are closed after the choice.
                            FeedBackDialog feedbackDialog = new FeedBackDialog(mActivity);
                            feedbackDialog.setListener(feedbackView -> {
                                TextView tv_content = (TextView) feedbackView;
                                if (userId == 0) {
                                    mNewsAdapter.getData().remove(info);
                                    mNewsAdapter.notifyDataSetChanged();
                                    mTipView.show("将减少此类内容，登录后推荐更准确");
                                } else {
                                    createFeedback(info, tv_content.getText().toString());
                                }
                                dialog.dismiss();
                                feedbackDialog.dismiss();
                            });
                            feedbackDialog.show();
                        }
                    });
                    dialog.show();
                }
            }
        });
    }
    /**
     * Latest value from onScrolled, used only for the strip visibility check.
     */
    private int srcollY = 0;
    // 获取recyclerview当前滚动距离
    public int getScrollDistance(){
        // Adds the cached heights of all items above the first visible one to how far that item is
        // scrolled off the top. Heights are known only for items that were once first visible, and
        // the rest count as 0. Example: positions 0 and 1 cached at 380 and 200, first visible 2
        // with top at -50, giving 50 + 380 + 200 = 630. With no child view it returns 0.
        int firstPos = ((LinearLayoutManager) mRvNews.getLayoutManager()).findFirstVisibleItemPosition();
        View view = mRvNews.getLayoutManager().getChildAt(0);
        if (null == view){
            return 0;
        }
        int top = -view.getTop();
        mRecyclerItemHeight.put(firstPos, view.getHeight());
        for (int i = 0; i < firstPos; i++) {
            top += mRecyclerItemHeight.get(i);
        }
        return top;
    }

    private void getSubChannel() {
        // On success it fills mChannelInfos, builds the header strip with initHeadTab, builds the
        // pinned strip here, then selects the first sub-channel and loads it.
        execute(getApi().getSubChannel(mParentChannelInfo.getId()), new Callback<ChannelSubInfo>() {

            @Override
            protected void onSuccess(ChannelSubInfo data) {
                List<String> mList = new ArrayList<>();
                // Names and channels are added in the same order, so index i of mList and of
                // mChannelInfos point at the same channel.
                for (int i = 0; i < data.getItems().size(); i++) {
                    mList.add(data.getItems().get(i).channel.getName());
                    mChannelInfos.add(data.getItems().get(i).channel);
                }
                initHeadTab();
                // Pinned strip. Its titles use layout_nav_base_title1 and tv_nav_title1, while the
                // header strip uses layout_nav_base_title.
                CommonNavigator commonNavigator = new CommonNavigator(getActivity());
                commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                    @Override
                    public int getCount() {
                        return mList.size();
                    }

                    @Override
                    public IPagerTitleView getTitleView(Context context, int index) {
                        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(getActivity());
                        commonPagerTitleView.setContentView(R.layout.layout_nav_base_title1);
                        commonPagerTitleView.setPadding(0, 0, (int) getActivity().getResources().getDimension(R.dimen.px24)
                                , (int) getActivity().getResources().getDimension(R.dimen.px14));
                        LinearLayout ll_nav_title = (LinearLayout) commonPagerTitleView.findViewById(R.id.ll_nav_title);
                        TextView tv_nav_title = (TextView) commonPagerTitleView.findViewById(R.id.tv_nav_title1);
                        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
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

                            @Override
                            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                            }

                            @Override
                            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                            }
                        });

                        tv_nav_title.setText(mList.get(index));
                        // Selects the channel, moves both strips to the same index so they stay in
                        // step, and reloads the list for it.
                        commonPagerTitleView.setOnClickListener(view -> {
                            mSelectChannelInfo = mChannelInfos.get(index);
                            mTbLayout.onPageSelected(index);
                            mTbLayout1.onPageSelected(index);
                            updateData();
                        });
                        return commonPagerTitleView;
                    }

                    @Override
                    public IPagerIndicator getIndicator(Context context) {
                        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                        linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                        linePagerIndicator.setLineHeight(getResources().getDimension(R.dimen.px10));
                        linePagerIndicator.setLineWidth(getResources().getDimension(R.dimen.px18));
                        linePagerIndicator.setRoundRadius(getResources().getDimension(R.dimen.px6));
                        linePagerIndicator.setColors(Color.parseColor("#5271FF"));
                        return null;
                    }
                });
                // With adjust mode off, tabs keep their own width and the strip scrolls instead of
                // spreading tabs across the width.
                commonNavigator.setAdjustMode(false);
                mTbLayout.setNavigator(commonNavigator);
                // The first sub-channel is loaded as soon as the tabs exist.
                mSelectChannelInfo = mChannelInfos.get(0);
                updateData();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only a tip is shown on failure, so no tabs are built and no feed load starts.
                mTipView.show("网络不给力");
            }
        });
    }

    /**
     * Builds the strip inside the list header from mChannelInfos, so it must run after that list
     * is filled. Its click handling matches the pinned strip.
     */
    private void initHeadTab() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mChannelInfos.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(getActivity());
                commonPagerTitleView.setContentView(R.layout.layout_nav_base_title);
                commonPagerTitleView.setPadding(0, 0, (int) getActivity().getResources().getDimension(R.dimen.px24)
                        , (int) getActivity().getResources().getDimension(R.dimen.px14));
                LinearLayout ll_nav_title = (LinearLayout) commonPagerTitleView.findViewById(R.id.ll_nav_title);
                TextView tv_nav_title = (TextView) commonPagerTitleView.findViewById(R.id.tv_nav_title);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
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

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }
                });

                tv_nav_title.setText(mChannelInfos.get(index).getName());
                commonPagerTitleView.setOnClickListener(view -> {
                    mSelectChannelInfo = mChannelInfos.get(index);
                    mTbLayout.onPageSelected(index);
                    mTbLayout1.onPageSelected(index);
                    updateData();
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(getResources().getDimension(R.dimen.px10));
                linePagerIndicator.setLineWidth(getResources().getDimension(R.dimen.px18));
                linePagerIndicator.setRoundRadius(getResources().getDimension(R.dimen.px6));
                linePagerIndicator.setColors(Color.parseColor("#5271FF"));
                return null;
            }
        });
        commonNavigator.setAdjustMode(false);
        mTbLayout1.setNavigator(commonNavigator);
    }

    private void updateData() {
        // Reads the stored timestamp for this channel. A value of 0 means none was stored, so the
        // current time is stored and used.
        mChannelCode = mSelectChannelInfo.getId();
        sortType = mSelectChannelInfo.getSortType();
        minTime = SPUtil.getLong(mActivity,"ChannelCodeTime-"+mChannelCode);
        if (minTime == 0L){
            minTime = System.currentTimeMillis();
            SPUtil.put(getActivity(),"ChannelCodeTime-"+mChannelCode,minTime);
        }
        // Both branches restart at offset 0. sortType 1 keeps the stored timestamp. Others send
        // the current time without storing it.
        if (sortType == 1) {
            mSkipCount = 0;
        } else {
            minTime = System.currentTimeMillis();
            mSkipCount = 0;
        }
        // Makes the first reply replace the previous channel's items rather than go above them.
        isNoData = false;
        loadData();
    }

    private void getBanner() {
        // The default is set before the request, so the scroll check has a value even when no
        // banner arrives.
        headHeight = (int) getResources().getDimension(R.dimen.px100);
        execute(getApi().GetBanners(mParentChannelInfo.getId()), new Callback<BannerBean>() {
            @Override
            protected void onSuccess(BannerBean data) {
                // Only the first banner item's image ads are shown. A click opens the detail page
                // from the link fields of the ad at the clicked position, and pages turn every
                // 5000 ms.
                if (data != null && data.getItems().size() > 0) {
                    mBanner.setVisibility(View.VISIBLE);
                    headHeight = (int) getResources().getDimension(R.dimen.px380);
                    mBanner.setImageLoader(new GlideImageLoader());
                    List<String> images = new ArrayList<>();
                    for (int i = 0; i < data.getItems().get(0).getImageAds().size(); i++) {
                        images.add(data.getItems().get(0).getImageAds().get(i).getImageUrl());
                    }
                    mBanner.setImages(images);
                    mBanner.setOnBannerListener(position -> {
                        PageHandler.startDetail(getActivity(), data.getItems().get(0).getImageAds().get(position).getLinkType(),
                                data.getItems().get(0).getImageAds().get(position).getLinkId()+"", data.getItems().get(0).getImageAds().get(position).getLinkUrl(),
                                data.getItems().get(0).getImageAds().get(position).getLinkTitle());
                    });
                    mBanner.setDelayTime(5000);
                    mBanner.start();
                } else {
                    mBanner.setVisibility(View.GONE);
                }
            }
        });
    }

    private void loadData() {
        // Marks the reply as a refresh. A non-zero offset gets a new size in 6..15 and moves
        // forward by it, for example offset 20 with new size 8 asks from 28.
        isRefresh = true;
        if (mSkipCount != 0) {
            mMaxResultCount = new Random().nextInt(10) + 6;
            mSkipCount +=  mMaxResultCount;
        }
        if (mChannelCode == 0) {
            getTop();
        } else {
            getNewsList();
        }
    }

    private void getTop() {
        // On success the old top items are taken out of the adapter data and replaced by the new
        // ones. A null reply keeps the old set. On error the refresh spinner stops. In every case
        // the list request follows, and its reply puts the current top set at the head of a
        // refreshed page.
        execute(getApi().getTopss(1), new Callback<NewsAllInfo>() {

            @Override
            protected void onSuccess(NewsAllInfo data) {
                if (isDestory){
                    return;
                }
                if (data != null) {
                    mNewsAdapter.getData().removeAll(mTopNewsList);
                    mTopNewsList = data.getItems();
                }
                getNewsList();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mRefreshLayout.finishRefresh();
                getNewsList();
            }
        });
    }

    private void getNewsList() {
        // Falls back to 61 when the fragment has no activity. Otherwise it uses the stored
        // "PROVINCECODE" string, which also defaults to "61". It is read on each call, so a
        // changed province applies to the next load.
        int provinceCode = 61;
        if (getActivity() != null){
            provinceCode = Integer.parseInt((String) SPUtil.get(getActivity(), "PROVINCECODE", "61"));
        }
        execute(getApi().getAllInfos(minTime, provinceCode, mChannelCode, mSkipCount, mMaxResultCount), new Callback<NewsAllInfo>() {

            @Override
            protected void onSuccess(NewsAllInfo data) {
                if (data != null) {
                    if (isDestory){
                        return;
                    }
                    mStateView.showContent();
                    if (isLocalData) {
                        mNewsAdapter.getData().clear();
                        isLocalData = false;
                    }
                    // Refresh branch. The tip depends on the reply: a no-update text for an empty
                    // page, a success text for sortType 1, otherwise a text with the item count.
                    // The page is saved through NewsRecordHelper before any top items or ads are
                    // added to it.
                    if (isRefresh) {
                        isRefresh = false;
                        String tip = "";
                        if (data.getItems().size() == 0) {
                            tip = "暂无更新内容";
                        } else if (sortType == 1) {
                            tip =  "刷新成功";
                        } else {
                            tip = "通航给您推荐了" + data.getItems().size() + "条更新";
                        }
                        mTipView.show(tip);
                        mRefreshLayout.finishRefresh();
                        NewsRecordHelper.save(mChannelCode, JsonUtil.toString(data.getItems()));
                        // Channel 0 puts the top items first. The ad goes right after them, or at
                        // index 0 in other channels. Example: 3 top items and 10 news give the ad
                        // index 3 and 14 rows. This branch puts those rows above the current data,
                        // and the other replaces the data.
                        if (isNoData && sortType != 1) {
                            if (mChannelCode == 0) {
                                data.getItems().addAll(0, mTopNewsList);
                            }
                            if (adAllInfo != null && adAllInfo.getItems().size()>adTimes){
                                NewsInfo newsInfo = new NewsInfo();
                                newsInfo.isAd = true;
                                newsInfo.mItemsBean = adAllInfo.getItems().get(adTimes);
                                adTimes++;
                                data.getItems().add(mChannelCode == 0 ? mTopNewsList.size() : 0, newsInfo);
                            }
                            mNewsAdapter.getData().addAll(0, data.getItems());
                            mNewsAdapter.notifyDataSetChanged();
                        } else {
                            if (mChannelCode == 0) {
                                data.getItems().addAll(0, mTopNewsList);
                            }
                            if (adAllInfo != null && adAllInfo.getItems().size()>adTimes){
                                NewsInfo newsInfo = new NewsInfo();
                                newsInfo.isAd = true;
                                newsInfo.mItemsBean = adAllInfo.getItems().get(adTimes);
                                adTimes++;
                                data.getItems().add(mChannelCode == 0 ? mTopNewsList.size() : 0, newsInfo);
                            }
                            mNewsAdapter.setNewData(data.getItems());
                        }
                        // The count here includes any top items and the ad added above. Example: 8
                        // news, 3 top items and 1 ad make 12, so a size of 12 does not count as
                        // short. A short page restarts the offset at 0 and stores a fresh
                        // timestamp.
                        if (data.getItems().size() < mMaxResultCount) {
                            mSkipCount = 0;
                            minTime = System.currentTimeMillis();
                            SPUtil.put(getActivity(),"ChannelCodeTime-"+mChannelCode,minTime);
                            isNoData = true;
                        } else {
                            isNoData = false;
                        }
                    } else {
                        // Load-more branch. One ad, if any is left, is appended before the new
                        // page. A short page ends paging with loadMoreEnd, and a full page lets it
                        // continue.
                        if (adAllInfo != null && adAllInfo.getItems().size()>adTimes){
                            NewsInfo newsInfo = new NewsInfo();
                            newsInfo.isAd = true;
                            newsInfo.mItemsBean = adAllInfo.getItems().get(adTimes);
                            adTimes++;
                            mNewsAdapter.getData().add(newsInfo);
                        }
                        mNewsAdapter.getData().addAll(data.getItems());
                        mNewsAdapter.notifyDataSetChanged();
                        if (data.getItems().size() < mMaxResultCount) {
                            mSkipCount = 0;
                            minTime = System.currentTimeMillis();
                            SPUtil.put(getActivity(),"ChannelCodeTime-"+mChannelCode,minTime);
                            isNoData = true;
                            mNewsAdapter.loadMoreEnd();
                        } else {
                            isNoData = false;
                            mNewsAdapter.loadMoreComplete();
                        }
                    }
                    // For sortType 0 the offset reached is stored under "ChannelCode-" plus the
                    // channel code.
                    if (sortType == 0) {
                        SPUtil.put(getActivity(),"ChannelCode-"+mChannelCode,mSkipCount);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isDestory){
                    return;
                }
                // Offset 0 or a pending refresh means a first page or a refresh failed, and the retry
                // view appears only if nothing is displayed. A failed later page ends load more instead.
                if (mSkipCount == 0 || isRefresh) {
                    isRefresh = false;
                    if (mNewsAdapter.getData().size() == 0){
                        mStateView.showRetry();
                    }
                    mTipView.show("网络不给力");
                    mRefreshLayout.finishRefresh();
                } else {
                    // A failed later page ends paging with loadMoreEnd and shows no tip.
                    mNewsAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (mNewsAdapter.getEmptyView() == null) {
                    mNewsAdapter.setEmptyView(new EmptyView(mActivity, "暂无该类新闻", R.drawable.bg_nodata));
                }
            }
        });
    }

    /**
     * Set in onDestroy. getTop and getNewsList replies return early once it is true.
     */
    private boolean isDestory;
    /**
     * Set true by refresh, retry, loadData and province events, and cleared by the next list reply
     * or error. It chooses between the refresh and load-more handling in getNewsList.
     */
    private boolean isRefresh;


    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestory = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshProvince(ProvinveEvent data) {
        // Only channel 99 reloads on a province change. The load counts as a refresh with a newly
        // stored timestamp, from the start of the feed.
        if (mChannelCode  == 99){
            isRefresh = true;
            mSkipCount = 0;
            minTime = System.currentTimeMillis();
            SPUtil.put(getActivity(),"ChannelCodeTime-"+mChannelCode,minTime);
            getNewsList();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshColor(SubjectColorInfo data) {
        if (data.isBackgroundGray()){
            mTipView.setBackgroundResource(R.color.color_gray);
            mTipView.setTextColor(getResources().getColor(R.color.color_e8e8e8));
        }

    }

    /**
     * Sends the item's id and type. Only on success is the item removed and the tip shown, and on
     * error nothing more happens here.
     */
    private void disLikeInfo(NewsInfo newsInfo) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("resourceId", newsInfo.getId());
        jsonObject.addProperty("resourceType", newsInfo.getType());
        execute(getApi().disLikeInfo(createParams(jsonObject)), new Callback<Object>(HomeBase2Fragment.this) {

            @Override
            protected void onSuccess(Object data) {
                mNewsAdapter.getData().remove(newsInfo);
                mNewsAdapter.notifyDataSetChanged();
                if (userId == 0) {
                    mTipView.show("将减少此类内容，登录后推荐更准确");
                } else {
                    mTipView.show("将减少此类内容");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Sends the item's author id as "userId". On success the single item is removed from the list,
     * as in disLikeInfo.
     */
    private void disLikeUser(NewsInfo newsInfo) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", newsInfo.getAuthorInfo().getAuthorId());
        execute(getApi().disLikeUser(createParams(jsonObject)), new Callback<Object>(HomeBase2Fragment.this) {

            @Override
            protected void onSuccess(Object data) {
                mNewsAdapter.getData().remove(newsInfo);
                mNewsAdapter.notifyDataSetChanged();
                if (userId == 0) {
                    mTipView.show("将减少此类内容，登录后推荐更准确");
                } else {
                    mTipView.show("将减少此类内容");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Sends reportType 1 with the item's id, type and the chosen feedback text. Only on success is
     * the item removed and the tip shown.
     */
    private void createFeedback(NewsInfo newsInfo, String content) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("reportType", 1);
        jsonObject.addProperty("resourceId", newsInfo.getId());
        jsonObject.addProperty("resourceType", newsInfo.getType());
        jsonObject.addProperty("content", content);
        execute(getApi().createFeedback(createParams(jsonObject)), new Callback<Object>(HomeBase2Fragment.this) {

            @Override
            protected void onSuccess(Object data) {
                mNewsAdapter.getData().remove(newsInfo);
                mNewsAdapter.notifyDataSetChanged();
                if (userId == 0) {
                    mTipView.show("将减少此类内容，登录后推荐更准确");
                } else {
                    mTipView.show("将减少此类内容");
                }
            }
        });
    }
}
