/*
 * Shows a paged list of upcoming air shows, with pull-to-refresh and load-more. The page field is
 * shared state: refresh sets it to 1, load-more increments it, and both then call getList. getList
 * asks for 10 items of the current page. Page 1 replaces the adapter data and later pages append
 * to it, and a page shorter than 10 ends load-more. When a later page fails, page is decremented
 * so the next load-more asks for the same page again.
 */
package com.dalverio.avicer.ui.airshow.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.airshow.adapter.AirShowTrailerAdapter;
import com.dalverio.avicer.ui.airshow.bean.AirShowAllInfo;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 航展预告
 */
public class AirShowTrailerActivity extends BaseNoMvpActivity {
    @BindView(R.id.rv_course)
    RecyclerView rv_course;
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private AirShowTrailerAdapter airTrailerAdapter;
    /**
     * 1-based page number sent to the server; changed only by refresh, load-more and failure
     * rollback.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_air_show_trailer;
    }

    @Override
    protected void initParam() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setLightMode(this);
        rv_course.setLayoutManager(new LinearLayoutManager(this));
        airTrailerAdapter = new AirShowTrailerAdapter();
        airTrailerAdapter.bindToRecyclerView(rv_course);
        // Fires when rv_course scrolls to its end, as long as load-more has not been ended.
        airTrailerAdapter.setOnLoadMoreListener(() -> {
            page++;
            getList();
        }, rv_course);
        // The lambda parameter shadows the field of the same name; resetting to page 1 makes
        // getList replace the data.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getList();
        });
        getList();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        // The size check in onSuccess assumes this limit of 10.
        map.put("limit", "10");
        map.put("page", page + "");
        OkUtil.get(AppConfig.URL_AIRSHOW_NOTICE_LIST, map, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                finishRefresh();
                if (info.code == 0) {
                    AirShowAllInfo allInfo = JsonUtil.fromJson(info.data, AirShowAllInfo.class);
                    if (page == 1) {
                        airTrailerAdapter.setNewData(allInfo.getList());
                    } else {
                        airTrailerAdapter.addData(allInfo.getList());
                    }
                    // A page of 7 items calls loadMoreEnd, so no more pages are requested; exactly
                    // 10 calls loadMoreComplete, so the next scroll to the end asks for page+1.
                    if (allInfo.getList().size() < 10) {
                        airTrailerAdapter.loadMoreEnd(true);
                    } else {
                        airTrailerAdapter.loadMoreComplete();
                    }
                } else if (page > 1) {
                    page--;
                    airTrailerAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFail(String msg) {
                finishRefresh();
                if (page > 1) {
                    page--;
                    airTrailerAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Only page 1 loads come from the refresh header or the first load, so only they stop it; the
     * null check covers a callback arriving after unbind.
     */
    private void finishRefresh() {
        //刷新消失
        if (page == 1 && refreshLayout != null)
            refreshLayout.finishRefresh();
    }
}
