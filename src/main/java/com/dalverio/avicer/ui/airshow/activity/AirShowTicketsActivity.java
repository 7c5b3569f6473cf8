package com.dalverio.avicer.ui.airshow.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.airshow.adapter.AirShowTicketsAdapter;
import com.dalverio.avicer.ui.airshow.bean.AirShowTicketInfo;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 航展门票
 * <p>
 * Paged list of air-show tickets. A row opens AirShowTicketsDetailActivity with the ticket id.
 */
public class AirShowTicketsActivity extends BaseNoMvpActivity {
    private RecyclerView mRvList;
    private TopBar mTopBar;
    private SmartRefreshLayout refreshLayout;
    private AirShowTicketsAdapter mTicketsAdapter;
    /**
     * 1-based. Refresh resets it to 1, load-more increments it before requesting.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_air_show_tickets;
    }

    @Override
    protected void initParam() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setLightMode(this);
        mTopBar = findViewById(R.id.top_bar);
        mRvList = findViewById(R.id.rv_list);
        refreshLayout = findViewById(R.id.refreshLayout);
        mTopBar.setTitle("航展门票");
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mTicketsAdapter = new AirShowTicketsAdapter();
        mTicketsAdapter.bindToRecyclerView(mRvList);
        mTicketsAdapter.setOnLoadMoreListener(() -> {
            page++;
            getList();
        }, mRvList);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getList();
        });
        getList();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        // The page size of 10 must match the end-of-data check below.
        map.put("limit", "10");
        map.put("page", page + "");
        OkUtil.get(AppConfig.URL_AIRSHOW_TICKET_LIST, map, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                finishRefresh();
                if (info.code == 0) {
                    AirShowTicketInfo allInfo = JsonUtil.fromJson(info.data, AirShowTicketInfo.class);
                    // Page 1 replaces the list, later pages append to it.
                    if (page == 1) {
                        mTicketsAdapter.setNewData(allInfo.getList());
                    } else {
                        mTicketsAdapter.addData(allInfo.getList());
                    }
                    // A short page means nothing is left.
                    if (allInfo.getList().size() < 10) {
                        mTicketsAdapter.loadMoreEnd(true);
                    } else {
                        mTicketsAdapter.loadMoreComplete();
                    }
                } else if (page > 1) {
                    page--;
                    mTicketsAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFail(String msg) {
                finishRefresh();
                if (page > 1) {
                    page--;
                    mTicketsAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Only page-1 loads come from the first load or a refresh, so only they close the refresh
     * header. The null check covers a reply that arrives after the screen is gone.
     */
    private void finishRefresh() {
        if (page == 1 && refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }
}
