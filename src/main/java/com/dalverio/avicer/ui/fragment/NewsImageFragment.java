/*
 * Hosts a pull-to-refresh list of news image rows. initView wires a NewsImageAdapter to the
 * RecyclerView and the SmartRefreshLayout, then fills the list through getAirList, which the
 * refresh and load-more listeners also call. Refresh resets page and skipCount, and load-more
 * advances them. getAirList ends the refresh animation and replaces the adapter's whole list with
 * four identical strings, so every call shows the same four rows.
 */
package com.dalverio.avicer.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.ui.view.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class NewsImageFragment extends BaseNoMvpFragment {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private NewsImageAdapter mNewsImageAdapter;

    private int type;
    private int page = 1;
    private int skipCount = 0;

    /**
     * Puts type in the arguments Bundle so the value survives when the system recreates the
     * fragment.
     */
    public static NewsImageFragment newInstance(int type) {
        NewsImageFragment newsImageFragment = new NewsImageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        newsImageFragment.setArguments(bundle);
        return newsImageFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_image;
    }

    @Override
    protected void initParam() {

    }

    @Override
    protected void initView() {
        mRvList.setLayoutManager(new LinearLayoutManager(mActivity));
        mNewsImageAdapter = new NewsImageAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mNewsImageAdapter.bindToRecyclerView(mRvList);
        mNewsImageAdapter.setEmptyView(new EmptyView(mActivity, "暂无该类图片", R.mipmap.bg_nofans));
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            skipCount = 0;
            getAirList();
        });
        mNewsImageAdapter.setEnableLoadMore(false);
        mNewsImageAdapter.loadMoreEnd();
        // Each load-more step raises page by one and skipCount by 20, so the second load-more
        // after a refresh runs with page 3 and skipCount 40.
        mNewsImageAdapter.setOnLoadMoreListener(() -> {
            page++;
            skipCount += 20;
            getAirList();
        }, mRvList);
        getAirList();
    }


    private void getAirList() {
        refreshLayout.finishRefresh();
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            datas.add("买到的航展小模型");
        }
        mNewsImageAdapter.setNewData(datas);
    }
}
