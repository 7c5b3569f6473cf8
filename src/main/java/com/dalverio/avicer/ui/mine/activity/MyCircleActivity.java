/*
 * Lists the circles the current user created, fetched twenty per page from the forum's my-created
 * endpoint, with pull-to-refresh. The launch intent's isSelect flag decides what a tap does:
 * return the tapped circle to the caller as the "data" extra with RESULT_OK, or open that circle's
 * list screen by its id. getList is the only fetch path; page 1 replaces the adapter data and
 * stops the refresh animation, later pages append, and a short page ends paging.
 */
package com.dalverio.avicer.ui.mine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.aircir.activity.AirCirCirListActivity;
import com.dalverio.avicer.ui.aircir.adapter.AirCircleSearchMyAdapter;
import com.dalverio.avicer.ui.aircir.bean.AirCirBbsTypeAllInfo;
import com.dalverio.avicer.ui.aircir.bean.AirCirTypeInfo;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的创建
 **/
public class MyCircleActivity extends BaseNoMvpActivity {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One-based page number sent as the "page" query value; refresh sets it back to 1.
     */
    private int page = 1;
    private AirCircleSearchMyAdapter mAirCircleSearchMyAdapter;
    private boolean isSelect;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_air_my_circle;
    }

    @Override
    protected void initParam() {
        // Defaults to false when the extra is absent, which gives the open-circle behaviour on
        // tap.
        isSelect = getIntent().getBooleanExtra("isSelect", false);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        mAirCircleSearchMyAdapter = new AirCircleSearchMyAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mAirCircleSearchMyAdapter.bindToRecyclerView(mRvList);
        mAirCircleSearchMyAdapter.setEmptyView(new EmptyView(this, "您还没有创建圈子", R.mipmap.bg_nofans));
        // Pull-up loading on the refresh layout itself is switched off; pull-to-refresh stays
        // active.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getList();
        });
        mAirCircleSearchMyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                if (isSelect) {
                    // The tapped item is put into this activity's own launch intent, which is then
                    // returned as the result; the cast requires the item class to implement
                    // Serializable.
                    getIntent().putExtra("data", (Serializable) mAirCircleSearchMyAdapter.getData().get(i));
                    setResult(RESULT_OK, getIntent());
                    finish();
                } else {
                    // Passes the tapped circle's id under the key "Id".
                    startActivity(new Intent(MyCircleActivity.this, AirCirCirListActivity.class).putExtra("Id", mAirCircleSearchMyAdapter.getData().get(i).getId()));
                }
            }
        });
        mAirCircleSearchMyAdapter.setEnableLoadMore(false);
        // Each load-more raises the page by one, for example from 1 to 2, and fetches the next
        // twenty.
        mAirCircleSearchMyAdapter.setOnLoadMoreListener(() -> {
            page++;
            getList();
        }, mRvList);
        getList();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("limit", "20");
        map.put("page", page + "");
        OkUtil.get(AppConfig.URL_BBS_FORUM_MY_CREATED_LIST, map, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo bean) {
                // A nonzero code leaves the list untouched and only stops the refresh animation.
                if (bean.code == 0) {
                    AirCirBbsTypeAllInfo data = JsonUtil.fromJson(bean.data, AirCirBbsTypeAllInfo.class);
                    // Only page 1 finishes the refresh, since a refresh always restarts from page
                    // 1.
                    if (page == 1) {
                        refreshLayout.finishRefresh();
                        mAirCircleSearchMyAdapter.setNewData(data.getList());
                    } else {
                        mAirCircleSearchMyAdapter.addData(data.getList());
                    }
                    // Fewer than 20 items marks the last page; loadMoreEnd(true) ends paging
                    // without showing an end-of-list footer.
                    if (data.getList().size() < 20) {
                        mAirCircleSearchMyAdapter.loadMoreEnd(true);
                    } else {
                        mAirCircleSearchMyAdapter.loadMoreComplete();
                    }
                } else {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFail(String msg) {
                // A failed request stops the refresh animation and leaves the current list as it
                // was.
                refreshLayout.finishRefresh();
            }
        });
    }
}
