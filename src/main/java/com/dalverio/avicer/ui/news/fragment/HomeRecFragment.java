/*
 * Shows a news feed for one channel in a pull-to-refresh list, with two image banners in a list
 * header. The channel id and sort type come from the fragment arguments, and a per-channel time
 * bound is kept in shared preferences. initView wires the listeners, then calls loadData, which
 * shows cached records first and then requests fresh data. For channel 0 getTop runs first and
 * always chains into getNewsList. The shared fields isRefresh, isLocalData, isNoData and adTimes
 * decide whether each response replaces, is prepended to or is appended to the list, and which ad
 * is inserted next.
 */
package com.dalverio.avicer.ui.news.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.dalverio.avicer.model.entity.NewsRecord;
import com.dalverio.avicer.model.event.TabRefreshCompletedEvent;
import com.dalverio.avicer.model.news.NewsAllInfo;
import com.dalverio.avicer.model.news.NewsInfo;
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
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Des:  推荐Fragment
 */
public class HomeRecFragment extends BaseNoMvpFragment {
    @BindView(R.id.rv_news)
    PowerfulRecyclerView mRvNews;
    @BindView(R.id.tip_view)
    TipView mTipView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Offset sent to getAllInfos. It grows by the page size for paging, and drops back to 0 when a
     * page comes back shorter than requested or when a sortType 1 refresh runs.
     */
    private int mSkipCount = 0;
    /**
     * Page size. It starts at 10 and is redrawn at random (6 to 15) on pull refresh, on retry, and
     * in loadData when the skip is non-zero.
     */
    private int mMaxResultCount = 10;
    /**
     * Channel id from the arguments. Only channel 0 fetches top items through getTop and shows the
     * top records cached under id -100.
     */
    private int mChannelCode;

    private List<NewsInfo> mNewsList = new ArrayList<>();
    protected BaseQuickAdapter mNewsAdapter;
    private RecyclerView rv_navigation;
    private RecyclerView rv_banner;
    /**
     * Read and cleared only by postRefreshCompletedEvent, so a TabRefreshCompletedEvent is posted
     * at most once per true value.
     */
    private boolean isClickTabRefreshing;
    /**
     * Set in onDestroy. Network callbacks check it and return early so they do not touch views
     * after destruction.
     */
    private boolean isDestory;
    /**
     * True when the next getNewsList response comes from a first load, pull refresh or retry and
     * goes to the head of the list. False means a load-more page that is appended.
     */
    private boolean isRefresh;
    /**
     * Top items from the last successful getTop. They are kept so the old copies can be removed
     * from the adapter before new ones go in, and the list's size is the position where an ad is
     * inserted.
     */
    private List<NewsInfo> mTopNewsList = new ArrayList<>();
    /**
     * True after a page shorter than the page size, and true at start. While true and sortType is
     * not 1, refresh results are prepended above the current rows instead of replacing them.
     */
    private boolean isNoData = true;
    private NewsRecord mNewsRecord;
    /**
     * True while the adapter shows records from the local cache. The first successful list
     * response clears those rows and resets the flag.
     */
    private boolean isLocalData = false;
    /**
     * With sortType 1, a refresh restarts from skip 0 with a new persisted time. Other values
     * advance the skip instead, and value 0 also persists the skip count after each response.
     */
    private int sortType;
    /**
     * Time bound sent with every list request. It is persisted per channel under the
     * "ChannelCodeTime-" key plus the channel id.
     */
    private long minTime;
    /**
     * When non-null, its items are inserted into the feed as ad rows, one per response, in list
     * order.
     */
    public AdAllInfo adAllInfo;
    /**
     * Index of the next ad in adAllInfo. Each inserted ad increments it, and a pull refresh resets
     * it to 0 so ads start over.
     */
    public int adTimes = 0;
    Banner mBanner;
    Banner mBanner1;

    /**
     * Packs the channel id and sort type into arguments, which initParam reads back.
     */
    public static HomeRecFragment newInstance(ChannelInfo channelEntity) {
        Bundle args = new Bundle();
        args.putInt("channelCode", channelEntity.getId());
        args.putInt("channelsort", channelEntity.getSortType());
        args.putBoolean("isVideoList", false);
        HomeRecFragment fragment = new HomeRecFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_rec_list;
    }

    @Override
    protected void initParam() {
        // Both values default to 0 when the argument is missing.
        mChannelCode = getArguments().getInt("channelCode", 0);
        sortType = getArguments().getInt("channelsort", 0);
        minTime = SPUtil.getLong(mActivity, "ChannelCodeTime-" + mChannelCode);
        // A stored time of 0 counts as never saved, so the current time is stored for this
        // channel.
        if (minTime == 0) {
            minTime = System.currentTimeMillis();
            SPUtil.put(getActivity(), "ChannelCodeTime-" + mChannelCode, minTime);
        }
        // For sortType 1 the stored time is kept, so paging resumes from the saved bound. Any
        // other sort type starts from the current time. Both start at skip 0.
        if (sortType == 1) {
            mSkipCount = 0;
        } else {
            minTime = System.currentTimeMillis();
            mSkipCount = 0;
        }

    }

    @Override
    protected void initView() {
        // In gray mode the tip view gets gray colors; refreshColor can switch to the same colors
        // later.
        if (AppConfig.IS_GRAY) {
            mTipView.setBackgroundResource(R.color.color_gray);
            mTipView.setTextColor(getResources().getColor(R.color.color_e8e8e8));
        }
        mRvNews.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        // The refresh layout's own load-more is off because paging goes through the adapter's
        // load-more listener.
        mRefreshLayout.setEnableLoadmore(false);
        mNewsAdapter = new NewsListAdapter(mNewsList);

        // The header holds both banners and is added to the adapter, so it scrolls with the news
        // rows.
        View headerView = View.inflate(getActivity(), R.layout.view_head_home_rec, null);
        mBanner = headerView.findViewById(R.id.banner);
        mBanner1 = headerView.findViewById(R.id.banner1);
        mNewsAdapter.addHeaderView(headerView);
        mNewsAdapter.bindToRecyclerView(mRvNews);

        // 设置刷新事件
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Every pull refresh also reloads the banners.
            getBanner();
            // Resetting adTimes lets the refreshed feed start again from the first ad.
            adTimes = 0;
            isRefresh = true;
            // The page size is random from 6 to 15, since nextInt(10) gives 0 to 9. With skip 10
            // and a previous size of 12, a non-sortType-1 refresh asks for skip 22.
            int lastCount = mMaxResultCount;
            mMaxResultCount = new Random().nextInt(10) + 6;
            if (sortType == 1) {
                mSkipCount = 0;
                minTime = System.currentTimeMillis();
                SPUtil.put(getActivity(), "ChannelCodeTime-" + mChannelCode, minTime);
            } else {
                minTime = System.currentTimeMillis();
                mSkipCount = mSkipCount + lastCount;
            }
            // For channel 0, getTop calls getNewsList after both success and error, so one call
            // covers both requests.
            if (mChannelCode == 0) {
                getTop();
            } else {
                // Non-zero channels reset and persist minTime here whatever the sort type, so the
                // stored bound moves on every refresh.
                minTime = System.currentTimeMillis();
                SPUtil.put(getActivity(), "ChannelCodeTime-" + mChannelCode, minTime);
                getNewsList();
            }
        });
        // 重试点击事件
        mStateView.setOnRetryClickListener(() -> {
            isRefresh = true;
            mMaxResultCount = new Random().nextInt(10) + 6;
            if (sortType == 1) {
                mSkipCount = 0;
                minTime = System.currentTimeMillis();
                SPUtil.put(getActivity(), "ChannelCodeTime-" + mChannelCode, minTime);
            } else {
                mSkipCount = 0;
            }
            if (mChannelCode == 0) {
                getTop();
            } else {
                getNewsList();
            }
        });
        mNewsAdapter.setOnLoadMoreListener(() -> {
            // isRefresh stays false here, so the response is appended. Example: with skip 0 and
            // size 10, the next request uses skip 10 and size 10.
            mSkipCount = mSkipCount + mMaxResultCount;
            getNewsList();
        }, mRvNews);
        // 点击新闻条目进入新闻详情
        mNewsAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsInfo newsInfo = (NewsInfo) adapter.getData().get(position);
            // Ad rows open nothing when tapped; other rows open a detail page by type and id.
            if (!newsInfo.isAd) {
                PageHandler.startDetail(mActivity, newsInfo.getType(), newsInfo.getId() + "");
            }
        });
        mNewsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final NewsInfo newsInfo = (NewsInfo) mNewsAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_close:
                        // The close icon's vertical position in the window is passed to
                        // NewsOpDialog.
                        int[] location = new int[2];
                        view.getLocationInWindow(location);
                        NewsOpDialog dialog = new NewsOpDialog(getActivity(), location[1], newsInfo);
                        dialog.setListener(v -> {
                            if (v.getId() == R.id.ll_black) {
                                // A logged-out user (userId 0) only has the row removed locally. A
                                // logged-in user gets a server call that removes the row on
                                // success.
                                if (userId == 0) {
                                    mNewsAdapter.getData().remove(newsInfo);
                                    mNewsAdapter.notifyDataSetChanged();
                                    mTipView.show("将减少此类内容，登录后推荐更准确");
                                } else {
                                    disLikeUser(newsInfo);
                                }
                                dialog.dismiss();
                            } else if (v.getId() == R.id.rl_dislike) {
                                if (userId == 0) {
                                    mNewsAdapter.getData().remove(newsInfo);
                                    mNewsAdapter.notifyDataSetChanged();
                                    mTipView.show("将减少此类内容，登录后推荐更准确");
                                } else {
                                    disLikeInfo(newsInfo);
                                }
                                dialog.dismiss();
                            } else if (v.getId() == R.id.rl_feedback) {
                                // The view clicked in the feedback dialog is cast to TextView, and
                                // its text becomes the feedback content. Both dialogs are
                                // dismissed afterwards.
                                FeedBackDialog dialog2 = new FeedBackDialog(mActivity);
                                dialog2.setListener(v2 -> {
                                    TextView tv = (TextView) v2;
                                    if (userId == 0) {
                                        mNewsAdapter.getData().remove(newsInfo);
                                        mNewsAdapter.notifyDataSetChanged();
                                        mTipView.show("将减少此类内容，登录后推荐更准确");
                                    } else {
                                        createFeedback(newsInfo, tv.getText().toString());
                                    }
                                    dialog.dismiss();
                                    dialog2.dismiss();
                                });
                                dialog2.show();
                            }
                        });
                        dialog.show();
                        break;
                }
            }
        });
        // loadData starts the feed request and getBanner fills the header; the two run
        // independently.
        loadData();
        getBanner();
    }

    private void getBanner() {
        // Banner group 0 is requested. The result is applied only inside this callback, and each
        // start replaces the banner's previous images.
        execute(getApi().GetBanners(0), new Callback<BannerBean>(null, Callback.Type.LOADING_NO) {
            @Override
            protected void onSuccess(BannerBean bannerBean) {
                // The first banner item fills mBanner and the second fills mBanner1. Any further
                // items are ignored, and mBanner1 is hidden when there is only one.
                if (bannerBean != null && bannerBean.getItems().size() > 0) {
                    mBanner.setVisibility(View.VISIBLE);
                    mBanner.setImageLoader(new GlideImageLoader());
                    //设置图片集合
                    List<String> images = new ArrayList<>();
                    // One image URL is collected per image ad, in order, so a click position maps
                    // back to the same ad.
                    for (int i = 0; i < bannerBean.getItems().get(0).getImageAds().size(); i++) {
                        images.add(bannerBean.getItems().get(0).getImageAds().get(i).getImageUrl());
                    }
                    mBanner.setImages(images);
                    mBanner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {

                            // The clicked position indexes the same image ad list and supplies the
                            // link type, id, URL and title for the detail page.
                            PageHandler.startDetail(getActivity(), bannerBean.getItems().get(0).getImageAds().get(position).getLinkType(), bannerBean.getItems().get(0).getImageAds().get(position).getLinkId() + "", bannerBean.getItems().get(0).getImageAds().get(position).getLinkUrl(), bannerBean.getItems().get(0).getImageAds().get(position).getLinkTitle());

                        }
                    });
                    // Slides change every 5000 ms.
                    mBanner.setDelayTime(5000);
                    mBanner.start();

                    if (bannerBean.getItems().size() > 1) {
                        mBanner1.setVisibility(View.VISIBLE);
                        mBanner1.setImageLoader(new GlideImageLoader());
                        //设置图片集合
                        List<String> images1 = new ArrayList<>();
                        for (int i = 0; i < bannerBean.getItems().get(1).getImageAds().size(); i++) {
                            images1.add(bannerBean.getItems().get(1).getImageAds().get(i).getImageUrl());
                        }
                        mBanner1.setImages(images1);
                        mBanner1.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                PageHandler.startDetail(getActivity(), bannerBean.getItems().get(1).getImageAds().get(position).getLinkType(), bannerBean.getItems().get(1).getImageAds().get(position).getLinkId() + "", bannerBean.getItems().get(1).getImageAds().get(position).getLinkUrl(), bannerBean.getItems().get(1).getImageAds().get(position).getLinkTitle());
                            }
                        });
                        mBanner1.setDelayTime(5000);
                        mBanner1.start();
                    } else {
                        mBanner1.setVisibility(View.GONE);
                    }

                } else {
                    // With no banner items both banners are hidden.
                    mBanner.setVisibility(View.GONE);
                    mBanner1.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * 加载数据方法
     */
    private void loadData() {
        // 先展示缓存第一条推荐顶置
        if (mChannelCode == 0) {
            // Record -100 holds the top items saved by getTop. It goes at the head, before any
            // channel records added below.
            NewsRecord topNewsRecord = NewsRecordHelper.getNewsRecord(-100);
            if (topNewsRecord != null) {
                List<NewsInfo> mConvertNewsInfos = NewsRecordHelper.convertToNewsList(topNewsRecord.getJson());
                mNewsList.addAll(0, mConvertNewsInfos);
            }
        }

        mNewsRecord = NewsRecordHelper.getNewsRecord(mChannelCode);
        // With no cache the loading state is shown and a first request starts. With a cache the
        // stored rows are shown at once, then replaced when fresh data arrives.
        if (mNewsRecord == null) {
            mNewsRecord = new NewsRecord();
            mStateView.showLoading();
            isRefresh = true;

            // When the skip is already non-zero, a new page size is drawn and the skip advances by
            // it. Otherwise the first request uses skip 0 and size 10.
            if (mSkipCount != 0) {
                mMaxResultCount = new Random().nextInt(10) + 6;
                mSkipCount = mSkipCount + mMaxResultCount;
            }
            if (mChannelCode == 0) {
                getTop();
            } else {
                getNewsList();
            }

        } else {
            List<NewsInfo> mConvertNewsInfos = NewsRecordHelper.convertToNewsList(mNewsRecord.getJson());
            mNewsList.addAll(mConvertNewsInfos);
            mNewsAdapter.notifyDataSetChanged();
            // Marks the list as cached, so getNewsList clears these rows before inserting the
            // first response.
            isLocalData = true;
            isRefresh = true;
            if (mSkipCount != 0) {
                mMaxResultCount = new Random().nextInt(10) + 6;
                mSkipCount = mSkipCount + mMaxResultCount;
            }
            if (mChannelCode == 0) {
                getTop();
            } else {
                getNewsList();
            }
        }
    }

    private void getTop() {
        // On success the previous top items leave the adapter and the new ones are cached under
        // -100; the list request then adds them back. A null response keeps the old top items.
        execute(getApi().getTopss(1), new Callback<NewsAllInfo>() {
            @Override
            protected void onSuccess(NewsAllInfo newsAllInfo) {
                if (isDestory) {
                    return;
                }
                if (newsAllInfo != null) {
                    mNewsAdapter.getData().removeAll(mTopNewsList);
                    mTopNewsList = newsAllInfo.getItems();
                    NewsRecordHelper.save(-100, JsonUtil.toString(newsAllInfo.getItems()));
                }
                getNewsList();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The error path stops the refresh indicator here. getNewsList still runs, so the
                // feed can load without top items.
                mRefreshLayout.finishRefresh();
                getNewsList();
            }
        });
    }

    private void getNewsList() {
        int cityCode;
        if (getActivity() != null) {
            // The province code is stored as a String with default "61" and parsed. 61 is also
            // used when the fragment has no activity.
            cityCode = Integer.parseInt((String) SPUtil.get(getActivity(), "PROVINCECODE", "61"));
        } else {
            cityCode = 61;
        }
        // The request is bounded by minTime and paged by mSkipCount and mMaxResultCount, as they
        // stand when the call is made.
        execute(getApi().getAllInfos(minTime, cityCode, mChannelCode, mSkipCount, mMaxResultCount), new Callback<NewsAllInfo>() {
            @Override
            protected void onSuccess(NewsAllInfo newsAllInfo) {
                if (newsAllInfo != null) {
                    if (isDestory) {
                        return;
                    }
                    mRefreshLayout.finishRefresh();
                    mStateView.showContent();
                    // The clear also removes the cached top records that loadData put at the head.
                    if (isLocalData) {
                        mNewsAdapter.getData().clear();
                        isLocalData = false;
                    }
                    if (isRefresh) {
                        isRefresh = false;
                        // The count is taken before top items and an ad are added, so the
                        // short-page check below only counts server items.
                        int count = newsAllInfo.getItems().size();
                        String content = "";
                        // The tip shows the no-update text for an empty page and the success text
                        // for sortType 1. Otherwise it reports how many items arrived.
                        if (newsAllInfo.getItems().size() == 0) {
                            content = "暂无更新内容";
                        } else if (sortType == 1) {
                            content = "刷新成功";
                        } else {
                            content = "通航给您推荐了" + newsAllInfo.getItems().size() + "条更新";
                        }

                        mTipView.show(content);

                        // Only server items are cached. Top items and ads are inserted after this,
                        // so the cache holds neither.
                        NewsRecordHelper.save(mChannelCode, JsonUtil.toString(newsAllInfo.getItems()));
                        // After a short page, for sort types other than 1, new items go above the
                        // existing rows, and old top items are removed first so they don't appear
                        // twice. Otherwise setNewData replaces the whole list.
                        if (isNoData && sortType != 1) {
                            if (mChannelCode == 0) {
                                mNewsAdapter.getData().removeAll(mTopNewsList);
                                newsAllInfo.getItems().addAll(0, mTopNewsList);
                            }
                            if (adAllInfo != null && adAllInfo.getItems().size() > adTimes) {
                                NewsInfo newsInfo = new NewsInfo();
                                newsInfo.isAd = true;
                                newsInfo.mItemsBean = adAllInfo.getItems().get(adTimes);
                                adTimes++;
                                // The ad goes right after the top items. Example: with 3 top items
                                // the ad lands at index 3. mTopNewsList is only filled by getTop,
                                // which runs only for channel 0, so other channels place the ad at
                                // index 0.
                                newsAllInfo.getItems().add(mTopNewsList.size(), newsInfo);
                            }
                            mNewsAdapter.getData().addAll(0, newsAllInfo.getItems());
                            mNewsAdapter.notifyDataSetChanged();
                        } else {
                            if (mChannelCode == 0) {
                                newsAllInfo.getItems().addAll(0, mTopNewsList);
                            }
                            if (adAllInfo != null && adAllInfo.getItems().size() > adTimes) {
                                NewsInfo newsInfo = new NewsInfo();
                                newsInfo.isAd = true;
                                newsInfo.mItemsBean = adAllInfo.getItems().get(adTimes);
                                adTimes++;
                                newsAllInfo.getItems().add(mTopNewsList.size(), newsInfo);
                            }
                            mNewsAdapter.setNewData(newsAllInfo.getItems());
                        }
                        // A short page restarts paging from skip 0 with a fresh, persisted time.
                        // Example: size 12 and 8 items set skip to 0 and isNoData to true.
                        if (count < mMaxResultCount) {
                            mSkipCount = 0;
                            minTime = System.currentTimeMillis();
                            SPUtil.put(getActivity(), "ChannelCodeTime-" + mChannelCode, minTime);
                            isNoData = true;
                        } else {
                            isNoData = false;
                        }

                    } else {
                        // On load-more, at most one ad is appended before the page's items.
                        if (adAllInfo != null && adAllInfo.getItems().size() > adTimes) {
                            NewsInfo newsInfo = new NewsInfo();
                            newsInfo.isAd = true;
                            newsInfo.mItemsBean = adAllInfo.getItems().get(adTimes);
                            adTimes++;
                            mNewsAdapter.getData().add(newsInfo);
                        }
                        mNewsAdapter.getData().addAll(newsAllInfo.getItems());
                        mNewsAdapter.notifyDataSetChanged();
                        // A short load-more page ends paging with loadMoreEnd, and a full one
                        // re-arms it with loadMoreComplete. Both also update the skip and isNoData
                        // the same way as a refresh.
                        if (newsAllInfo.getItems().size() < mMaxResultCount) {
                            mSkipCount = 0;
                            minTime = System.currentTimeMillis();
                            SPUtil.put(getActivity(), "ChannelCodeTime-" + mChannelCode, minTime);
                            isNoData = true;
                            mNewsAdapter.loadMoreEnd();
                        } else {
                            isNoData = false;
                            mNewsAdapter.loadMoreComplete();
                        }

                    }

                    // Only sortType 0 persists the current skip, under the "ChannelCode-" key plus
                    // the channel id.
                    if (sortType == 0) {
                        SPUtil.put(getActivity(), "ChannelCode-" + mChannelCode, mSkipCount);
                    }

                }


            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isDestory) {
                    return;
                }
                // isRefresh means the failed call was a first load or a refresh, not a
                // load-more. The retry view is shown only when there is nothing to display.
                if (isRefresh) {
                    isRefresh = false;
                    if (mNewsAdapter.getData().size() == 0) {
                        mStateView.showRetry();
                    }
                    mTipView.show("网络不给力");
                    mRefreshLayout.finishRefresh();
                } else {
                    // A failed load-more ends paging, so the list stops asking for more until a
                    // refresh.
                    mNewsAdapter.loadMoreEnd();
                }
                // Posts the tab-refresh event when one is pending.
                postRefreshCompletedEvent();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The empty view is set once, after the first request completes, and is kept for
                // later requests.
                if (mNewsAdapter.getEmptyView() == null) {
                    mNewsAdapter.setEmptyView(new EmptyView(mActivity, "暂无该类新闻", R.drawable.bg_nodata));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is set after super.onDestroy; callbacks arriving later see it and return.
        isDestory = true;
    }

    private void postRefreshCompletedEvent() {
        // The event is posted only while the flag is set, and clearing it stops a second post.
        if (isClickTabRefreshing) {
            EventBus.getDefault().post(new TabRefreshCompletedEvent());
            isClickTabRefreshing = false;
        }
    }

    /**
     * Received on the main thread. It only switches the tip view to gray and never back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshColor(SubjectColorInfo subjectColorInfo) {

        if (subjectColorInfo.isBackgroundGray()) {
            mTipView.setBackgroundResource(R.color.color_gray);
            mTipView.setTextColor(getResources().getColor(R.color.color_e8e8e8));
        }
    }


    /**
     * Sends the item's resource id and type. The row is removed and the tip shown only after the
     * server call succeeds.
     */
    private void disLikeInfo(NewsInfo newsInfo) {
        JsonObject params = new JsonObject();
        params.addProperty("resourceId", newsInfo.getId());
        params.addProperty("resourceType", newsInfo.getType());
        execute(getApi().disLikeInfo(createParams(params)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object o) {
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

    private void disLikeUser(NewsInfo newsInfo) {
        JsonObject params = new JsonObject();
        // The author's id is sent as the userId property. The row is removed after success, as in
        // disLikeInfo.
        params.addProperty("userId", newsInfo.getAuthorInfo().getAuthorId());
        execute(getApi().disLikeUser(createParams(params)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object o) {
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
     * Sends report type 1 with the item's id, type and the chosen text. The row is removed when
     * the call succeeds.
     */
    private void createFeedback(NewsInfo newsInfo, String content) {
        JsonObject params = new JsonObject();
        params.addProperty("reportType", 1);
        params.addProperty("resourceId", newsInfo.getId());
        params.addProperty("resourceType", newsInfo.getType());
        params.addProperty("content", content);
        execute(getApi().createFeedback(createParams(params)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object o) {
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
