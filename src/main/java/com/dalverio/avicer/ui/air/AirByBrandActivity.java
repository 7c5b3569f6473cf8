/*
 * Shows a paged list of planes for one brand, fetched ten at a time by posting JSON to the
 * plane-list endpoint. Pull-to-refresh resets page to 1 and replaces the list, while the adapter's
 * load-more callback advances page and appends the results. The page field is shared state: the
 * request sends it, the callback reads it to choose between replacing and appending, and a failed
 * load-more rolls it back.
 */
package com.dalverio.avicer.ui.air;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.air.adapter1.AirListAdapter;
import com.dalverio.avicer.ui.air.bean.AirListInfo;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.LineRecyclerView;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 按品牌搜不同类飞机
 */
public class AirByBrandActivity extends BaseNoMvpActivity {

    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.rv_list)
    LineRecyclerView mRvList;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * mAirTypeId is sent as planeBrandId in every request, and mAirTypeName is only used as the
     * title; both come from intent extras and are null if the caller left them out.
     */
    private String mAirTypeId;
    private String mAirTypeName;


    private AirListAdapter mAirListAdapter;
    /**
     * One-based number of the page being requested, shared by refresh, load-more and the response
     * callback.
     */
    private int page = 1;


    @Override
    protected void initParam() {
        mAirTypeName = getIntent().getStringExtra("airTypeName");
        mAirTypeId = getIntent().getStringExtra("airTypeId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hanger_by_brand;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);

        mTopBar.setTitle(mAirTypeName);

        mRvList.setLayoutManager(new LinearLayoutManager(this));

        mAirListAdapter = new AirListAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mAirListAdapter.bindToRecyclerView(mRvList);
        mAirListAdapter.setEmptyView(new EmptyView(this, "暂无该类飞机", R.mipmap.bg_nofans));

        // The refresh layout's own load-more is turned off because paging is driven by the
        // adapter's load-more listener below.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getAirList();
        });

        mAirListAdapter.setOnLoadMoreListener(() -> {
            page++;
            getAirList();
        }, mRvList);

        // First load, with page still at 1, so the result replaces the list.
        getAirList();
    }

    /**
     * Requests the page held in page, using a limit of 10 that must match the size check in the
     * callback.
     */
    private void getAirList() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("limit", 10);
        jsonObject.addProperty("page", page);
        jsonObject.addProperty("planeBrandId", mAirTypeId);

        OkUtil.postJson(AppConfig.URL_PLANE_LIST, jsonObject, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                if (baseInfo.code == 0) {
                    AirListInfo airListInfo = JsonUtil.fromJson(baseInfo.data, AirListInfo.class);

                    // Page 1 comes from the first load or a refresh, so it stops the refresh
                    // animation and replaces the data; any later page is appended.
                    if (page == 1) {
                        if (mRefreshLayout != null)
                            mRefreshLayout.finishRefresh();
                        mAirListAdapter.setNewData(airListInfo.getList());
                    } else
                        mAirListAdapter.addData(airListInfo.getList());

                    // A page shorter than the limit of 10 is taken as the last one; for example, 7
                    // items on page 3 end load-more, while a full 10 let the next scroll request
                    // page 4.
                    if (airListInfo.getList().size() < 10) {
                        mAirListAdapter.loadMoreEnd(true);
                    } else
                        mAirListAdapter.loadMoreComplete();
                } else {
                    // A non-zero code goes through the same path as a network failure.
                    onFail(null);
                }
            }

            @Override
            public void onFail(String msg) {
                if (mRefreshLayout != null)
                    mRefreshLayout.finishRefresh();
                // Only a load-more is rolled back: if page 3 fails, page returns to 2, so the next
                // load-more asks for 3 again; a failed page 1 only stops the refresh.
                if (page > 1) {
                    page--;
                    mAirListAdapter.loadMoreFail();
                }
            }
        });
    }
}
