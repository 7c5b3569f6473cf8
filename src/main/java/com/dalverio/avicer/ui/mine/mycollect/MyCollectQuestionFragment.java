/*
 * Shows a paged list of the user's favorites in a pull-to-refresh RecyclerView. initView wires the
 * refresh and load-more listeners, shows the loading state and fires the first request. Every
 * request goes through loadData, which asks the API for MAX_RESULT_COUNT items starting at
 * mSkipCount. The refresh listener resets mSkipCount to 0 and the load-more listener moves it
 * forward one page, so mSkipCount is the paging cursor shared by both listeners, loadData and its
 * callback.
 */
package com.dalverio.avicer.ui.mine.mycollect;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.HistoryListBean;
import com.dalverio.avicer.ui.aircir.adapter.AirCirQuestionAdapter;
import com.dalverio.avicer.ui.view.EmptyView2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyCollectQuestionFragment extends BaseNoMvpFragment {

    @BindView(R.id.rv_collect)
    RecyclerView rvCollect;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Offset of the next request; pages go 0, 20, 40 as load-more fires, and a pull-to-refresh
     * sets it back to 0.
     */
    private int mSkipCount = 0;
    private static final int MAX_RESULT_COUNT = 20;
    private AirCirQuestionAdapter mBaseQuickAdapter;

    public static MyCollectQuestionFragment newInstance() {
        MyCollectQuestionFragment fragment = new MyCollectQuestionFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initParam() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.tabdynamic;
    }

    @Override
    protected void initView() {
        rvCollect.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            // Resetting before loadData makes the refresh fetch the first page again, and makes
            // onComplete treat it as a first-page load.
            mSkipCount = 0;
            loadData();
        });

        mBaseQuickAdapter = new AirCirQuestionAdapter();
        mBaseQuickAdapter.bindToRecyclerView(rvCollect);
        mBaseQuickAdapter.setOnLoadMoreListener(() -> {
            mSkipCount += MAX_RESULT_COUNT;
            loadData();
        }, rvCollect);

        mStateView.showLoading();
        loadData();
    }

    private void loadData() {
        execute(getApi().GetFavoriteList(mSkipCount, MAX_RESULT_COUNT, 4),
                new Callback<HistoryListBean>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Only a first-page load (offset 0) leaves the loading state and ends the
                        // pull-to-refresh animation; a load-more completion skips both.
                        if (mSkipCount == 0) {
                            mStateView.showContent();
                            refreshLayout.finishRefresh();
                        }
                        // The empty view is created once, on the first completed request, so the
                        // placeholder is not installed while the first page is still loading.
                        if (mBaseQuickAdapter.getEmptyView() == null) {
                            mBaseQuickAdapter.setEmptyView(new EmptyView2(mActivity, "暂无收藏", R.mipmap.ic_empty_news));
                        }
                    }

                    @Override
                    protected void onSuccess(HistoryListBean bean) {
                    }
                });
    }
}
