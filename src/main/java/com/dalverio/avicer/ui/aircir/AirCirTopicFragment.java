/*
 * Shows the topic list as a paged list with pull-to-refresh and an empty view. initView creates
 * and binds the adapter, then hooks pull-to-refresh (page reset to 1) and the adapter's load-more
 * (page incremented) to getList before loading the first page. getList fetches 20 topics per page
 * and replaces or appends them depending on page when the response arrives.
 */
package com.dalverio.avicer.ui.aircir;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.aircir.adapter.AirCirTopicAdapter;
import com.dalverio.avicer.ui.aircir.bean.AirCirTopicAllInfo;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.utils.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

public class AirCirTopicFragment extends BaseNoMvpFragment {


    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private AirCirTopicAdapter mAirCirTopicAdapter;
    private int page = 1;



    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    public static AirCirTopicFragment newInstance() {
        return new AirCirTopicFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_air_cir_topic;
    }

    @Override
    protected void initParam() {

    }

    @Override
    protected void initView() {
        mAirCirTopicAdapter = new AirCirTopicAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAirCirTopicAdapter.bindToRecyclerView(mRvList);
        mAirCirTopicAdapter.setEmptyView(new EmptyView(mActivity, "暂无该类话题", R.mipmap.bg_nofans));

        // The refresh layout handles only pull-to-refresh; paging is driven by the adapter's
        // load-more listener.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getList();
        });

        mAirCirTopicAdapter.setEnableLoadMore(false);
        mAirCirTopicAdapter.setOnLoadMoreListener(() -> {
            page++;
            getList();
        }, mRvList);
        getList();

    }


    /**
     * The callbacks read page at response time: page 1 replaces the list, and any higher page
     * appends to it.
     */
    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("limit", "20");
        map.put("page", page + "");

        OkUtil.get(AppConfig.URL_BBS_TOP_LIST, map, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (info.code == 0) {
                    AirCirTopicAllInfo allInfo = JsonUtil.fromJson(info.data, AirCirTopicAllInfo.class);
                    if (page == 1) {

                        // The spinner is stopped for page-1 responses, nonzero codes and failure.
                        refreshLayout.finishRefresh();
                        mAirCirTopicAdapter.setNewData(allInfo.getList());
                    } else {
                        mAirCirTopicAdapter.addData(allInfo.getList());

                    }
                    // A page shorter than 20, for example 5 topics, ends load-more with its footer
                    // hidden; exactly 20 keeps load-more open for the next page.
                    if (allInfo.getList().size() < 20) {

                        mAirCirTopicAdapter.loadMoreEnd(true);
                    } else {

                        mAirCirTopicAdapter.loadMoreComplete();
                    }
                } else {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFail(String errMsg) {
                // A failed load-more steps page back, for example from 4 to 3, so the next scroll
                // asks for page 4 again. A failure on page 1 leaves page unchanged.
                if (page > 1) {
                    page--;
                    mAirCirTopicAdapter.loadMoreFail();
                }
                refreshLayout.finishRefresh();
            }


        });
    }


}
