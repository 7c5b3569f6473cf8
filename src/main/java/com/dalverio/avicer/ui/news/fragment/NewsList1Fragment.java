/*
 * Shows a paged news feed for one channel in a recycler list, with a header of banners and
 * navigation, a tip bar for status messages, and ads mixed into the feed. newInstance packs the
 * channel id and sort type into arguments. initParam reads them with the stored time anchor, then
 * initView builds the adapter, wires listeners and starts the ad, feed and banner requests. For
 * channel 0, getTop fetches pinned items before handing off to getNewsList, which merges pinned
 * items, at most one ad and the server page, either as a refresh or as a load-more. Paging state
 * (skip count, page size, time anchor, no-data flag) is shared by all callbacks and persisted per
 * channel through SPUtil.
 */
package com.dalverio.avicer.ui.news.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.dalverio.avicer.model.event.ProvinveEvent;
import com.dalverio.avicer.model.news.NewsAllInfo;
import com.dalverio.avicer.model.news.NewsInfo;
import com.dalverio.avicer.ui.adapter.BannerAdapter;
import com.dalverio.avicer.ui.adapter.HeadNavigationtAdapter;
import com.dalverio.avicer.ui.news.adapter.NewsListAdapter;
import com.dalverio.avicer.ui.news.adapter.VideoListAdapter;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.ui.view.TipView;
import com.dalverio.avicer.ui.view.WrapContentLinearLayoutManager;
import com.dalverio.avicer.ui.view.dialog.FeedBackDialog;
import com.dalverio.avicer.ui.view.dialog.NewsOpDialog;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.PowerfulRecyclerView;
import com.dalverio.avicer.ui.view.video.MyJZVideoPlayerStandard;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.NewsRecordHelper;
import com.dalverio.avicer.utils.PageHandler;
import com.dalverio.avicer.utils.SPUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Members used here but not declared here, such as mStateView, userId, mActivity, execute, getApi
 * and createParams, come from BaseNoMvpFragment.
 */
public class NewsList1Fragment extends BaseNoMvpFragment {
    @BindView(R.id.rv_news)
    PowerfulRecyclerView mRvNews;
    @BindView(R.id.tip_view)
    TipView mTipView;
    /**
     * Holds either a VideoListAdapter or a NewsListAdapter, chosen in initView from isVideoList.
     */
    protected BaseQuickAdapter mNewsAdapter;
    /**
     * Channel 0 loads pinned items through getTop before each refresh. Channel 99 sends the
     * province code for banners and reacts to province events.
     */
    private int mChannelCode;
    /**
     * A sortType of 1 keeps the stored time anchor across launches. Other values restart from the
     * current time, and they also change the refresh tip and how a refresh page is merged.
     */
    private int sortType;
    /**
     * Offset sent to the server. It grows by mMaxResultCount on each load-more and goes back to 0
     * when a page comes back shorter than requested.
     */
    private int mSkipCount = 0;
    /**
     * Page size. It starts at 10, but retry and loadData set it to 6 to 15, because nextInt(10)
     * yields 0 to 9 and 6 is added.
     */
    private int mMaxResultCount = 10;
    /**
     * Backing list given to NewsListAdapter. The video adapter is built without it.
     */
    private List<NewsInfo> mNewsList = new ArrayList<>();
    private View topHeadBannerView;
    private RecyclerView rv_banner;
    private RecyclerView rv_navigation;
    private BannerAdapter bannerAdapter;
    private HeadNavigationtAdapter headNavigationtAdapter;
    /**
     * Time anchor sent with every feed request. It is stored under "ChannelCodeTime-" plus the
     * channel id and renewed to the current time whenever the feed runs short.
     */
    private long minTime;
    /**
     * Marks the next response as a refresh rather than an append. getNewsList clears it on both
     * success and error.
     */
    private boolean isRefresh;
    /**
     * Pinned items from the last getTop, kept so the old copies can be removed from the adapter
     * before fresh ones are inserted at the head.
     */
    private List<NewsInfo> mTopNewsList = new ArrayList<>();
    /**
     * True at start and after a short page. While it is true and sortType is not 1, a refresh
     * prepends to the shown list instead of replacing it.
     */
    private boolean isNoData = true;
    /**
     * When true, the next successful response clears the adapter data before merging.
     */
    private boolean isLocalData = false;
    /**
     * Set in onDestroy. Network callbacks check it so that a late response does not touch the
     * views.
     */
    private boolean isDestory;

    /**
     * isVideoList is always false here, so fragments made by this factory use NewsListAdapter.
     */
    public static NewsList1Fragment newInstance(ChannelInfo mChannelInfo) {
        Bundle bundle = new Bundle();
        bundle.putInt("channelCode", mChannelInfo.getId());
        bundle.putInt("channelsort", mChannelInfo.getSortType());
        bundle.putBoolean("isVideoList", false);
        NewsList1Fragment fragment = new NewsList1Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_list1;
    }

    @Override
    protected void initParam() {
        mChannelCode = getArguments().getInt("channelCode", 0);
        sortType = getArguments().getInt("channelsort", 0);
        isVideoList = getArguments().getBoolean("isVideoList", false);
        // A stored value of 0 means no anchor exists for this channel yet, so the current time is
        // taken and saved.
        minTime = SPUtil.getLong(mActivity, "ChannelCodeTime-" + mChannelCode);
        if (minTime == 0) {
            minTime = System.currentTimeMillis();
            SPUtil.put(getActivity(), "ChannelCodeTime-" + mChannelCode, minTime);
        }
        // Only sortType 1 keeps the stored anchor. Other sort types use the current time for this
        // instance without overwriting the saved value.
        if (sortType == 1) {
            mSkipCount = 0;
        } else {
            minTime = System.currentTimeMillis();
            mSkipCount = 0;
        }
    }

    /**
     * Read from the arguments in initParam. It picks the adapter type in initView.
     */
    private boolean isVideoList;

    @Override
    protected void initView() {
        // Gray mode recolors only the tip bar. refreshColor applies the same colors later.
        if (AppConfig.IS_GRAY) {
            mTipView.setBackgroundResource(R.color.color_gray);
            mTipView.setTextColor(getResources().getColor(R.color.color_e8e8e8));
        }
        mRvNews.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        if (isVideoList) {
            mNewsAdapter = new VideoListAdapter();
        } else {
            mNewsAdapter = new NewsListAdapter(mNewsList);
        }
        // The header with banners is added after this, in getHead, once the adapter is bound.
        mNewsAdapter.bindToRecyclerView(mRvNews);


        // A retry restarts as a refresh with a random page size; for example, nextInt returning 3
        // gives 9. For sortType 1 the anchor is also renewed and saved. Channel 0 goes through
        // getTop so the pinned items are fetched again.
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
        // The skip count moves forward by the current page size before fetching; for example, skip
        // 0 with size 10 requests from offset 10. isRefresh is normally false here, so getNewsList
        // appends.
        mNewsAdapter.setOnLoadMoreListener(() -> {
            mSkipCount = mSkipCount + mMaxResultCount;
            getNewsList();
        }, mRvNews);
        // Ad entries do nothing on click. Other items open a detail page by type, with the id
        // passed as a string.
        mNewsAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsInfo newsInfo = (NewsInfo) adapter.getData().get(position);
            if (!newsInfo.isAd) {
                PageHandler.startDetail(mActivity, newsInfo.getType(), "" + newsInfo.getId());
            }
        });
        mNewsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final NewsInfo newsInfo = (NewsInfo) mNewsAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_close:

                        // The window y-coordinate of the close button is passed so the dialog can
                        // be placed next to the item.
                        int[] location = new int[2];
                        view.getLocationInWindow(location);

                        NewsOpDialog dialog = new NewsOpDialog(getActivity(), location[1], newsInfo);
                        // The block-author, dislike and feedback actions all behave alike. A
                        // signed-out user (userId 0) only gets a local removal and a tip, while a
                        // signed-in user triggers a request that removes the item on success.
                        dialog.setListener(v -> {
                            if (v.getId() == R.id.ll_black) {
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
                                // The feedback dialog hands back the tapped TextView, and its text
                                // becomes the feedback content.
                                FeedBackDialog feedBackDialog = new FeedBackDialog(mActivity);
                                feedBackDialog.setListener(v1 -> {
                                    TextView textView = (TextView) v1;
                                    if (userId == 0) {
                                        mNewsAdapter.getData().remove(newsInfo);
                                        mNewsAdapter.notifyDataSetChanged();
                                        mTipView.show("将减少此类内容，登录后推荐更准确");
                                    } else {
                                        createFeedback(newsInfo, textView.getText().toString());
                                    }
                                    // Both dialogs are closed once a feedback option is chosen,
                                    // whether or not the request is sent.
                                    dialog.dismiss();
                                    feedBackDialog.dismiss();
                                });
                                feedBackDialog.show();
                            }
                        });
                        dialog.show();
                        break;
                }
            }
        });

        if (isVideoList) {
            mRvNews.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    MyJZVideoPlayerStandard videoPlayer = view.findViewById(R.id.video_player);
                }
            });
        }
        // The ad request is asynchronous. adAllInfo is used only if it has arrived by the time a
        // feed page is merged, and otherwise that page gets no ad.
        getAdList();
        loadData();
        getHead();
    }

    /**
     * Inflates the header and adds it above the feed items. It then gives the banner and
     * navigation lists vertical layouts and their own adapters before loading banners.
     */
    private void getHead() {
        topHeadBannerView = View.inflate(getActivity(), R.layout.head_banner, null);
        mNewsAdapter.addHeaderView(topHeadBannerView);
        rv_banner = topHeadBannerView.findViewById(R.id.rv_banner);
        rv_navigation = topHeadBannerView.findViewById(R.id.rv_navigation);


        rv_banner.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_navigation.setLayoutManager(new LinearLayoutManager(getActivity()));

        bannerAdapter = new BannerAdapter();
        bannerAdapter.bindToRecyclerView(rv_banner);
        headNavigationtAdapter = new HeadNavigationtAdapter();
        headNavigationtAdapter.bindToRecyclerView(rv_navigation);

        refreshHeadBannerData();
    }

    private void refreshHeadBannerData() {
        // The province code is stored as a string under PROVINCECODE, defaulting to "61". Only
        // channel 99 sends it, so its banners follow the chosen province.
        int CountryCode = Integer.parseInt((String) SPUtil.get(getActivity(), "PROVINCECODE", "61"));
        if (mChannelCode == 99) {
            execute(getApi().GetBanners(mChannelCode, CountryCode), new Callback<BannerBean>() {
                @Override
                protected void onSuccess(BannerBean data) {
                    // An empty or null response hides the banner list so the header shows only
                    // navigation.
                    if (data != null && data.getItems().size() > 0) {
                        rv_banner.setVisibility(View.VISIBLE);
                        bannerAdapter.setNewData(data.getItems());
                    } else {
                        rv_banner.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            execute(getApi().GetBanners(mChannelCode), new Callback<BannerBean>() {
                @Override
                protected void onSuccess(BannerBean data) {
                    if (data != null && data.getItems().size() > 0) {
                        rv_banner.setVisibility(View.VISIBLE);
                        bannerAdapter.setNewData(data.getItems());
                    } else {
                        rv_banner.setVisibility(View.GONE);
                    }
                }
            });
        }

    }


    /**
     * Index of the next ad to insert. Each merge inserts at most one ad and advances it, so ads
     * stop once every ad in adAllInfo has been used.
     */
    public int adTimes = 0;
    /**
     * Null until the ad request succeeds. A later failure keeps the last list.
     */
    public AdAllInfo adAllInfo;

    private void getAdList() {

        execute(getApi().getAdvertList(2, mChannelCode, 0, 10), new Callback<AdAllInfo>() {
            @Override
            public void onSuccess(AdAllInfo data) {
                if (data != null) {
                    adAllInfo = data;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


    /**
     * The initial load counts as a refresh. mSkipCount is 0 after initParam, so the jump only
     * happens when a skip is already set; for example, skip 10 and nextInt 4 give size 10 and skip
     * 20.
     */
    private void loadData() {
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

    /**
     * Old pinned items are removed from the adapter data before mTopNewsList is replaced, so a
     * refresh does not duplicate them. getNewsList runs after both success and error, so the feed
     * still loads if this call fails, keeping the previous pinned list.
     */
    private void getTop() {
        execute(getApi().getTopss(1), new Callback<NewsAllInfo>() {
            @Override
            protected void onSuccess(NewsAllInfo newsAllInfo) {
                if (isDestory) return;
                if (newsAllInfo != null) {
                    mNewsAdapter.getData().removeAll(mTopNewsList);
                    mTopNewsList = newsAllInfo.getItems();
                }
                getNewsList();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getNewsList();
            }
        });
    }

    private void getNewsList() {
        // Falls back to 61 when the fragment is detached, matching the stored default.
        int CountryCode = 61;
        if (getActivity() != null) {
            CountryCode = Integer.parseInt((String) SPUtil.get(getActivity(), "PROVINCECODE", "61"));
        }
        execute(getApi().getAllInfos(minTime, CountryCode, mChannelCode, mSkipCount, mMaxResultCount), new Callback<NewsAllInfo>() {
            @Override
            protected void onSuccess(NewsAllInfo data) {
                if (data != null) {
                    if (isDestory) return;
                    mStateView.showContent();
                    if (isLocalData) {
                        mNewsAdapter.getData().clear();
                        isLocalData = false;
                    }
                    if (isRefresh) {
                        isRefresh = false;
                        String tip = "";
                        // The tip reports no updates for an empty page. Otherwise it reports
                        // success for sortType 1, or the item count for other sort types.
                        if (data.getItems().size() == 0) {
                            tip = "暂无更新内容";
                        } else {
                            if (sortType == 1) {
                                tip = "刷新成功";
                            } else {
                                tip = "通航给您推荐了" + data.getItems().size() + "条更新";
                            }
                        }
                        mTipView.show(tip);
                        // Only refresh pages are cached, as JSON, and before the pinned items and
                        // ad are added to the list.
                        NewsRecordHelper.save(mChannelCode, JsonUtil.toString(data.getItems()));
                        int serverCount = data.getItems().size();
                        // Prepend path: the new page, with pinned items first and an ad after
                        // them, goes in at index 0, above items already shown. The old pinned
                        // copies are removed first.
                        if (isNoData && sortType != 1) {
                            if (mChannelCode == 0) {
                                mNewsAdapter.getData().removeAll(mTopNewsList);
                                data.getItems().addAll(0, mTopNewsList);
                            }
                            if (adAllInfo != null && adAllInfo.getItems().size() > adTimes) {
                                NewsInfo newsInfo = new NewsInfo();
                                newsInfo.isAd = true;
                                newsInfo.mItemsBean = adAllInfo.getItems().get(adTimes);
                                adTimes++;
                                // The ad index equals the number of pinned items, so the ad
                                // follows the pinned block; for example, 2 pinned items put it at
                                // index 2. For other channels mTopNewsList stays empty, so the ad
                                // comes first.
                                data.getItems().add(mTopNewsList.size(), newsInfo);
                            }
                            mNewsAdapter.getData().addAll(0, data.getItems());
                            mNewsAdapter.notifyDataSetChanged();
                        } else {
                            if (mChannelCode == 0) {
                                // Replace path: setNewData discards the current list, so no pinned
                                // copies need removing.
                                data.getItems().addAll(0, mTopNewsList);
                            }
                            if (adAllInfo != null && adAllInfo.getItems().size() > adTimes) {
                                NewsInfo newsInfo = new NewsInfo();
                                newsInfo.isAd = true;
                                newsInfo.mItemsBean = adAllInfo.getItems().get(adTimes);
                                adTimes++;
                                data.getItems().add(mTopNewsList.size(), newsInfo);
                            }
                            mNewsAdapter.setNewData(data.getItems());
                        }
                        // The size checked here covers only the server items, taken before the top
                        // items and the ad were inserted above. For example, 10 requested and 8
                        // returned counts as the end.
                        if (serverCount < mMaxResultCount) {
                            mSkipCount = 0;
                            minTime = System.currentTimeMillis();
                            SPUtil.put(getActivity(), "ChannelCodeTime-" + mChannelCode, minTime);
                            isNoData = true;
                        } else {
                            isNoData = false;
                        }
                    } else {
                        // Load-more path: the ad is appended before this page's items, so each
                        // appended page starts with an ad while ads remain.
                        if (adAllInfo != null && adAllInfo.getItems().size() > adTimes) {
                            NewsInfo newsInfo = new NewsInfo();
                            newsInfo.isAd = true;
                            newsInfo.mItemsBean = adAllInfo.getItems().get(adTimes);
                            adTimes++;
                            mNewsAdapter.getData().add(newsInfo);
                        }
                        mNewsAdapter.getData().addAll(data.getItems());
                        mNewsAdapter.notifyDataSetChanged();
                        // A short page ends paging: skip resets, the anchor is renewed and saved,
                        // and loadMoreEnd stops further load-more. A full page calls
                        // loadMoreComplete so the next load-more can fire.
                        if (data.getItems().size() < mMaxResultCount) {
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
                    //缓存跳过数
                    if (sortType == 0)
                        SPUtil.put(getActivity(), "ChannelCode-" + mChannelCode, mSkipCount);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isDestory) return;
                // A skip of 0 or a pending refresh marks a failed refresh. The retry view appears
                // only if nothing is shown yet. A failed load-more just ends loading.
                if (mSkipCount == 0 || isRefresh) {
                    isRefresh = false;
                    if (mNewsAdapter.getData().size() == 0) {
                        mStateView.showRetry();
                    }
                    mTipView.show("网络不给力");
                } else {
                    mNewsAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();

                // The empty view is set only once, after the first request completes, so it does
                // not appear before any data has been tried.
                if (mNewsAdapter.getEmptyView() == null) {
                    mNewsAdapter.setEmptyView(new EmptyView(mActivity, "暂无该类新闻", R.drawable.bg_nodata));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Callbacks that arrive after this point return early and leave the views alone.
        isDestory = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshProvince(ProvinveEvent event) {
        if (mChannelCode == 99) {
            isRefresh = true;
            mSkipCount = 0;
            minTime = System.currentTimeMillis();
            SPUtil.put(getActivity(), "ChannelCodeTime-" + mChannelCode, minTime);
            refreshHeadBannerData();
            getNewsList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshColor(SubjectColorInfo event) {
        // Only switches to gray. An event without gray leaves the current colors.
        if (event.isBackgroundGray()) {
            mTipView.setBackgroundResource(R.color.color_gray);
            mTipView.setTextColor(getResources().getColor(R.color.color_e8e8e8));
        }
    }


    /**
     * 不感兴趣
     */
    private void disLikeInfo(final NewsInfo newsInfo) {
        // Sends the item's resource id and type, wrapped by createParams. The item is removed from
        // the list only after the server succeeds.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("resourceId", newsInfo.getId());
        jsonObject.addProperty("resourceType", newsInfo.getType());
        execute(getApi().disLikeInfo(createParams(jsonObject)), new Callback(this) {
            @Override
            protected void onSuccess(Object object) {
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
     * 屏蔽作者
     */
    private void disLikeUser(final NewsInfo newsInfo) {
        JsonObject jsonObject = new JsonObject();
        // The author id comes from the item's author info, and all items by that author in the
        // feed are left as they are; only this entry is removed on success.
        jsonObject.addProperty("userId", newsInfo.getAuthorInfo().getAuthorId());
        execute(getApi().disLikeUser(createParams(jsonObject)), new Callback(this) {
            @Override
            protected void onSuccess(Object object) {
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

    //反馈
    private void createFeedback(final NewsInfo newsInfo, String content) {
        JsonObject jsonObject = new JsonObject();
        // content is the label of the option the user tapped in FeedBackDialog. The item is
        // removed only after the request succeeds.
        jsonObject.addProperty("reportType", 1);
        jsonObject.addProperty("resourceId", newsInfo.getId());
        jsonObject.addProperty("resourceType", newsInfo.getType());
        jsonObject.addProperty("content", content);
        execute(getApi().createFeedback(createParams(jsonObject)), new Callback(this) {
            @Override
            protected void onSuccess(Object object) {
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
