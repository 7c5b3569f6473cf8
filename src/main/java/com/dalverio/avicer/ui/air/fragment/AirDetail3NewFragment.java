/*
 * Shows a paged list of companies linked to one aircraft, using DatasCompanyAdapter. Each request
 * asks for 10 items. initView loads page 1, and every load-more first increments the shared page
 * field. Responses replace or append according to that page, a short page ends loading, and
 * failures past page 1 step the page back so the next attempt repeats it.
 */
package com.dalverio.avicer.ui.air.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.model.datas.DatasCompanyInfo;
import com.dalverio.avicer.ui.datas.adapter.DatasCompanyAdapter;
import com.dalverio.avicer.utils.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 运营商
 */

public class AirDetail3NewFragment extends BaseNoMvpFragment {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private String planeId;
    private DatasCompanyAdapter mDatasCompanyAdapter;
    /**
     * Current page sent in the query. It starts at 1, and only the load-more listener and the
     * failure paths change it.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_air_detail3_new;
    }

    public static AirDetail3NewFragment newInstance(String id) {
        AirDetail3NewFragment fragment = new AirDetail3NewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initParam() {
        planeId = getArguments().getString("id");
    }

    @Override
    protected void initView() {
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDatasCompanyAdapter = new DatasCompanyAdapter();
        mDatasCompanyAdapter.bindToRecyclerView(mRvList);
        // Advances the page before requesting it, for example from 1 to 2. The response then
        // appends because page is no longer 1.
        mDatasCompanyAdapter.setOnLoadMoreListener(() -> {
            page++;
            getList();
        });
        getList();
    }

    private void getList() {
        Map<String, String> options = new HashMap<>();
        // All query values are strings. The limit of 10 must match the size check in onSuccess.
        options.put("limit", "10");
        options.put("page", page + "");
        options.put("planeId", planeId);
        OkUtil.get(AppConfig.URL_DATA_COMPANY_LIST_PLANE, options, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo data) {
                if (data.code == 0) {
                    DatasCompanyInfo datasListInfo = JsonUtil.fromJson(data.data, DatasCompanyInfo.class);

                    // Page 1 replaces the adapter data, and later pages are appended after it.
                    if (page == 1) {
                        mDatasCompanyAdapter.setNewData(datasListInfo.getList());
                    } else {
                        mDatasCompanyAdapter.addData(datasListInfo.getList());
                    }

                    // Fewer than 10 items, for example 4, marks the end of data. A full 10 keeps
                    // load-more available.
                    if (datasListInfo.getList().size() < 10) {
                        mDatasCompanyAdapter.loadMoreEnd(true);
                    } else {
                        mDatasCompanyAdapter.loadMoreComplete();
                    }
                } else if (page > 1) {
                    page--;
                    mDatasCompanyAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFail(String msg) {
                // A transport failure on a later page rolls back the same way, so the next
                // load-more asks for the same page again.
                if (page > 1) {
                    page--;
                    mDatasCompanyAdapter.loadMoreFail();
                }
            }
        });
    }
}
