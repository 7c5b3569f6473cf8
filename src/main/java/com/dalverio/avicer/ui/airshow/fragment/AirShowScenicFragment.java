/*
 * Shows one air show's scenic spots in a two-column grid of AirShowScenicAdapter cells. Paging
 * state lives in page and mAirShowInfo. notifyData sets the show and starts over at page 1, a
 * pull-to-refresh also starts over, and a load-more steps to the next page. getLiveList requests
 * 20 type 2 entries from the area list endpoint, and its callbacks drop replies sent for an older
 * page or show.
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
import com.dalverio.avicer.ui.airshow.adapter.AirShowScenicAdapter;
import com.dalverio.avicer.ui.airshow.bean.AirShowFoodInfo;
import com.dalverio.avicer.ui.airshow.bean.AirShowInfo;
import com.dalverio.avicer.utils.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 景点
 */
public class AirShowScenicFragment extends BaseNoMvpFragment {


    @BindView(R.id.rv_right)
    RecyclerView mRvRight;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private AirShowScenicAdapter mAirShowScenicAdapter;


    private int page = 1;
    /**
     * Null until the host calls notifyData, so a refresh before that only stops the spinner.
     */
    private AirShowInfo mAirShowInfo;

    public static AirShowScenicFragment newInstance() {
        return new AirShowScenicFragment();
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

        mAirShowScenicAdapter = new AirShowScenicAdapter();
        mRvRight.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAirShowScenicAdapter.bindToRecyclerView(mRvRight);
        mAirShowScenicAdapter.setOnLoadMoreListener(() -> {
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
        if (mAirShowInfo == null) {
            finishRefresh();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("limit", "20");
        params.put("page", page + "");
        params.put("airShowId", mAirShowInfo.getId());
        // Type 2 selects the scenic entries from the same endpoint that AirShowFoodFragment calls
        // with type 1.
        params.put("type", "2");
        // Both values are compared again in the callbacks. A reply whose page or show has changed
        // since it was sent is discarded, so it cannot mix into a newer list.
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
                    // Page 1 replaces the grid, and later pages are added to the end.
                    if (page == 1) {
                        mAirShowScenicAdapter.setNewData(listInfo.getList());
                    } else {
                        mAirShowScenicAdapter.addData(listInfo.getList());
                    }
                    // Twenty is the requested limit, so a shorter page, say 12 entries, is taken
                    // as the last and load-more ends.
                    if (listInfo.getList().size() < 20) {
                        mAirShowScenicAdapter.loadMoreEnd(true);
                    } else {
                        mAirShowScenicAdapter.loadMoreComplete();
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
        // Page steps back only for load-more. After a failed page 2, page returns to 1 and the
        // next scroll requests 2 again.
        if (page > 1) {
            page--;
            mAirShowScenicAdapter.loadMoreFail();
        }
    }

    private void finishRefresh() {
        // Page is 1 only for refresh or notifyData loads, the ones that may show the refresh
        // header. The null check guards against a reply that arrives after the views are gone.
        if (page == 1 && refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }
}
