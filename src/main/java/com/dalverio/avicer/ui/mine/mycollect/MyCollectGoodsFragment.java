/*
 * Lists saved goods through getCollect. Each request sends the page number, a page size of 20, and
 * zero for category, brand and tenant. page is shared by the refresh handler, the load-more
 * handler and the callback: refresh sets it to 1, load-more increments it, and a success replaces
 * rows on page 1 and appends them otherwise. A failed later page steps the counter back.
 */
package com.dalverio.avicer.ui.mine.mycollect;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.mine.adapter.CollectGoodsAdapter;
import com.dalverio.avicer.ui.mine.bean.CollectGoddsAllInfo;
import com.dalverio.avicer.ui.view.EmptyView2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

public class MyCollectGoodsFragment extends BaseNoMvpFragment {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private CollectGoodsAdapter mCollectGoodsAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * One-based page number, sent as pageNumber.
     */
    private int page = 1;

    public static MyCollectGoodsFragment newInstance() {
        return new MyCollectGoodsFragment();
    }

    @Override
    protected void initParam() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_publish_live;
    }

    @Override
    protected void initView() {

        mCollectGoodsAdapter = new CollectGoodsAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCollectGoodsAdapter.bindToRecyclerView(mRvList);
        mCollectGoodsAdapter.setEmptyView(new EmptyView2(mActivity, "暂无收藏", R.mipmap.ic_empty_news));
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getList();
        });
        mCollectGoodsAdapter.setOnLoadMoreListener(() -> {
            page = page + 1;
            getList();
        }, mRvList);
        getList();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNumber", page + "");
        map.put("pageSize", 20 + "");
        // Zero is sent for all three filter fields on every request.
        map.put("categoryId", "0");
        map.put("brandId", "0");
        map.put("tenantId", "0");
        execute(getApi().getCollect(createParams(map)), new Callback<CollectGoddsAllInfo>(this) {
            @Override
            protected void onSuccess(CollectGoddsAllInfo allInfo) {
                // Nothing is updated unless both the response and its item list are present.
                if (allInfo != null && allInfo.getItems() != null) {
                    if (page == 1) {
                        mRefreshLayout.finishRefresh();
                    }
                    if (page == 1) {
                        mCollectGoodsAdapter.setNewData(allInfo.getItems());
                    } else {
                        mCollectGoodsAdapter.addData(allInfo.getItems());
                    }
                    // Load-more ends when a page has fewer than 10 items; for example, a page of
                    // 12 allows another request, while a page of 8 ends it.
                    if (allInfo.getItems().size() < 10) {
                        mCollectGoodsAdapter.loadMoreEnd(true);
                    } else {
                        mCollectGoodsAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                // A failed first page only stops the refresh; a failed later page steps page back
                // so the retry fetches it again.
                if (page == 1) {
                    mRefreshLayout.finishRefresh();
                } else {
                    page = page - 1;
                    mCollectGoodsAdapter.loadMoreFail();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
}
