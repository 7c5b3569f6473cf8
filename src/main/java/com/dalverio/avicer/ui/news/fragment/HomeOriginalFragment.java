/*
 * Shows a paged news feed for one channel in a pull-to-refresh list, with a header that holds an
 * image banner and a horizontal row of recommended users. initParam reads the channel arguments
 * and a per-channel timestamp, and initView builds the adapters and listeners, then fires the
 * first feed, banner and user requests. Refresh, retry, load-more and the province event all go
 * through getNewsList, which queries with the shared minTime, mSkipCount and mMaxResultCount and
 * resets them when a page comes back short. On refresh and retry, channel 0 runs getTop first so
 * its pinned items can be put ahead of the page. Block, dislike and feedback actions from an
 * item's close button remove the item at once when userId is 0, and otherwise only after the
 * server call succeeds.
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
import com.dalverio.avicer.model.UserBaseListInfo;
import com.dalverio.avicer.model.channel.ChannelInfo;
import com.dalverio.avicer.model.event.ProvinveEvent;
import com.dalverio.avicer.model.event.TabRefreshCompletedEvent;
import com.dalverio.avicer.model.news.NewsAllInfo;
import com.dalverio.avicer.model.news.NewsInfo;
import com.dalverio.avicer.ui.airno.adapter.AirNoRecAdapter;
import com.dalverio.avicer.ui.news.adapter.NewsListAdapter;
import com.dalverio.avicer.ui.news.adapter.VideoListAdapter;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeOriginalFragment extends BaseNoMvpFragment {
    @BindView(R.id.rv_news)
    PowerfulRecyclerView mRvNews;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tip_view)
    TipView mTipView;

    /**
     * Refresh, retry and the province event set this before calling getNewsList. A successful
     * response reads it to choose between merging a fresh page at the top and appending, then
     * clears it.
     */
    private boolean isRefresh;
    private int mChannelCode;
    private int sortType;
    protected BaseQuickAdapter mNewsAdapter;
    private boolean isVideoList;
    private AirNoRecAdapter mAirNoRecAdapter;

    /**
     * Sent with every feed request and stored per channel under "ChannelCodeTime-<code>". It is
     * reset to the current time whenever paging restarts.
     */
    private long minTime;
    /**
     * Offset of the next page. Load-more adds the current page size, a pull refresh adds the
     * previous page size, and a short page resets it to 0.
     */
    private int mSkipCount = 0;
    /**
     * Starts at 10. Refresh and retry replace it with a random size from 6 to 15.
     */
    private int mMaxResultCount = 10;
    private List<NewsInfo> mNewsList = new ArrayList<>();

    /**
     * Pinned items from getTop. They are kept so the next getTop can remove the old copies from
     * the adapter, and they are prepended to each refreshed channel-0 page.
     */
    private List<NewsInfo> mTopNewsList = new ArrayList<>();
    /**
     * When true, the next failed feed request posts TabRefreshCompletedEvent and clears it.
     */
    private boolean isClickTabRefreshing;
    Banner mBanner;
    private RecyclerView rv_hor_content;
    /**
     * When non-null, its items are inserted into the feed as ad rows, at most one per page, with
     * adTimes as the index of the next unused item.
     */
    public AdAllInfo adAllInfo;
    /**
     * Set in onDestroy. The getTop and getNewsList callbacks check it so they stop before touching
     * views.
     */
    private boolean isDestory;

    /**
     * The channel id and sort type travel in the arguments, and isVideoList is always false here.
     * As a result, initView picks NewsListAdapter for fragments built this way.
     */
    public static HomeOriginalFragment newInstance(ChannelInfo mChannelInfo) {
        Bundle args = new Bundle();
        args.putInt("channelCode", mChannelInfo.getId());
        args.putInt("channelsort", mChannelInfo.getSortType());
        args.putBoolean("isVideoList", false);
        HomeOriginalFragment fragment = new HomeOriginalFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_rec_list;
    }

    @Override
    protected void initParam() {
        mChannelCode = getArguments().getInt("channelCode", 0);
        sortType = getArguments().getInt("channelsort",0);
        isVideoList = getArguments().getBoolean("isVideoList", false);
        sortType=0;
        // A stored value of 0 is treated as absent, so the current time is used and saved for this
        // channel.
        minTime = SPUtil.getLong(mActivity, "ChannelCodeTime-" + mChannelCode);
        if(minTime==0){
            minTime=System.currentTimeMillis();
            SPUtil.put(getActivity(), "ChannelCodeTime-" + mChannelCode,minTime);
        }

        if (sortType == 1) {
            mSkipCount = 0;
        } else {
            // For any sortType other than 1, the stored timestamp is replaced by the current time,
            // so the first request pages from now at offset 0.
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
        // SmartRefreshLayout handles only the pull refresh. Load-more comes from the adapter's
        // listener below.
        mRefreshLayout.setEnableLoadmore(false);

        if (isVideoList) {
            mNewsAdapter = new VideoListAdapter();
        } else {
            mNewsAdapter = new NewsListAdapter(mNewsList);
        }

        // The header is inflated once and added before the adapter is bound, so the banner and
        // user row scroll with the feed as its first row.
        View header = View.inflate(getActivity(), R.layout.view_head_home_original, null);
        mBanner = header.findViewById(R.id.banner);

        rv_hor_content = (RecyclerView) header.findViewById(R.id.rv_hor_content);
        mAirNoRecAdapter = new AirNoRecAdapter();
        rv_hor_content.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mAirNoRecAdapter.bindToRecyclerView(rv_hor_content);

        mNewsAdapter.addHeaderView(header);
        mNewsAdapter.bindToRecyclerView(mRvNews);

        // Each pull restarts the ad counter and reloads the banner. Example: with size 10 and skip
        // 20, skip becomes 30 and the new size is 6 to 15. Channel 0 goes through getTop, which
        // calls getNewsList on success and on error alike. Other channels store a fresh timestamp
        // first.
        mRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            getBanner();
            adTimes=0;
            isRefresh = true;
            int lastCount = mMaxResultCount;
            // nextInt(10) yields 0 to 9, so the page size falls between 6 and 15.
            mMaxResultCount = new Random().nextInt(10) + 6;
            if (sortType != 1) {
                minTime = System.currentTimeMillis();
                // Advancing skip by the previous page size makes the next request return a later
                // window rather than the items already shown.
                mSkipCount += lastCount;

            } else {
                mSkipCount = 0;
                minTime = System.currentTimeMillis();
                SPUtil.put(getActivity(), "ChannelCodeTime-" + mChannelCode,minTime);
            }
            if (mChannelCode == 0) {
                getTop();
            } else {
                minTime = System.currentTimeMillis();
                SPUtil.put(getActivity(), "ChannelCodeTime-" + mChannelCode,minTime);
                getNewsList();
            }
        });

        // Retry restarts paging at offset 0 with a new random size, but unlike a pull it leaves
        // the banner and ad counter alone.
        mStateView.setOnRetryClickListener(() -> {
            isRefresh = true;
            mMaxResultCount = new Random().nextInt(10) + 6;
            if (sortType != 1) {
                mSkipCount = 0;
            } else {
                mSkipCount = 0;
                minTime = System.currentTimeMillis();
                SPUtil.put(getActivity(), "ChannelCodeTime-" + mChannelCode,minTime);
            }
            if (mChannelCode == 0) {
                getTop();
            } else {
                getNewsList();
            }
        });

        // Example: at skip 0 with size 10, the next request asks for items 10 onward with the same
        // size.
        mNewsAdapter.setOnLoadMoreListener(() -> {
            mSkipCount += mMaxResultCount;
            getNewsList();
        }, mRvNews);

        // Ad rows have no detail target. Other rows open their detail page through PageHandler
        // with the item's type and its id as a string.
        mNewsAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsInfo mNewsInfo = (NewsInfo) adapter.getData().get(position);
            if (mNewsInfo.isAd) {

            } else {
                PageHandler.startDetail(mActivity, mNewsInfo.getType(), "" + mNewsInfo.getId());
            }
        });

        mNewsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                NewsInfo mNewsInfo = (NewsInfo) mNewsAdapter.getData().get(i);
                if (view.getId() == R.id.iv_close) {
                    // The close button's vertical position in the window is passed to
                    // NewsOpDialog.
                    int[] location = new int[2];
                    view.getLocationInWindow(location);
                    NewsOpDialog dialog = new NewsOpDialog(getActivity(), location[1], mNewsInfo);
                    dialog.setListener(view1 -> {
                        // When userId is 0, blocking the author only removes the row locally and
                        // shows a tip. Otherwise disLikeUser removes it after the server accepts
                        // the request.
                        if (view1.getId() == R.id.ll_black) {
                            if (userId == 0) {
                                mNewsAdapter.getData().remove(mNewsInfo);
                                mNewsAdapter.notifyDataSetChanged();
                                mTipView.show("将减少此类内容，登录后推荐更准确");
                            } else {
                                disLikeUser(mNewsInfo);
                            }
                            dialog.dismiss();
                        } else if (view1.getId() == R.id.rl_dislike) {
                            if (userId == 0) {
                                mNewsAdapter.getData().remove(mNewsInfo);
                                mNewsAdapter.notifyDataSetChanged();
                                mTipView.show("将减少此类内容，登录后推荐更准确");
                            } else {
                                disLikeInfo(mNewsInfo);
                            }
                            dialog.dismiss();
                        } else if (view1.getId() == R.id.rl_feedback) {
                            FeedBackDialog feedBackDialog = new FeedBackDialog(mActivity);
                            feedBackDialog.setListener(view2 -> {
                                TextView type = (TextView) view2;
                                if (userId == 0) {
                                    mNewsAdapter.getData().remove(mNewsInfo);
                                    mNewsAdapter.notifyDataSetChanged();
                                    mTipView.show("将减少此类内容，登录后推荐更准确");
                                } else {
                                    createFeedback(mNewsInfo, type.getText().toString());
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
        // The first load runs with isRefresh false, so it takes the append path and shows no
        // pinned items, since getTop has not run yet.
        getNewsList();
        getBanner();
        getRecUser();

    }

    private void getRecUser() {
        // A successful reply also ends the refresh animation. A null body leaves the user row
        // unchanged.
        execute(getApi().getRecommendUsers(1, 0, 5), new Callback<UserBaseListInfo>(this, Callback.Type.LOADING_NO) {
            @Override
            protected void onSuccess(UserBaseListInfo mUserListInfo) {
                mRefreshLayout.finishRefresh();
                if (mUserListInfo != null) {
                    mAirNoRecAdapter.setNewData(mUserListInfo.getItems());

                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }


    /**
     * Only the first banner group's image ads are used. Their URLs fill the banner, and a tap
     * opens the ad at the same position with its link type, id, url and title. An empty reply
     * hides the banner.
     */
    private void getBanner() {
        execute(getApi().GetBanners(79), new Callback<BannerBean>() {
            @Override
            protected void onSuccess(final BannerBean banner) {
                if (banner != null && banner.getItems().size() > 0) {
                    mBanner.setVisibility(View.VISIBLE);
                    mBanner.setImageLoader(new GlideImageLoader());
                    List<String> images = new ArrayList<>();
                    for (int i = 0; i < banner.getItems().get(0).getImageAds().size(); i++) {
                        images.add(banner.getItems().get(0).getImageAds().get(i).getImageUrl());
                    }
                    mBanner.setImages(images);
                    mBanner.setOnBannerListener(position -> PageHandler.startDetail(getActivity(), banner.getItems().get(0).getImageAds().get(position).getLinkType(), "" + banner.getItems().get(0).getImageAds().get(position).getLinkId(),
                            banner.getItems().get(0).getImageAds().get(position).getLinkUrl(), banner.getItems().get(0).getImageAds().get(position).getLinkTitle()));
                    // Slides rotate every 5000 ms.
                    mBanner.setDelayTime(5000);
                    mBanner.start();
                } else {
                    mBanner.setVisibility(View.GONE);
                }
            }
        });
    }


    private void loadData() {
        getNewsList();
    }

    /**
     * Old pinned items are removed by equality before the list is replaced, and the new ones are
     * saved under key -100. getNewsList is chained on success and on error, so the pinned list is
     * settled before the page arrives.
     */
    private void getTop() {
        execute(getApi().getTopss(1), new Callback<NewsAllInfo>() {
            @Override
            protected void onSuccess(NewsAllInfo mNewsAllInfo) {
                if (isDestory) return;
                if (mNewsAllInfo != null) {
                    mNewsAdapter.getData().removeAll(mTopNewsList);
                    mTopNewsList = mNewsAllInfo.getItems();
                    NewsRecordHelper.save(-100, JsonUtil.toString(mNewsAllInfo.getItems()));
                }
                getNewsList();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // The animation ends here because getNewsList is still called and may fail without
                // reaching it.
                mRefreshLayout.finishRefresh();
                getNewsList();
            }
        });


    }

    /**
     * True at start and after a short page. In that state the next refresh's items go above the
     * existing list; when false, the refresh replaces the list.
     */
    private boolean isNoData = true;

    /**
     * Reset to 0 on each pull refresh, so ads are reused from the first one.
     */
    public int adTimes = 0;

    private void getNewsList() {
        // Falls back to 61 when the fragment is detached. The stored value is parsed with
        // Integer.parseInt, so it must be a numeric string.
        int provincecode = 61;
        if (getActivity() != null) {
            provincecode = Integer.parseInt((String) SPUtil.get(getActivity(), "PROVINCECODE", "61"));
        }
        execute(getApi().getAllInfos(minTime, provincecode, mChannelCode, mSkipCount, mMaxResultCount), new Callback<NewsAllInfo>() {
            @Override
            protected void onSuccess(NewsAllInfo mNewsInfos) {
                if (mNewsInfos != null) {
                    if (isDestory) return;
                    mStateView.showContent();
                    if (isRefresh) {
                        isRefresh = false;
                        // The count is taken before pinned items and the ad are merged in, so the
                        // short-page test sees only the server's items. Example: size 10, 7
                        // returned plus 3 pinned and an ad gives 11 rows, but 7 < 10 still
                        // restarts paging.
                        int batchSize = mNewsInfos.getItems().size();
                        String total = "";
                        // The tip reports no updates, success, or the number of items the server
                        // returned.
                        if (mNewsInfos.getItems().size() == 0) {
                            total = "暂无更新内容";
                        } else if (sortType == 1) {
                            total = "刷新成功";
                        } else {
                            total = "通航给您推荐了" + mNewsInfos.getItems().size() + "条更新";
                        }

                        mTipView.show(total);
                        mRefreshLayout.finishRefresh();
                        // Stores only the server's items under the channel code, before pinned
                        // items and the ad are added.
                        NewsRecordHelper.save(mChannelCode, JsonUtil.toString(mNewsInfos.getItems()));

                        if (isNoData && sortType != 1) {
                            if (mChannelCode == 0) {
                                mNewsInfos.getItems().addAll(0, mTopNewsList);
                            }
                            if (adAllInfo != null && adAllInfo.getItems().size() > adTimes) {
                                NewsInfo mNewsInfo = new NewsInfo();
                                mNewsInfo.isAd = true;
                                mNewsInfo.mItemsBean = adAllInfo.getItems().get(adTimes);
                                adTimes++;
                                // The ad goes right after the pinned items. Channels other than 0
                                // never fill mTopNewsList, so for them the ad lands at index 0.
                                mNewsInfos.getItems().add(mTopNewsList.size(), mNewsInfo);
                            }
                            // New items are placed above what is already shown, and the whole list
                            // is redrawn.
                            mNewsAdapter.getData().addAll(0, mNewsInfos.getItems());
                            mNewsAdapter.notifyDataSetChanged();
                        } else {
                            if (mChannelCode == 0) {
                                mNewsInfos.getItems().addAll(0, mTopNewsList);
                            }
                            if (adAllInfo != null && adAllInfo.getItems().size() > adTimes) {
                                NewsInfo mNewsInfo = new NewsInfo();
                                mNewsInfo.isAd = true;
                                mNewsInfo.mItemsBean = adAllInfo.getItems().get(adTimes);
                                adTimes++;
                                mNewsInfos.getItems().add(mTopNewsList.size(), mNewsInfo);
                            }
                            // The refreshed page replaces the adapter's list entirely.
                            mNewsAdapter.setNewData(mNewsInfos.getItems());
                        }
                        // A short page means the window is used up. Skip returns to 0, a fresh
                        // timestamp is stored, and the next refresh will prepend.
                        if (batchSize < mMaxResultCount) {
                            mSkipCount = 0;
                            minTime = System.currentTimeMillis();
                            SPUtil.put(getActivity(), "ChannelCodeTime-" + mChannelCode,minTime);
                            isNoData = true;
                        } else {
                            isNoData = false;
                        }

                    } else {
                        // On load-more, the ad row is appended before the page's items.
                        if (adAllInfo != null && adAllInfo.getItems().size() > adTimes) {
                            NewsInfo mNewsInfo = new NewsInfo();
                            mNewsInfo.isAd = true;
                            mNewsInfo.mItemsBean = adAllInfo.getItems().get(adTimes);
                            adTimes++;
                            mNewsAdapter.getData().add(mNewsInfo);
                        }
                        mNewsAdapter.getData().addAll(mNewsInfos.getItems());
                        mNewsAdapter.notifyDataSetChanged();
                        if (mNewsInfos.getItems().size() < mMaxResultCount) {
                            mSkipCount = 0;
                            minTime = System.currentTimeMillis();
                            SPUtil.put(getActivity(), "ChannelCodeTime-" + mChannelCode,minTime);
                            isNoData = true;
                            // A short page ends load-more so the adapter stops asking. A full page
                            // lets it ask again.
                            mNewsAdapter.loadMoreEnd();

                        } else {
                            isNoData = false;
                            mNewsAdapter.loadMoreComplete();

                        }
                    }
                    //保存频道
                    if (sortType == 0) {
                        // Written after the resets above, so a short page stores 0.
                        SPUtil.put(getActivity(), "ChannelCode-" + mChannelCode,mSkipCount);

                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (isDestory) return;
                // Skip 0 or a refresh is treated as a first or restarted load. It shows the retry
                // state only if nothing is displayed, and it finishes the refresh animation. Any
                // other failure just ends load-more.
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
                // Posted only from the error path, and only when a tab-click refresh is pending.
                postRefreshCompletedEvent();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The empty view is attached only after the first request finishes, so it doesn't
                // show while the list is still loading.
                if (mNewsAdapter.getEmptyView() == null) {
                    mNewsAdapter.setEmptyView(new EmptyView(mActivity, "暂无该类新闻", R.drawable.bg_nodata));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestory = true;

    }

    private void postRefreshCompletedEvent() {
        // Clearing the flag makes each tab-click refresh yield at most one event.
        if (isClickTabRefreshing) {
            EventBus.getDefault().post(new TabRefreshCompletedEvent());
            isClickTabRefreshing = false;
        }
    }


    /**
     * Only channel 99 reacts. It restarts the timestamp but keeps the current skip and size, then
     * reloads through the refresh path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshProvince(ProvinveEvent provinveEvent) {
        if (mChannelCode == 99) {
            isRefresh = true;
            minTime = System.currentTimeMillis();
            SPUtil.put(getActivity(), "ChannelCodeTime-" + mChannelCode,minTime);
            getNewsList();

        }
    }


    /**
     * Only switches the tip to gray. Nothing here restores the normal colors.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshColor(SubjectColorInfo mSubjectColorInfo) {
        if (mSubjectColorInfo.isBackgroundGray()) {
            mTipView.setBackgroundResource(R.color.color_gray);
            mTipView.setTextColor(getResources().getColor(R.color.color_e8e8e8));
        }
    }


    /**
     * 不喜欢相关内容
     */
    private void disLikeInfo(NewsInfo newsInfo) {
        // The row leaves the list only after the server accepts the request. On error, only the
        // base callback's handling runs and the row stays.
        JsonObject json = new JsonObject();
        json.addProperty("resourceId", newsInfo.getId());
        json.addProperty("resourceType", newsInfo.getType());

        execute(getApi().disLikeInfo(createParams(json)), new Callback<Object>(this) {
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
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }

    /**
     * 不喜欢相关用户
     */
    private void disLikeUser(NewsInfo newsInfo) {
        JsonObject json = new JsonObject();
        // The author's id, not the item's, is sent, so the request targets the user behind the
        // row.
        json.addProperty("userId", newsInfo.getAuthorInfo().getAuthorId());

        execute(getApi().disLikeUser(createParams(json)), new Callback<Object>(this) {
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
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }

    /**
     * 举报反馈
     */
    private void createFeedback(NewsInfo newsInfo, String content) {
        JsonObject json = new JsonObject();
        // The report type is fixed at 1. The content is the text of the reason the user tapped.
        json.addProperty("reportType", 1);
        json.addProperty("resourceId", newsInfo.getId());
        json.addProperty("resourceType", newsInfo.getType());
        json.addProperty("content", content);

        execute(getApi().createFeedback(createParams(json)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object o) {
                // Without an onError override, a failure is left to the base Callback, and the row
                // stays.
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
