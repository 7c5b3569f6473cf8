/*
 * Shows a paged news list for one channel in a pull-to-refresh layout, with a tip bar that reports
 * how each refresh went. newInstance puts the channel id and sort type into the arguments,
 * initParam reads them back, and initView wires the refresh, retry and load-more listeners before
 * the first getNewsList call. Refresh and retry reset the paging window, and for channel 0 they go
 * through getTop first, which then calls getNewsList. Each trigger sets mSkipCount,
 * mMaxResultCount, minTime and isRefresh before the request, and the response callbacks read them
 * to decide whether to replace or append and whether more pages remain.
 */
package com.dalverio.avicer.ui.airno;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.AdAllInfo;
import com.dalverio.avicer.model.BannerBean;
import com.dalverio.avicer.model.SubjectColorInfo;
import com.dalverio.avicer.model.channel.ChannelInfo;
import com.dalverio.avicer.model.news.NewsAllInfo;
import com.dalverio.avicer.model.news.NewsInfo;
import com.dalverio.avicer.ui.airno.adapter.AirNoNewsAdapter;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.ui.view.TipView;
import com.dalverio.avicer.ui.view.WrapContentLinearLayoutManager;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.PowerfulRecyclerView;
import com.dalverio.avicer.utils.GlideImageLoader;
import com.dalverio.avicer.utils.SPUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AirNoBaseFragment extends BaseNoMvpFragment {
    @BindView(R.id.tip_view)
    TipView mTipView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_news)
    PowerfulRecyclerView mRvNews;

    /**
     * Offset of the next page request. Refresh sets it to 0 and load-more adds mMaxResultCount, so
     * with the default size it goes 0, then 10, then 20.
     */
    private int mSkipCount = 0;
    /**
     * Page size sent to the API. It starts at 10, but refresh and retry draw a new value from 6 to
     * 15 inclusive, because nextInt(10) yields 0 to 9.
     */
    private int mMaxResultCount = 10;
    private int mChannelCode;
    /**
     * Pinned items from getTop. They are kept so the next getTop can remove exactly these objects
     * from the adapter, and so getNewsList can put them in front on a refresh of channel 0.
     */
    private List<NewsInfo> mTopNewsList = new ArrayList<>();
    private boolean isNoData = true;
    public AdAllInfo adAllInfo;
    public int adTimes = 0;
    protected AirNoNewsAdapter mNewsAdapter;

    /**
     * A value of 0 appends refreshed items to the existing data, and any other value replaces the
     * data. It also chooses the tip text.
     */
    private int sortType;

    /**
     * Refresh and retry set this so the next successful response replaces the data and shows a
     * tip. The first success or error clears it.
     */
    private boolean isRefresh;

    Banner mBanner;
    /**
     * 请求新闻列表时使用的时间戳
     */
    private long minTime;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_rec_list;
    }

    //获得实例
    public static AirNoBaseFragment newInstance(ChannelInfo channelInfo) {
        // The keys written here must match the keys that initParam reads.
        Bundle bundle = new Bundle();
        bundle.putInt("channelCode", channelInfo.getId());
        bundle.putInt("channelsort", channelInfo.getSortType());
        bundle.putBoolean("isVideoList", false);
        AirNoBaseFragment fragment = new AirNoBaseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initParam() {
        // A missing key falls back to 0, and channel 0 is the channel that also loads pinned items
        // on refresh.
        mChannelCode = getArguments().getInt("channelCode", 0);
        sortType = getArguments().getInt("channelsort", 0);
        // This overwrites the value just read, so sortType is 1 from here on and the first branch
        // below is taken.
        this.sortType = 1;
        minTime = System.currentTimeMillis();
        if (sortType == 1) {
            mSkipCount = 0;
        } else {
            minTime = System.currentTimeMillis();
            mSkipCount = 0;
        }
    }

    @Override
    protected void initView() {
        // Gray mode recolors the tip bar. refreshColor applies the same colors when an event
        // arrives later.
        if (AppConfig.IS_GRAY) {
            mTipView.setBackgroundResource(R.color.color_gray);
            mTipView.setTextColor(getResources().getColor(R.color.color_e8e8e8));
        }

        //config PowerfulRecyclerview
        mRvNews.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        //config SmartRefreshLayout
        mRefreshLayout.setEnableLoadmore(false);

        // Load-more is handled by the adapter bound to the recycler view, because the refresh
        // layout's own load-more is turned off above.
        mNewsAdapter = new AirNoNewsAdapter();
        mNewsAdapter.bindToRecyclerView(mRvNews);
        // Pull-to-refresh starts again from the newest items, with a new random page size, offset
        // 0, a fresh timestamp and adTimes set back to 0. Channel 0 goes through getTop so the
        // pinned items are fetched again first.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            adTimes = 0;
            isRefresh = true;
            mMaxResultCount = new Random().nextInt(10) + 6;
            mSkipCount = 0;
            minTime = System.currentTimeMillis();
            if (mChannelCode == 0) {
                getTop();
            } else {
                getNewsList();
            }

        });
        // With sortType 1, a retry starts over at offset 0 with a new timestamp, which is also
        // saved under a key for this channel. Otherwise it moves the offset forward by one page of
        // the newly drawn size.
        mStateView.setOnRetryClickListener(() -> {
            isRefresh = true;
            mMaxResultCount = new Random().nextInt(10) + 6;
            if (sortType == 1) {
                mSkipCount = 0;
                minTime = System.currentTimeMillis();
                SPUtil.put(getActivity(), "ChannelCodeTime-" + mChannelCode, minTime);
            } else {
                mSkipCount += mMaxResultCount;
            }
            // 如果是综合的顶部 频道，刷新也带上顶部频道的新闻
            if (mChannelCode == 0) {
                getTop();
            } else {
                getNewsList();
            }
        });
        // The offset is advanced before the request. minTime is left unchanged, so later pages
        // stay tied to the time of the last reset.
        mNewsAdapter.setOnLoadMoreListener(() -> {
            mSkipCount = mSkipCount + mMaxResultCount;
            getNewsList();
        }, mRvNews);
        // The first load uses offset 0 and page size 10 and does not set isRefresh. Its results
        // are therefore appended with no tip, and no pinned items are fetched.
        getNewsList();
    }

    /**
     * 获取广告banner
     */
    private void getBanner() {
        // Puts the image URLs of the first returned item's image ads into a banner that rotates
        // every 5000 ms. When no items come back, the banner is hidden.
        execute(getApi().GetBanners(0), new Callback<BannerBean>() {
            @Override
            protected void onSuccess(BannerBean bean) {
                if (bean != null && bean.getItems().size() > 0) {
                    mBanner.setVisibility(View.VISIBLE);
                    mBanner.setImageLoader(new GlideImageLoader());
                    List<String> bannerImgUrl = new ArrayList<>();
                    for (int i = 0; i < bean.getItems().get(0).getImageAds().size(); i++) {
                        bannerImgUrl.add(bean.getItems().get(0).getImageAds().get(i).getImageUrl());
                    }
                    mBanner.setImages(bannerImgUrl);
                    mBanner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                        }
                    });
                    mBanner.setDelayTime(5000);
                    mBanner.start();
                } else {
                    mBanner.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获取顶部置顶新闻 type=1
     */
    private void getTop() {
        execute(getApi().getTops(1), new Callback<NewsAllInfo>() {
            @Override
            protected void onSuccess(NewsAllInfo newsAllInfo) {
                if (newsAllInfo != null) {
                    // The previously pinned objects are removed before the list is replaced, so
                    // repeated refreshes do not stack copies of them. A null response keeps the
                    // old list.
                    mNewsAdapter.getData().removeAll(mTopNewsList);
                    mTopNewsList = newsAllInfo.getItems();
                }
                // After a successful top request the regular list reloads from offset 0.
                mSkipCount = 0;
                getNewsList();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mRefreshLayout.finishRefresh();
                // The list still loads after an error, and a refresh of channel 0 puts in front
                // whatever pinned items remain from the last successful getTop.
                getNewsList();
            }
        });
    }

    /**
     * 获取新闻列表
     */
    private void getNewsList() {
        execute(getApi().getFlightAllInfos(1, minTime, 61, mChannelCode, mSkipCount, mMaxResultCount), new Callback<NewsAllInfo>() {
            @Override
            protected void onSuccess(NewsAllInfo newsAllInfo) {
                if (newsAllInfo != null) {
                    mStateView.showContent();
                    // count is taken before any pinned items are added, so the end-of-list check
                    // below counts only regular items.
                    int count = newsAllInfo.getItems().size();
                    if (isRefresh) {
                        isRefresh = false;
                        // An empty result gets one message. Otherwise sortType 1 gets a fixed
                        // text, and any other value gets a text that includes the item count.
                        String s = newsAllInfo.getItems().size() == 0 ? "暂无更新内容" : sortType == 1 ? "刷新成功" : "通航给您推荐了" + newsAllInfo.getItems().size() + "条更新";
                        mTipView.show(s);

                        mRefreshLayout.finishRefresh();
                        if (mChannelCode == 0) {
                            // Pinned items go in front only on a refresh of channel 0.
                            newsAllInfo.getItems().addAll(0, mTopNewsList);
                        }
                        // sortType 0 appends even on a refresh, and any other value replaces the
                        // adapter's data.
                        if (sortType == 0) {
                            mNewsAdapter.getData().addAll(newsAllInfo.getItems());
                            mNewsAdapter.notifyDataSetChanged();
                        } else {
                            mNewsAdapter.setNewData(newsAllInfo.getItems());
                        }
                    } else {
                        mNewsAdapter.getData().addAll(newsAllInfo.getItems());
                        mNewsAdapter.notifyDataSetChanged();
                    }
                    // A short page ends load-more. For example, 7 items with page size 10 calls
                    // loadMoreEnd and sets mSkipCount back to 0, while exactly 10 items keeps
                    // load-more active.
                    if (count < mMaxResultCount) {
                        mSkipCount = 0;
                        mNewsAdapter.loadMoreEnd();
                    } else {
                        mNewsAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                isRefresh = false;
                // An offset of 0 means a first page or a refresh failed, so the retry view appears
                // only if nothing is shown yet. A failed later page just ends load-more.
                if (mSkipCount == 0) {
                    if (mNewsAdapter.getData().size() == 0) {
                        mStateView.showRetry();
                    }
                    mTipView.show("网络不给力");
                    mRefreshLayout.finishRefresh();
                } else {
                    mNewsAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The empty placeholder is installed once, after the first request finishes, so it
                // never shows before any response has arrived.
                if (mNewsAdapter.getEmptyView() == null) {
                    mNewsAdapter.setEmptyView(new EmptyView(mActivity, "暂无该类新闻", R.drawable.bg_nodata));
                }
            }
        });
    }

    /**
     * Runs on the main thread for subject color events. It only switches the tip bar to gray and
     * never switches it back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshColor(SubjectColorInfo subjectColorInfo) {
        if (subjectColorInfo.isBackgroundGray()) {
            mTipView.setBackgroundResource(R.color.color_gray);
            mTipView.setTextColor(getResources().getColor(R.color.color_e8e8e8));
        }
    }
}
