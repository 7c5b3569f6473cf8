/*
 * Shows one paged list of saved items whose kind is fixed by the type given to newInstance.
 * initView binds the adapter, wires pull-to-refresh and load-more to the shared mSkipCount offset,
 * and starts the first load. loadData picks the request by type, and its callback replaces or
 * appends rows depending on whether the offset is zero. Pages hold 20 items and mSkipCount is the
 * only cursor, so refresh resets it and a failed load-more rolls it back.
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
import com.dalverio.avicer.model.UserTrendsAsyncBean;
import com.dalverio.avicer.ui.view.EmptyView2;
import com.dalverio.avicer.utils.PageHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyCollectBaseFragment extends BaseNoMvpFragment {
    private MyCollectBaseAdapter mBaseQuickAdapter;
    /**
     * Item offset of the next request; it moves in steps of 20, matching the page size passed to
     * every list call.
     */
    private int mSkipCount = 0;
    private List<UserTrendsAsyncBean.ItemsBean> userTrendsList = new ArrayList<>();
    private int index;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_collect)
    RecyclerView rvCollect;

    public static MyCollectBaseFragment newInstance(int type) {
        MyCollectBaseFragment fragment = new MyCollectBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initParam() {
        // Reads the type stored by newInstance, falling back to 1 if the arguments lack it.
        index = getArguments().getInt("type", 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tabdynamic;
    }

    @Override
    protected void initView() {
        rvCollect.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Refresh restarts from offset 0 so the success path replaces the data rather than
        // appending to it.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mSkipCount = 0;
            loadData();
        });
        mBaseQuickAdapter = new MyCollectBaseAdapter();

        // Opens the detail page from the tapped item's favorite type and its id as text.
        mBaseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            HistoryListBean.ItemsBean userTrendsAsyncBean = mBaseQuickAdapter.getData().get(position);
            PageHandler.startDetail(mActivity, userTrendsAsyncBean.getFavoriteType(), "" + userTrendsAsyncBean.getCommonId());
        });
        mBaseQuickAdapter.bindToRecyclerView(rvCollect);
        mBaseQuickAdapter.setOnLoadMoreListener(() -> {
            // The offset moves before loading; the error handler undoes this step, so a retry asks
            // for the same page.
            mSkipCount += 20;
            loadData();
        }, rvCollect);
        // The first load shows the loading state; onComplete switches to content while the offset
        // is still 0.
        mStateView.showLoading();
        loadData();
    }

    private void loadData() {
        // Type 99 calls GetFavoriteList1 with 1, type 98 calls GetFavoriteList2 with 22, and any
        // other type calls GetFavoriteList with the type itself; every call uses the current
        // offset and a size of 20.
        execute(index == 99 ? getApi().GetFavoriteList1(mSkipCount, 20, 1) : index == 98 ? getApi().GetFavoriteList2(mSkipCount, 20, 22) : getApi().GetFavoriteList(mSkipCount, 20, index), new Callback<HistoryListBean>() {
            @Override
            protected void onSuccess(HistoryListBean trendsBean) {
                if (trendsBean != null) {
                    // An offset of 0 means a first load or a refresh, so the list is replaced;
                    // otherwise the page is appended.
                    if (mSkipCount == 0) {
                        refreshLayout.finishRefresh();
                        mBaseQuickAdapter.setNewData(trendsBean.getItems());
                    } else {
                        mBaseQuickAdapter.addData(trendsBean.getItems());
                    }
                    // Fewer than 20 items marks the last page. For example, 13 items ends
                    // load-more, while exactly 20 allows another request at the offset plus 20.
                    if (trendsBean.getItems().size() < 20) {
                        mBaseQuickAdapter.loadMoreEnd(true);
                    } else {
                        mBaseQuickAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                // Only load-more failures roll back; a failed first page leaves the offset at 0.
                if (mSkipCount > 0) {
                    mSkipCount -= 20;
                    mBaseQuickAdapter.loadMoreFail();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (mSkipCount == 0) {
                    mStateView.showContent();
                    refreshLayout.finishRefresh();
                }
                // The empty view is installed once, after the first request finishes, and later
                // loads reuse it.
                if (mBaseQuickAdapter.getEmptyView() == null) {
                    mBaseQuickAdapter.setEmptyView(new EmptyView2(mActivity, "暂无收藏", R.mipmap.ic_empty_news));
                }
            }
        });
    }
}
