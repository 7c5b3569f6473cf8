/*
 * Shows research reports in pages of 12, with pull-to-refresh, load-more and an ad banner above
 * the list. Paging works by skip count: refresh and the first load reset mSkipCount to 0,
 * load-more adds 12, and getList sends the current value. The callback replaces the data when the
 * skip is 0 and appends otherwise, records whether data arrived, and in onComplete rolls the skip
 * back when a later page produced nothing. getBanner runs independently and shows the banner only
 * when the ad request returns at least one entry.
 */
package com.dalverio.avicer.ui.datas;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.model.NewBannerInfo;
import com.dalverio.avicer.model.datas.DatasReserchInfo;
import com.dalverio.avicer.ui.datas.adapter.DatasResearchAdapter;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.GlideImageLoader;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.PageHandler;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 研究报告
 */
public class DatasResearchListActivity extends BaseNoMvpActivity {

    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.banner)
    Banner mBanner;
    /**
     * Offset of the first requested report; it moves only in steps of 12 from 0, so it stays a
     * multiple of 12.
     */
    private int mSkipCount = 0;
    private DatasResearchAdapter mAdapter;


    @Override
    protected void initParam() {
    }

    @Override
    public void initView() {

        StatusBarUtil.setLightMode(this);

        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DatasResearchAdapter();
        mAdapter.bindToRecyclerView(mRvList);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to 0 makes the refreshed result replace the list instead of being
                // appended to it.
                mSkipCount = 0;
                getList();
            }
        });
        mAdapter.setOnLoadMoreListener(() -> {
            // e.g. after the first page, mSkipCount goes from 0 to 12 and the request asks for 12
            // items starting at offset 12.
            mSkipCount += 12;
            getList();
        });
        getBanner();
        // Reset before the first request so that its result replaces the adapter data.
        mSkipCount = 0;
        getList();

    }

    private void getList() {

        execute(getApi().getResearchReports(mSkipCount, 12),
                new Callback<DatasReserchInfo>() {
                    // A new callback is made for each request, so this flag describes only its own
                    // request.
                    private boolean mLoaded;

                    @Override
                    protected void onSuccess(DatasReserchInfo infoInfo) {
                        if (infoInfo != null) {
                            mLoaded = true;
                            if (mSkipCount == 0) {
                                mAdapter.setNewData(infoInfo.getItems());
                            } else {
                                mAdapter.addData(infoInfo.getItems());
                            }

                            // Fewer than 12 items means no further page; e.g. 5 items at skip 24
                            // ends load-more.
                            if (infoInfo.getItems().size() < 12) {
                                mAdapter.loadMoreEnd(true);
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        } else {
                            // A null response leaves the data unchanged; onComplete releases a
                            // load-more page.
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // A load-more page that did not arrive is released so it can be asked
                        // for again.
                        if (!mLoaded && mSkipCount > 0) {
                            // e.g. a load at skip 24 that got nothing returns the skip to 12, so
                            // the next load-more asks for 24 again.
                            mSkipCount -= 12;
                            mAdapter.loadMoreFail();
                        }
                        // Runs however the request ends, so the pull-to-refresh indicator always
                        // stops.
                        refreshLayout.finishRefresh();
                        // A new EmptyView is created and set after every request, whether or not
                        // it succeeded.
                        mAdapter.setEmptyView(new EmptyView(DatasResearchListActivity.this, "暂无课程", R.drawable.bg_nomsg));
                    }
                });
    }

    private void getBanner() {
        Map<String, String> map = new HashMap<>();
        map.put("channelNickName", "2-6-2");
        map.put("platformType", "2");
        OkUtil.get(AppConfig.URL_AD, map, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (info.code == 0) {
                    List<NewBannerInfo> mBannerInfos = JsonUtil.toList(info.data, NewBannerInfo.class);
                    // The banner is made visible only for a non-empty list; otherwise its
                    // visibility stays as the layout sets it.
                    if (mBannerInfos.size() > 0) {
                        mBanner.setVisibility(View.VISIBLE);
                        mBanner.setImageLoader(new GlideImageLoader());
                        List<String> mImageUrls = new ArrayList<>();
                        for (int i = 0; i < mBannerInfos.size(); i++) {
                            mImageUrls.add(mBannerInfos.get(i).getImageUrl());
                        }


                        mBanner.setImages(mImageUrls);
                        // The clicked position indexes mBannerInfos, which is in the same order as
                        // mImageUrls, so each image opens its own entry.
                        mBanner.setOnBannerListener(position -> PageHandler.startDetail(
                                DatasResearchListActivity.this, mBannerInfos.get(position).getLinkType(), mBannerInfos.get(position).getLinkId(),
                                mBannerInfos.get(position).getLinkUrl(), mBannerInfos.get(position).getTitle()));

                        // Five seconds between slides.
                        mBanner.setDelayTime(5000);
                        mBanner.start();
                    }
                }
            }

            @Override
            public void onFail(String s) {
                // A failed ad request only shows the message; the report list is unaffected.
                show(s);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_datas_research;
    }
}
