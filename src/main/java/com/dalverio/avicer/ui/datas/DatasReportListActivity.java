/*
 * Shows a paged list of entries fetched from one of two endpoints, chosen by the intent's "type"
 * extra, and loads ten more rows each time the list is scrolled to its end. initParam reads the
 * type first. initView then sets up the list, points load-more at the next page and requests page
 * 1. getList builds the query from the shared page number, the type and the classification ids.
 * Its callback replaces the adapter data on page 1 and appends on later pages, ending load-more
 * when a page comes back short. A failed later page rolls the page counter back so that the next
 * load-more asks for the same page again.
 */
package com.dalverio.avicer.ui.datas;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.model.datas.DatashomeInfo;
import com.dalverio.avicer.ui.datas.adapter.DatasReportAdapter;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 政策法规 研究报告 列表
 */
public class DatasReportListActivity extends BaseNoMvpActivity {


    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * 0 selects the law list endpoint and any other value selects the report list, but only 1
     * reads the classification ids and title from the intent.
     */
    private int type = 0;
    private DatasReportAdapter mAdapter;
    /**
     * 1-based page number shared by initView, the load-more listener and both callbacks; it is
     * advanced before a request and rolled back when that request fails.
     */
    private int page;
    private String id;
    private String parentId;

    @Override
    protected void initParam() {
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initView() {
        StatusBarUtil.setLightMode(this);
        // The title and both ids are read only for type 1; for type 0 the top bar keeps its layout
        // title.
        if (type == 1) {
            parentId = getIntent().getStringExtra("parentId");
            id = getIntent().getStringExtra("id");
            String name = getIntent().getStringExtra("name");
            mTopBar.setTitle(name);
        }
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DatasReportAdapter();
        mAdapter.bindToRecyclerView(mRvList);


        mAdapter.setOnLoadMoreListener(() -> {
            page++;
            getList();
        });
        // Page 1 makes the first response replace the adapter data instead of appending to it.
        page = 1;
        getList();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("limit", "10");
        map.put("page", page + "");
        String api = AppConfig.URL_DATA_LAW_LIST;
        if (type != 0) {
            api = AppConfig.URL_DATA_REPORT_LIST;
            map.put("level1DataReportClassificationId", parentId);
            map.put("level2DataReportClassificationId", id);
        }

        OkUtil.get(api, map, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                if (info.code == 0) {
                    DatashomeInfo mInfo = JsonUtil.fromJson(info.data, DatashomeInfo.class);
                    if (page == 1) {
                        mAdapter.setNewData(mInfo.getList());
                    } else {
                        mAdapter.addData(mInfo.getList());
                    }

                    // A page holding fewer items than the limit of 10 is treated as the last one;
                    // e.g. 7 items on page 3 ends load-more, while 10 items leaves it open for
                    // page 4.
                    if (mInfo.getList().size() < 10) {
                        mAdapter.loadMoreEnd(true);
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onFail(String s) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                // Only a failed later page is undone; e.g. if page 3 fails, page returns to 2, and
                // the next load-more increments it back to 3 and retries.
                if (page > 1) {
                    page--;
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_datas_law;
    }
}
