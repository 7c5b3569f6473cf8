/*
 * Lists the user's saved community posts through a direct GET with page and limit parameters and
 * parses the response data into AirCirDynAllInfo. Refresh sets page back to 1 and load-more
 * increments it. getList reads page to decide whether to replace or append rows, and the failure
 * path steps page back after a failed load-more. Only a response code of 0 changes the list.
 */
package com.dalverio.avicer.ui.mine.mycollect;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.aircir.adapter.AirCirSquareDynAdapter;
import com.dalverio.avicer.ui.aircir.bean.AirCirDynAllInfo;
import com.dalverio.avicer.ui.view.EmptyView2;
import com.dalverio.avicer.utils.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

public class MyCollectBbsFragment extends BaseNoMvpFragment {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private AirCirSquareDynAdapter mAirCirSquareDynAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * One-based page number; 1 means a first load or a refresh.
     */
    private int page = 1;

    public static MyCollectBbsFragment newInstance() {
        return new MyCollectBbsFragment();
    }

    @Override
    protected void initParam() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_publish_live;
    }

    @Override
    protected void initView() {

        mAirCirSquareDynAdapter = new AirCirSquareDynAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAirCirSquareDynAdapter.bindToRecyclerView(mRvList);
        // The empty view is set up front, so an empty first page shows the message as soon as it
        // arrives.
        mAirCirSquareDynAdapter.setEmptyView(new EmptyView2(mActivity, "暂无收藏动态", R.mipmap.ic_empty_news));
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getList();
        });
        mAirCirSquareDynAdapter.setOnLoadMoreListener(() -> {
            page = page + 1;
            getList();
        }, mRvList);
        getList();

    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("limit", 20 + "");
        map.put("page", page + "");
        OkUtil.get(AppConfig.URL_BBS_ARTICLE_MY_COLLECT_LIST, map, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                // mRefreshLayout is checked for null because unbind clears it, and a response can
                // arrive after that.
                if (page == 1 && mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                // Any code other than 0 leaves the list and the load-more state unchanged.
                if (baseInfo.code == 0) {
                    AirCirDynAllInfo dataBean = JsonUtil.fromJson(baseInfo.data, AirCirDynAllInfo.class);
                    if (page == 1) {
                        mAirCirSquareDynAdapter.setNewData(dataBean.getList());
                    } else {
                        mAirCirSquareDynAdapter.addData(dataBean.getList());
                    }
                    // A page shorter than the limit of 20 ends load-more; for example, page 3 with
                    // 7 posts is the last page.
                    if (dataBean.getList().size() < 20) {
                        mAirCirSquareDynAdapter.loadMoreEnd(true);
                    } else {
                        mAirCirSquareDynAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onFail(String errorMsg) {
                if (page == 1 && mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                } else if (page > 1) {
                    page = page - 1;
                    mAirCirSquareDynAdapter.loadMoreFail();
                }
            }
        });
    }
}
