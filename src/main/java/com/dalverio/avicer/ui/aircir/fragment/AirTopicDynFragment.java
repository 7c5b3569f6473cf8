/*
 * Shows a topic's posts in a two-column staggered grid, 20 per page, using the topic id and an
 * optional type from the arguments. Refresh resets the page to 1 and the adapter's load-more
 * raises it. getList's callback reads the live page field to choose between replacing and
 * appending rows. Failures and non-zero codes roll a later page back so it can be asked for again.
 */
package com.dalverio.avicer.ui.aircir.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.aircir.adapter.AirCirGoodAdapter;
import com.dalverio.avicer.ui.aircir.bean.AirCirDynAllInfo;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.utils.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

public class AirTopicDynFragment extends BaseNoMvpFragment {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private AirCirGoodAdapter mAirCirGoodAdapter;
    private String id;
    /**
     * Sent as a filter only when above 0; Bundle.getInt gives 0 when the key is absent, which
     * means no filter.
     */
    private int type;

    private int page = 1;

    public static AirTopicDynFragment newInstance(String id, int type) {
        AirTopicDynFragment fragment = new AirTopicDynFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_air_topic_dyn;
    }

    @Override
    protected void initParam() {
        id = getArguments().getString("id");
        type = getArguments().getInt("type");
    }

    @Override
    protected void initView() {
        mAirCirGoodAdapter = new AirCirGoodAdapter();
        // Two columns laid out top to bottom, with item heights free to differ.
        mRvList.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        mAirCirGoodAdapter.bindToRecyclerView(mRvList);
        mAirCirGoodAdapter.setEmptyView(new EmptyView(mActivity, "暂无信息", R.mipmap.ic_empty_news));
        // Paging is left to the adapter; the refresh layout only pulls to refresh.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getList();
        });

        mAirCirGoodAdapter.setOnLoadMoreListener(() -> {
            // Raised before the request; a failure lowers it again.
            page++;
            getList();
        }, mRvList);
        getList();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("limit", "20");
        map.put("page", page + "");
        map.put("topicId", id);
        // Example: type 0 sends only limit, page and topicId; type 2 adds type=2.
        if (type > 0) {
            map.put("type", type + "");
        }
        OkUtil.get(AppConfig.URL_BBS_IMAGETXT_HOME_LIST, map, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (info.code == 0) {
                    AirCirDynAllInfo infoAll = JsonUtil.fromJson(info.data, AirCirDynAllInfo.class);
                    // Page 1 ends the refresh and replaces the rows; later pages are appended.
                    if (page == 1) {
                        refreshLayout.finishRefresh();
                        mAirCirGoodAdapter.setNewData(infoAll.getList());
                    } else {
                        mAirCirGoodAdapter.addData(infoAll.getList());
                    }
                    // Fewer than 20 posts closes load-more, while a full page keeps it open.
                    if (infoAll.getList().size() < 20) {
                        mAirCirGoodAdapter.loadMoreEnd(true);
                    } else {
                        mAirCirGoodAdapter.loadMoreComplete();
                    }
                } else {
                    // A non-zero code ends the refresh and, past page 1, steps the page back.
                    refreshLayout.finishRefresh();
                    if (page > 1) {
                        page--;
                        mAirCirGoodAdapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onFail(String message) {
                // Network failure gets the same handling as a non-zero code.
                refreshLayout.finishRefresh();
                if (page > 1) {
                    page--;
                    mAirCirGoodAdapter.loadMoreFail();
                }
            }
        });
    }

}
