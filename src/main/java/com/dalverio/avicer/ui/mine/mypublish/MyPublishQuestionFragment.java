/*
 * Shows one user's published questions as a paged list, 20 items per request to the search
 * endpoint. newInstance stores the user id in the arguments, initParam reads it back, and initView
 * wires up the adapter and pull-to-refresh before making the first request. Refresh and load-more
 * both go through getList. getList shares the page counter with its callback, which replaces the
 * list on page 1, appends on later pages and steps the counter back when an append fails.
 */
package com.dalverio.avicer.ui.mine.mypublish;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.aircir.adapter.AirCirQuestionAdapter;
import com.dalverio.avicer.ui.aircir.bean.AirQuestionAllInfo;
import com.dalverio.avicer.ui.view.EmptyView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPublishQuestionFragment extends BaseNoMvpFragment {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private AirCirQuestionAdapter mAirCirQuestionAdapter;
    /**
     * One-based page number. The request offset is (page - 1) * 20, so page 3 skips 40 items.
     */
    private int page = 1;
    private long otherUserId;

    public static MyPublishQuestionFragment newInstance(long otherUserId) {

        MyPublishQuestionFragment fragment = new MyPublishQuestionFragment();
        Bundle args = new Bundle();
        args.putLong("otherUserId", otherUserId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_air_cir_square;
    }

    @Override
    protected void initParam() {
        // Depends on the fragment having been created through newInstance, because getArguments()
        // is null otherwise. A missing key reads as 0.
        otherUserId = getArguments().getLong("otherUserId", 0);
    }

    @Override
    protected void initView() {
        mAirCirQuestionAdapter = new AirCirQuestionAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(mActivity));
        mAirCirQuestionAdapter.bindToRecyclerView(mRvList);
        mAirCirQuestionAdapter.setEmptyView(new EmptyView(mActivity, "暂无信息", R.mipmap.ic_empty_news));
        // The refresh layout's own load-more is switched off. Paging runs through the adapter's
        // load-more listener instead.
        refreshLayout.setEnableLoadmore(false);

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getList();
        });

        mAirCirQuestionAdapter.setOnLoadMoreListener(() -> {
            // The counter advances before the request. onError undoes this if the page fails.
            page++;
            getList();
        }, mRvList);
        getList();
    }

    private void getList() {
        JsonObject parames = new JsonObject();
        // For example, page 2 sends skipCount 20 with maxResultCount 20.
        parames.addProperty("skipCount", (page - 1) * 20);
        parames.addProperty("maxResultCount", 20);
        parames.addProperty("userId", otherUserId);
        JsonArray array = new JsonArray();
        array.add(4);
        parames.add("types", array);
        execute(getApi().searchBlendInfo(createParams(parames)), new Callback<AirQuestionAllInfo>() {
            @Override
            protected void onSuccess(AirQuestionAllInfo airCirSquareItemInfo) {
                // The callback reads page when the response arrives, so a refresh that reset it to
                // 1 replaces the data instead of appending to it.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                    mAirCirQuestionAdapter.setNewData(airCirSquareItemInfo.getItems());
                } else mAirCirQuestionAdapter.addData(airCirSquareItemInfo.getItems());
                // A page shorter than 20 is treated as the last one, and load-more stops. A full
                // page leaves load-more enabled for another request.
                if (airCirSquareItemInfo.getItems().size() < 20) {

                    mAirCirQuestionAdapter.loadMoreEnd(true);
                } else mAirCirQuestionAdapter.loadMoreComplete();

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (page == 1)
                    refreshLayout.finishRefresh();
                else {
                    // Stepping back lets the next load-more ask for the same page again instead of
                    // skipping it.
                    page--;
                    mAirCirQuestionAdapter.loadMoreFail();
                }
            }
        });
    }

}
