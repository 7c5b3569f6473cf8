/*
 * Shows a fixed list of the child categories of one report type. newInstance stores the ListBean
 * under "data", initParam reads it back into mListBean, and initView hands its children to
 * DatasReport1Adapter. No request is made, so pull-to-refresh and load-more are both turned off.
 */
package com.dalverio.avicer.ui.datas.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.model.datas.DatasTypeInfo;
import com.dalverio.avicer.ui.datas.adapter.DatasReport1Adapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Desc：报告  列表
 */
public class DatasReport1Fragment extends BaseNoMvpFragment {



    private DatasTypeInfo.ListBean mListBean;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private DatasReport1Adapter mDatasReport1Adapter;


    /**
     * Keeping the bean in the arguments Bundle lets Android restore it when it recreates the
     * fragment; the bean must be Serializable.
     */
    public static DatasReport1Fragment newInstance(DatasTypeInfo.ListBean mDatasTypeInfo) {
        DatasReport1Fragment kk = new DatasReport1Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",mDatasTypeInfo);
        kk.setArguments(bundle);
        return kk;
    }

    @Override
    protected void initParam() {
        // initView reads mListBean, so this field has to be filled before initView runs.
        mListBean = (DatasTypeInfo.ListBean) getArguments().getSerializable("data");

    }

    @Override
    protected void initView() {
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDatasReport1Adapter= new DatasReport1Adapter();
        mDatasReport1Adapter.bindToRecyclerView(mRvList);
        // The whole child list is shown at once, with no paging.
        mDatasReport1Adapter.setNewData(mListBean.getChildren());
        // Both gestures are disabled because the list never changes after it is first set.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_datas_report1;
    }
}
