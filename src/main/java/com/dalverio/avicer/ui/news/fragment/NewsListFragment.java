/*
 * Shows one channel's news feed in a pull-to-refresh list, with a banner header, inserted ad rows
 * and per-item dislike and feedback actions. Paging sends a time bound (minTime) plus a skip
 * offset and page size, and the bound is kept in preferences per channel so sortType 1 channels
 * resume within the same window. initView wires the listeners and then starts the ad, list and
 * banner requests. Channel 0 first fetches pinned items through getTop, which then calls
 * getNewsList. getNewsList prepends, replaces or appends results depending on isRefresh and
 * isNoData, and restarts the window when a page comes back short.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsListFragment extends BaseNoMvpFragment {
    @BindView(R.id.rv_news)
    PowerfulRecyclerView mRvNews;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tip_view)
    TipView mTipView;

    /**
     * Either a NewsListAdapter over mNewsList or a VideoListAdapter; every list edit in this class
     * goes through getData(), so both kinds are handled the same way.
     */
    protected BaseQuickAdapter mNewsAdapter;
    private int mChannelCode;
    /**
     * Offset into the window bounded by minTime; load-more adds the page size, and a short page
     * resets it to 0.
     */
    private int mSkipCount = 0;
    /**
     * Page size; it starts at 10 and is redrawn in the range 6..15 on refresh, on retry and in
     * loadData when the offset is non-zero.
     */
    private int mMaxResultCount = 10;
    private List<NewsInfo> mNewsList = new ArrayList<>();
    /**
     * Set in onDestroy; network callbacks return early once it is true so late responses leave the
     * views alone.
     */
    private boolean isDestory;
    /**
     * Upper time bound sent with every list request; it is stored under "ChannelCodeTime-<code>"
     * whenever the window restarts.
     */
    private long minTime;
    /**
     * True while the next list response belongs at the top of the list (initial load, refresh,
     * retry, province change) rather than being appended.
     */
    private boolean isRefresh;
    private int sortType;
    /**
     * True at start and after a short page; the next refresh then prepends its batch to what is
     * shown instead of replacing it, except for sortType 1.
     */
    private boolean isNoData = true;
    private boolean isLocalData = false;
    private View topHeadBannerView;
    private BannerAdapter bannerAdapter;
    private HeadNavigationtAdapter headNavigationtAdapter;

    private RecyclerView rv_banner;
    private RecyclerView rv_navigation;
    /**
     * Latest ad list; adTimes indexes the next ad to insert, at most one per page, and goes back
     * to 0 on pull-to-refresh.
     */
    public AdAllInfo adAllInfo;
    public int adTimes = 0;

    /**
     * Pinned items from getTop, filled only for channel 0; their count is also the index where a
     * page's ad is inserted, so on other channels the ad lands at index 0.
     */
    private List<NewsInfo> mTopNewsList = new ArrayList<>();
    private boolean isVideoList;

    /**
     * Packs the channel id and sort type into the arguments read by initParam; this factory always
     * sets isVideoList to false.
     */
    public static NewsListFragment newInstance(ChannelInfo info) {
        Bundle bundle = new Bundle();
        bundle.putInt("channelCode", info.getId());
        bundle.putInt("channelsort", info.getSortType());
        bundle.putBoolean("isVideoList", false);
        NewsListFragment fragment = new NewsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initParam() {
        mChannelCode = getArguments().getInt("channelCode", 0);
        sortType = getArguments().getInt("channelsort", 0);
        isVideoList = getArguments().getBoolean("isVideoList", false);
        // A stored bound of 0 means none was saved yet, so the current time becomes the bound and
        // is stored.
        minTime = SPUtil.getLong(mActivity, "ChannelCodeTime-" + mChannelCode);
        if (minTime == 0) {
            minTime = System.currentTimeMillis();
            SPUtil.put(getActivity(), "ChannelCodeTime-" + mChannelCode, minTime);
        }
        // Only sortType 1 keeps the stored bound; other sort types start from the current time
        // without storing it.
        if (sortType == 1) {
            mSkipCount = 0;
        } else {
            minTime = System.currentTimeMillis();
            mSkipCount = 0;
        }

    }

    @Override
    protected void initView() {
        if (AppConfig.IS_GRAY) {
            mTipView.setBackgroundResource(R.color.color_gray);
            mTipView.setTextColor(getResources().getColor(R.color.color_e8e8e8));
        }
        mRvNews.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        // The refresh layout's own load-more is off because paging runs through the adapter's
        // load-more listener.
        mRefreshLayout.setEnableLoadmore(false);

        if (isVideoList) {
            mNewsAdapter = new VideoListAdapter();
        } else {
            mNewsAdapter = new NewsListAdapter(mNewsList);
        }

        mNewsAdapter.bindToRecyclerView(mRvNews);
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            adTimes = 0;
            isRefresh = true;
            int lastCount = mMaxResultCount;
            // nextInt(10) gives 0..9, so the new size is 6..15; lastCount keeps the old size for
            // the offset step, e.g. lastCount 10 and mSkipCount 20 give 30.
            mMaxResultCount = new Random().nextInt(10) + 6;
            // sortType 1 restarts from the newest items. Other channels move further into the same
            // window by the previous page size.
            if (sortType == 1) {
                mSkipCount = 0;
                minTime = System.currentTimeMillis();
                SPUtil.put(getActivity(), "ChannelCodeTime-" + mChannelCode, minTime);
            } else {
                minTime = System.currentTimeMillis();
                mSkipCount += lastCount;
            }
            //进行顶部请求
            if (mChannelCode == 0) {
                // getTop calls getNewsList itself after success or error.
                getTop();
            } else {
                // For every channel other than 0 the bound is reset and stored here whatever the
                // sort type, so this request sees items up to now.
                minTime = System.currentTimeMillis();
                SPUtil.put(getActivity(), "ChannelCodeTime-" + mChannelCode, minTime);
                getNewsList();
            }
        });

        mStateView.setOnRetryClickListener(() -> {
            // Unlike pull-to-refresh, the offset restarts at 0 for every sort type and adTimes is
            // left as it is.
            isRefresh = true;
            mMaxResultCount = new Random().nextInt(10) + 6;
            if (sortType == 1) {
                mSkipCount = 0;
                minTime = System.currentTimeMillis();
                SPUtil.put(getActivity(), "ChannelCodeTime-" + mChannelCode, minTime);
            } else {
                mSkipCount = 0;
            }
            //进行顶部请求
            if (mChannelCode == 0) {
                getTop();
            } else {
                getNewsList();
            }
        });

        mNewsAdapter.setOnLoadMoreListener(() -> {
            // isRefresh stays false here, so getNewsList takes the append path.
            mSkipCount += mMaxResultCount;
            getNewsList();
        }, mRvNews);
        mNewsAdapter.setOnItemClickListener((adapter, view, position) -> {//资讯点击
            NewsInfo info = (NewsInfo) adapter.getData().get(position);
            // Ad rows have no detail page, so clicks on them are ignored.
            if (!info.isAd) {
                PageHandler.startDetail(mActivity, info.getType(), info.getId() + "");
            }
        });

        mNewsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NewsInfo info = (NewsInfo) mNewsAdapter.getData().get(position);
                if (view.getId() == R.id.iv_close) {
                    int[] location = new int[2];
                    view.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
                    // The close icon's y position in the window is passed to the dialog.
                    NewsOpDialog dialog = new NewsOpDialog(getActivity(), location[1], info);
                    dialog.setListener(view1 -> {
                        // Guests (userId 0) only drop the item locally; signed-in users go through
                        // disLikeUser, which drops it only after the server accepts. The dialog
                        // closes at once either way.
                        if (view1.getId() == R.id.ll_black) {
                            if (userId == 0) {
                                mNewsAdapter.getData().remove(info);
                                mNewsAdapter.notifyDataSetChanged();
                                mTipView.show("将减少此类内容，登录后推荐更准确");
                            } else {
                                disLikeUser(info);
                            }
                            dialog.dismiss();
                        } else if (view1.getId() == R.id.rl_dislike) {
                            if (userId == 0) {
                                mNewsAdapter.getData().remove(info);
                                mNewsAdapter.notifyDataSetChanged();
                                mTipView.show("将减少此类内容，登录后推荐更准确");
                            } else {
                                disLikeInfo(info);
                            }
                            dialog.dismiss();
                        } else if (view1.getId() == R.id.rl_feedback) {
                            // A second dialog collects the reason; its listener receives a
                            // TextView whose text becomes the feedback content, and both dialogs
                            // close afterwards.
                            FeedBackDialog feedBackDialog = new FeedBackDialog(mActivity);
                            feedBackDialog.setListener(view2 -> {
                                TextView contentText = (TextView) view2;
                                if (userId == 0) {
                                    mNewsAdapter.getData().remove(info);
                                    mNewsAdapter.notifyDataSetChanged();
                                    mTipView.show("将减少此类内容，登录后推荐更准确");
                                } else {
                                    createFeedback(info, contentText.getText().toString());
                                }
                                dialog.dismiss();
                                feedBackDialog.dismiss();

                            });
                            feedBackDialog.show();
                        }

                    });

                    dialog.show();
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
                    MyJZVideoPlayerStandard jzvdStd = view.findViewById(R.id.video_player);
                }
            });
        }

        // Ads are requested just before the list, so a list response that arrives before the ad
        // response gets no ad row on its first page.
        getAdList();
        loadData();

        getHead();

    }

    private void getHead() {
        // Inflated without a parent and attached as the adapter's header; both inner lists use
        // vertical linear layouts.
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
        // The province code is stored as a string (default "61") and parsed; only channel 99 sends
        // it to the banner request. A null or empty banner list hides the banner row.
        int provinceCode = Integer.parseInt((String) SPUtil.get(getActivity(), "PROVINCECODE", "61"));
        if (mChannelCode == 99) {
            execute(getApi().GetBanners(mChannelCode, provinceCode), new Callback<BannerBean>() {
                @Override
                protected void onSuccess(BannerBean info) {
                    if (info != null && info.getItems().size() > 0) {
                        rv_banner.setVisibility(View.VISIBLE);
                        bannerAdapter.setNewData(info.getItems());

                    } else {
                        rv_banner.setVisibility(View.GONE);

                    }
                }
            });
        } else {
            execute(getApi().GetBanners(mChannelCode), new Callback<BannerBean>() {
                @Override
                protected void onSuccess(BannerBean info) {
                    if (info != null && info.getItems().size() > 0) {
                        rv_banner.setVisibility(View.VISIBLE);
                        bannerAdapter.setNewData(info.getItems());

                    } else {
                        rv_banner.setVisibility(View.GONE);

                    }

                }
            });
        }

    }

    private void getAdList() {
        // A null result keeps any earlier ad list, and an error gets only the base handling, so
        // adAllInfo stays as it was.
        execute(getApi().getAdvertList(2, mChannelCode, 0, 10), new Callback<AdAllInfo>() {
            @Override
            public void onSuccess(AdAllInfo info) {
                if (info != null) {
                    adAllInfo = info;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }

    private void loadData() {
        // The initial load is treated as a refresh so its response takes the top-of-list path. A
        // non-zero offset is moved on by a newly drawn size, e.g. offset 20 and size 9 give 29.
        isRefresh = true;
        if (mSkipCount != 0) {
            mMaxResultCount = new Random().nextInt(10) + 6;
            mSkipCount += mMaxResultCount;
        }
        if (mChannelCode == 0) {
            getTop();
        } else {
            getNewsList();
        }
    }

    private void getTop() {

        execute(getApi().getTopss(1), new Callback<NewsAllInfo>() {
            @Override
            protected void onSuccess(NewsAllInfo info) {
                if (isDestory) return;
                if (info != null) {
                    // Old pinned rows leave the shown list before the new set replaces them, so
                    // the next insert does not duplicate them; a null result keeps the old set.
                    mNewsAdapter.getData().removeAll(mTopNewsList);
                    mTopNewsList = info.getItems();

                }
                getNewsList();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The list request still follows an error, so one refresh reaches getNewsList in
                // both cases.
                mRefreshLayout.finishRefresh();
                getNewsList();
            }
        });

    }

    private void getNewsList() {
        // Falls back to 61 when the fragment has no activity, matching the preference default.
        int provinceCode = 61;
        if (getActivity() != null) {
            provinceCode = Integer.parseInt((String) SPUtil.get(getActivity(), "PROVINCECODE", "61"));
        }

        execute(getApi().getAllInfos(minTime, provinceCode, mChannelCode, mSkipCount, mMaxResultCount), new Callback<NewsAllInfo>() {
            @Override
            protected void onSuccess(NewsAllInfo info) {
                if (info != null) {
                    if (isDestory) return;
                    mStateView.showContent();
                    if (isLocalData) {
                        // Clears the shown rows before the first server page when they came from
                        // the local record.
                        mNewsAdapter.getData().clear();
                        isLocalData = false;
                    }
                    if (isRefresh) {
                        isRefresh = false;
                        String tipText;
                        // The tip reports "no updates" for an empty page, plain success for
                        // sortType 1, and otherwise the fetched count.
                        if (info.getItems().size() == 0) {
                            tipText = "暂无更新内容";
                        } else {
                            if (sortType == 1) {
                                tipText = "刷新成功";
                            } else {
                                tipText = "通航给您推荐了" + info.getItems().size() + "条更新";
                            }

                        }
                        mTipView.show(tipText);

                        mRefreshLayout.finishRefresh();
                        // Saved before pinned items and the ad are merged in, so the record holds
                        // only server items; fetchedCount is read now for the same reason.
                        NewsRecordHelper.save(mChannelCode, JsonUtil.toString(info.getItems()));
                        int fetchedCount = info.getItems().size();
                        // Prepend path: pinned items first, then the ad at index
                        // mTopNewsList.size(), then the page, all above what is shown. Example: 2
                        // pinned, 8 fetched and an ad left give a batch of 11 with the ad at index
                        // 2.
                        if (isNoData && sortType != 1) {
                            if (mChannelCode == 0) {
                                // Drops shown rows equal to the current pinned items so they
                                // appear only at the top.
                                mNewsAdapter.getData().removeAll(mTopNewsList);
                                info.getItems().addAll(0, mTopNewsList);
                            }
                            if (adAllInfo != null && adAllInfo.getItems().size() > adTimes) {
                                NewsInfo newsInfo = new NewsInfo();
                                newsInfo.isAd = true;
                                newsInfo.mItemsBean = adAllInfo.getItems().get(adTimes);
                                adTimes++;
                                info.getItems().add(mTopNewsList.size(), newsInfo);
                            }

                            mNewsAdapter.getData().addAll(0, info.getItems());
                            mNewsAdapter.notifyDataSetChanged();

                        } else {
                            // Replace path (sortType 1, or the previous page was full): the same
                            // batch layout replaces the whole list.
                            if (mChannelCode == 0) {
                                info.getItems().addAll(0, mTopNewsList);
                            }
                            if (adAllInfo != null && adAllInfo.getItems().size() > adTimes) {
                                NewsInfo newsInfo = new NewsInfo();
                                newsInfo.isAd = true;
                                newsInfo.mItemsBean = adAllInfo.getItems().get(adTimes);
                                adTimes++;
                                info.getItems().add(mTopNewsList.size(), newsInfo);
                            }
                            mNewsAdapter.setNewData(info.getItems());
                        }

                        // Only the fetched items are counted, not the pinned items or the ad.
                        if (fetchedCount < mMaxResultCount) {
                            // Example: page size 12 with 7 fetched restarts the offset at 0,
                            // stores a new bound and sets isNoData so the next refresh prepends.
                            mSkipCount = 0;
                            minTime = System.currentTimeMillis();
                            SPUtil.put(getActivity(), "ChannelCodeTime-" + mChannelCode, minTime);
                            isNoData = true;
                        } else {
                            isNoData = false;
                        }
                    } else {
                        // Append path: one ad, if any are left, goes at the end before the new
                        // page.
                        if (adAllInfo != null && adAllInfo.getItems().size() > adTimes) {
                            NewsInfo newsInfo = new NewsInfo();
                            newsInfo.isAd = true;
                            newsInfo.mItemsBean = adAllInfo.getItems().get(adTimes);
                            adTimes++;
                            mNewsAdapter.getData().add(newsInfo);
                        }
                        mNewsAdapter.getData().addAll(info.getItems());
                        mNewsAdapter.notifyDataSetChanged();

                        // A short page restarts the window from now and closes load-more; a full
                        // page leaves load-more open.
                        if (info.getItems().size() < mMaxResultCount) {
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
                    if (sortType == 0) {
                        // Only sortType 0 stores the current offset, under "ChannelCode-<code>".
                        SPUtil.put(getActivity(), "ChannelCode-" + mChannelCode, mSkipCount);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isDestory) return;
                // A failure counts as a refresh failure when mSkipCount is 0 or a refresh is
                // pending. The retry state appears only if nothing is shown at all; otherwise
                // load-more is closed.
                if (mSkipCount == 0 || isRefresh) {
                    isRefresh = false;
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
                // The empty view is set once, after a list request completes, so it is not in
                // place before the first response.
                if (mNewsAdapter.getEmptyView() == null) {
                    mNewsAdapter.setEmptyView(new EmptyView(mActivity, "暂无该类新闻", R.drawable.bg_nodata));
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set after super so any callback arriving later sees it and returns.
        isDestory = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshProvince(ProvinveEvent event) {
        // Only channel 99 depends on the province. Its banner and list reload from the start with
        // a fresh time bound.
        if (mChannelCode == 99) {
            // isRefresh makes the response take the top-of-list path and show its tip.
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
        // Only switches to the gray style; an event without gray leaves the current colors
        // unchanged.
        if (event.isBackgroundGray()) {
            mTipView.setBackgroundResource(R.color.color_gray);
            mTipView.setTextColor(getResources().getColor(R.color.color_e8e8e8));
        }
    }

    private void disLikeInfo(NewsInfo newsInfo) {
        JsonObject jsonObject = new JsonObject();
        // Reports the item by resource id and type; it is removed from the list only on success,
        // and on error the item stays with only the base handling.
        jsonObject.addProperty("resourceId", newsInfo.getId());
        jsonObject.addProperty("resourceType", newsInfo.getType());
        execute(getApi().disLikeInfo(createParams(jsonObject)), new Callback<Object>(this) {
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

    private void disLikeUser(NewsInfo newsInfo) {
        JsonObject jsonObject = new JsonObject();
        // Sends the item's author id as "userId"; as in disLikeInfo, the item is removed only
        // after the request succeeds.
        jsonObject.addProperty("userId", newsInfo.getAuthorInfo().getAuthorId());
        execute(getApi().disLikeUser(createParams(jsonObject)), new Callback<Object>(this) {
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

    private void createFeedback(NewsInfo newsInfo, String content) {
        JsonObject jsonObject = new JsonObject();
        // Sends reportType 1 with the item's id, type and the user's text; with no onError
        // override, a failure leaves the item in place.
        jsonObject.addProperty("reportType", 1);
        jsonObject.addProperty("resourceId", newsInfo.getId());
        jsonObject.addProperty("resourceType", newsInfo.getType());
        jsonObject.addProperty("content", content);
        execute(getApi().createFeedback(createParams(jsonObject)), new Callback<Object>(this) {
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
