/*
 * Shows a paged news list for one topic whose id and title come from the launching intent.
 * initView wires the loading and retry state view, the list adapter, load-more and
 * pull-to-refresh, then requests the first page. refresh resets the offset to 0 and the time
 * anchor to now; load-more advances the offset by the page size. Every request remembers the
 * offset and time it was sent with, and its callbacks act only while both still match the fields,
 * so a slow answer cannot overwrite a newer one. A first page replaces the list, later pages
 * append.
 */
package com.dalverio.avicer.ui.news;

import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.news.NewsAllInfo;
import com.dalverio.avicer.model.news.NewsInfo;
import com.dalverio.avicer.ui.news.adapter.NewsListAdapter;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.ui.view.TipView;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.ui.view.WrapContentLinearLayoutManager;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.PowerfulRecyclerView;
import com.dalverio.avicer.utils.PageHandler;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.github.nukc.stateview.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题资讯列表：首页模块的 "channel" 链接打开，按 topicId 分页拉取该专题的资讯，标题取 title
 */
public class NewsSubjectListActivity extends BaseNoMvpActivity {
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.tip_view)
    TipView mTipView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_news)
    PowerfulRecyclerView mRvNews;
    @BindView(R.id.rl_content)
    RelativeLayout mRlContent;

    private NewsListAdapter mNewsAdapter;
    private List<NewsInfo> mNewsList = new ArrayList<>();
    private StateView mStateView;
    private int topicId;
    private String title;
    /**
     * Offset of the next page; 0 marks a first page, which replaces the list.
     */
    private int mSkipCount = 0;
    /**
     * Page size, also the step load-more adds to mSkipCount and a failed page takes back off.
     */
    private int mMaxResultCount = 10;
    /**
     * Time the paging started from; a refresh moves it to now.
     */
    private long minTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_subject_list;
    }

    @Override
    protected void initParam() {
        // A missing topicId falls back to 0; a missing title later shows as an empty top-bar
        // title.
        topicId = getIntent().getIntExtra("topicId", 0);
        title = getIntent().getStringExtra("title");
        minTime = System.currentTimeMillis();
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        mTopBar.setTitleWithBack(title == null ? "" : title);
        mStateView = StateView.inject(mRlContent);
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setRetryResource(R.layout.page_net_error);
        // Retry shows the loader again and reloads from the first page.
        mStateView.setOnRetryClickListener(() -> {
            mStateView.showLoading();
            refresh();
        });

        mRvNews.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mNewsAdapter = new NewsListAdapter(mNewsList);
        mNewsAdapter.bindToRecyclerView(mRvNews);
        // The offset moves before the request; if that page fails, onError subtracts the step so
        // the next attempt asks for the same page, e.g. 10 becomes 20, fails, and returns to 10.
        mNewsAdapter.setOnLoadMoreListener(() -> {
            mSkipCount += mMaxResultCount;
            getNewsList();
        }, mRvNews);
        mNewsAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsInfo newsInfo = mNewsAdapter.getData().get(position);
            // Ad entries open no detail page.
            if (!newsInfo.isAd) {
                PageHandler.startDetail(this, newsInfo.getType(), "" + newsInfo.getId());
            }
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());

        mStateView.showLoading();
        getNewsList();
    }

    private void refresh() {
        mSkipCount = 0;
        // A new time anchor also makes any request still in flight fail the staleness check in its
        // callback.
        minTime = System.currentTimeMillis();
        getNewsList();
    }

    private void getNewsList() {
        // Copies taken at send time; e.g. a page answer sent with offset 20 that arrives after a
        // refresh set mSkipCount to 0 no longer matches and is dropped.
        final int skipCount = mSkipCount;
        final long time = minTime;
        execute(getApi().getAllInfosBySuject(topicId, minTime, mSkipCount, mMaxResultCount), new Callback<NewsAllInfo>() {
            @Override
            protected void onSuccess(NewsAllInfo data) {
                // An answer to a request made before the latest refresh or page is ignored.
                if (skipCount != mSkipCount || time != minTime) {
                    return;
                }
                mStateView.showContent();
                // A null body or null item list counts as an empty page, which then also ends
                // paging below.
                List<NewsInfo> items = data == null || data.getItems() == null ? new ArrayList<>() : data.getItems();
                if (mSkipCount == 0) {
                    mRefreshLayout.finishRefresh();
                    mNewsAdapter.setNewData(items);
                    // An empty first page shows the no-updates tip; otherwise the success tip.
                    mTipView.show(items.size() == 0 ? "暂无更新内容" : "刷新成功");
                } else {
                    mNewsAdapter.addData(items);
                }
                // A page shorter than the requested size is the last one.
                if (items.size() < mMaxResultCount) {
                    mNewsAdapter.loadMoreEnd();
                } else {
                    mNewsAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs even for a stale answer; only the list handling below is
                // skipped.
                super.onError(e);
                if (skipCount != mSkipCount || time != minTime) {
                    return;
                }
                // A failed first page keeps whatever list is already shown and offers the retry
                // view only when nothing is displayed.
                if (mSkipCount == 0) {
                    mRefreshLayout.finishRefresh();
                    if (mNewsAdapter.getData().size() == 0) {
                        mStateView.showRetry();
                    }
                    mTipView.show("网络不给力");
                } else {
                    mSkipCount -= mMaxResultCount;
                    mNewsAdapter.loadMoreFail();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Set once, after the first answer, so it does not show before any data arrives.
                if (mNewsAdapter.getEmptyView() == null) {
                    mNewsAdapter.setEmptyView(new EmptyView(NewsSubjectListActivity.this, "暂无该类新闻", R.drawable.bg_nodata));
                }
            }
        });
    }
}
