/*
 * Loads one air show's food entries page by page into a two-column grid of AirShowFoodAdapter
 * cells. notifyData and pull-to-refresh restart at page 1, and load-more advances page. All three
 * call getLiveList, which asks the area list endpoint for 20 entries of type 1. Replies are
 * matched to the page and show they were sent for, and a failed load-more rolls page back for a
 * retry.
 */
package com.dalverio.avicer.ui.airshow.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.airshow.adapter.AirShowFoodAdapter;
import com.dalverio.avicer.ui.airshow.bean.AirShowFoodInfo;
import com.dalverio.avicer.ui.airshow.bean.AirShowInfo;
import com.dalverio.avicer.utils.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 美食
 */
public class AirShowFoodFragment extends BaseNoMvpFragment {


    @BindView(R.id.rv_right)
    RecyclerView mRvRight;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private AirShowFoodAdapter mAirShowFoodAdapter;


    private int page = 1;
    /**
     * Stays null until notifyData runs, and until then getLiveList sends nothing.
     */
    private AirShowInfo mAirShowInfo;

    public static AirShowFoodFragment newInstance() {
        return new AirShowFoodFragment();
    }

    @Override
    protected void initParam() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_air_show_scenic;
    }

    @Override
    protected void initView() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getLiveList();
        });

        mAirShowFoodAdapter = new AirShowFoodAdapter();
        mRvRight.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAirShowFoodAdapter.bindToRecyclerView(mRvRight);
        mAirShowFoodAdapter.setOnLoadMoreListener(() -> {
            page++;
            getLiveList();
        });
    }

    public void notifyData(AirShowInfo mAirShowInfo) {
        this.mAirShowInfo = mAirShowInfo;
        page = 1;
        getLiveList();
    }


    private void getLiveList() {
        // There is nothing to request yet, but a pull-to-refresh spinner must still be stopped.
        if (mAirShowInfo == null) {
            finishRefresh();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("limit", "20");
        params.put("page", page + "");
        params.put("airShowId", mAirShowInfo.getId());
        params.put("type", "1");
        // Captured for the stale check in both callbacks. If page 2 is in flight and a refresh
        // resets page to 1, the page 2 reply is dropped rather than appended to the new list.
        final int requestPage = page;
        final AirShowInfo requestShow = mAirShowInfo;
        OkUtil.get(AppConfig.URL_AIRSHOW_AREA_LIST, params, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (requestPage != page || requestShow != mAirShowInfo) {
                    return;
                }
                finishRefresh();
                if (info.code == 0) {
                    AirShowFoodInfo listInfo = JsonUtil.fromJson(info.data, AirShowFoodInfo.class);
                    if (page == 1) {
                        mAirShowFoodAdapter.setNewData(listInfo.getList());
                    } else {
                        mAirShowFoodAdapter.addData(listInfo.getList());
                    }
                    // A page shorter than the limit of 20 ends paging: 7 entries close it, while
                    // exactly 20 keep load-more open.
                    if (listInfo.getList().size() < 20) {
                        mAirShowFoodAdapter.loadMoreEnd(true);
                    } else {
                        mAirShowFoodAdapter.loadMoreComplete();
                    }
                } else {
                    loadMoreFailed();
                }
            }

            @Override
            public void onFail(String msg) {
                if (requestPage != page || requestShow != mAirShowInfo) {
                    return;
                }
                finishRefresh();
                loadMoreFailed();
            }
        });
    }

    private void loadMoreFailed() {
        // A failed page 3 sets page back to 2, so the next scroll asks for 3 again. A failed page
        // 1 changes nothing.
        if (page > 1) {
            page--;
            mAirShowFoodAdapter.loadMoreFail();
        }
    }

    private void finishRefresh() {
        // Load-more always runs with page 2 or higher, so only page 1 loads stop the header. The
        // null check covers a reply that arrives after the views are cleared.
        if (page == 1 && refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }
}
