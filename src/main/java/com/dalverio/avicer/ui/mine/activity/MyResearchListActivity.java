/*
 * Shows the user's purchased research reports as a paged list with pull-to-refresh and load-more.
 * mSkipCount is the offset shared by both triggers: refresh resets it to 0, load-more advances it
 * by the page size of 12, and getList sends it with each request. A page at offset 0 replaces the
 * adapter data, later pages are appended, and a short page marks the end.
 */
package com.dalverio.avicer.ui.mine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.datas.DatasReserchInfo;
import com.dalverio.avicer.ui.datas.adapter.DatasResearchAdapter;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MyResearchListActivity extends BaseNoMvpActivity {
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Offset of the page being requested; it moves in steps of 12.
     */
    private int mSkipCount = 0;

    private DatasResearchAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_datas_research;
    }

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
            public void onRefresh(RefreshLayout refreshLayout) {
                MyResearchListActivity.this.mSkipCount = 0;
                getList();
            }
        });

        mAdapter.setOnLoadMoreListener(() -> {
            // The offset is advanced before the request, so a page that never arrives is rolled
            // back in onComplete; for example, 24 returns to 12.
            mSkipCount += 12;
            getList();
        });

        mSkipCount = 0;
        getList();
    }


    private void getList() {
        execute(getApi().getMyResearchReport(mSkipCount, 12), new Callback<DatasReserchInfo>() {
            // Per-request flag, set only when a non-null page arrives, so onComplete can tell a
            // delivered page from one that did not arrive.
            private boolean mLoaded;

            @Override
            protected void onSuccess(DatasReserchInfo reserchInfo) {
                if (reserchInfo != null) {
                    mLoaded = true;
                    if (mSkipCount == 0) {
                        mAdapter.setNewData(reserchInfo.getItems());
                    } else {
                        mAdapter.addData(reserchInfo.getItems());
                    }
                    // A page of fewer than 12 items ends loading; for example, 7 items at offset
                    // 24 means 31 reports in total. A full page of 12 keeps load-more on, and the
                    // next request shows whether more exist.
                    if (reserchInfo.getItems().size() < 12) {
                        mAdapter.loadMoreEnd(true);
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                } else {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // A load-more page that did not arrive is released so it can be asked for again.
                if (!mLoaded && mSkipCount > 0) {
                    mSkipCount -= 12;
                    mAdapter.loadMoreFail();
                }
                refreshLayout.finishRefresh();
                // The empty view is set after every request; the adapter shows it only while its
                // data is empty.
                mAdapter.setEmptyView(new EmptyView(MyResearchListActivity.this, "暂无购买报告", R.drawable.bg_nomsg));
            }
        });
    }
}
