/*
 * Loads the reports of one top-level classification in pages of ten and shows them through
 * DatasReportAdapter. newInstance passes the classification as a serialized ListBean, and
 * initParam reads it back. initView links pull-to-refresh to a reload of page 1 and the adapter's
 * load-more to the next page, then starts the first request. getList sends page, limit and the
 * classification id, and its callback uses the shared page field to choose between replacing and
 * appending rows and which spinner to stop.
 */
package com.dalverio.avicer.ui.datas.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.model.datas.DatasTypeInfo;
import com.dalverio.avicer.model.datas.DatashomeInfo;
import com.dalverio.avicer.ui.datas.adapter.DatasReportAdapter;
import com.dalverio.avicer.utils.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

public class DatasReport2Fragment extends BaseNoMvpFragment {



    private DatasTypeInfo.ListBean mListBean;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private DatasReportAdapter mDatasReportAdapter;
    /**
     * page starts at 1 and is shared by refresh, load-more and the callback, which reads its value
     * when the response arrives.
     */
    private int page;


    public static DatasReport2Fragment newInstance(DatasTypeInfo.ListBean mDatasTypeInfo) {
        DatasReport2Fragment kk = new DatasReport2Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",mDatasTypeInfo);
        kk.setArguments(bundle);
        return kk;
    }

    @Override
    protected void initParam() {
        mListBean = (DatasTypeInfo.ListBean) getArguments().getSerializable("data");

    }

    @Override
    protected void initView() {

        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDatasReportAdapter= new DatasReportAdapter();
        mDatasReportAdapter.bindToRecyclerView(mRvList);
        // Resetting page to 1 makes the response replace the list instead of appending to it.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page=1;
            getList();
        });
        // The page is raised before the request, and a failed load steps it back down.
        mDatasReportAdapter.setOnLoadMoreListener(() -> {
            page++;
            getList();
        });
        // Paging goes through the adapter's load-more listener, so the refresh layout's own
        // load-more stays off.
        refreshLayout.setEnableLoadmore(false);
        page=1;
        getList();
    }

    private void getList() {
        Map<String,String> map=new HashMap<>();
        // This limit of 10 has to match the size check of 10 below, or the end of the list is
        // detected wrongly.
        map.put("limit","10");
        map.put("page",page+"");
        map.put("level1DataReportClassificationId",mListBean.getId());
        OkUtil.get(AppConfig.URL_DATA_REPORT_LIST, map, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (info.code==0){

                    DatashomeInfo mInfo= JsonUtil.fromJson(info.data, DatashomeInfo.class);

                    // Page 1 replaces the rows and stops the pull spinner; later pages append.
                    if (page==1){
                        refreshLayout.finishRefresh();
                        mDatasReportAdapter.setNewData(mInfo.getList());
                    }else{

                        mDatasReportAdapter.addData(mInfo.getList());
                    }

                    // A short page ends paging. For example, 23 reports come as 10, 10 and 3, and
                    // the 3 ends it. With exactly 20 reports, a third request returns 0 and ends
                    // it.
                    if (mInfo.getList().size()<10){
                        mDatasReportAdapter.loadMoreEnd(true);
                    }else{
                        // A full page may have more after it, so load-more stays active.
                        mDatasReportAdapter.loadMoreComplete();
                    }

                }else{
                    // A non-zero code stops whichever spinner is active and steps a load-more
                    // page back so it is asked for again. The rows already shown stay.
                    if (page==1) {
                        refreshLayout.finishRefresh();
                    }else{
                        page--;
                        mDatasReportAdapter.loadMoreComplete();
                    }

                }
            }

            @Override
            public void onFail(String e) {
                // On failure the same rule applies: the active spinner is stopped and a
                // load-more page is stepped back.
                if (page==1) {
                    refreshLayout.finishRefresh();
                }else{
                    page--;
                    mDatasReportAdapter.loadMoreComplete();
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        // Uses the same layout as DatasReport1Fragment, which provides the refreshLayout and
        // rv_list ids bound here.
        return R.layout.fragment_datas_report1;
    }
}
