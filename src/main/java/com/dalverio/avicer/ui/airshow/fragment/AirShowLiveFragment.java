/*
 * Lists one air show's live streams vertically with LiveTypeRightAdapter, and shows an empty view
 * when there are none. notifyData sets the show, resets to page 1 and loads. Pull-to-refresh does
 * the same, and load-more moves to the next page. getLiveList fetches 20 items per page from the
 * live list endpoint and ignores replies that no longer match the current page and show.
 */
package com.dalverio.avicer.ui.airshow.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.airshow.bean.AirShowInfo;
import com.dalverio.avicer.ui.live.adapter.LiveTypeRightAdapter;
import com.dalverio.avicer.ui.live.bean.LiveListAllInfo;
import com.dalverio.avicer.ui.view.EmptyView2;
import com.dalverio.avicer.utils.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

public class AirShowLiveFragment extends BaseNoMvpFragment {


    @BindView(R.id.rv_right)
    RecyclerView mRvRight;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private LiveTypeRightAdapter mLiveTypeRightAdapter;


    private int page = 1;
    /**
     * Set only by notifyData. While it is null, loads and refreshes return without a request.
     */
    private AirShowInfo mAirShowInfo;

    public static AirShowLiveFragment newInstance() {
        return new AirShowLiveFragment();
    }

    @Override
    protected void initParam() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_air_show_live;
    }

    @Override
    protected void initView() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getLiveList();
        });

        mLiveTypeRightAdapter = new LiveTypeRightAdapter();
        mRvRight.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLiveTypeRightAdapter.bindToRecyclerView(mRvRight);
        mLiveTypeRightAdapter.setEmptyView(new EmptyView2(mActivity, "暂无直播", R.mipmap.ic_empty_video));
        mLiveTypeRightAdapter.setOnLoadMoreListener(() -> {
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
        // Ends the refresh spinner, so a pull before any show is set does not spin forever.
        if (mAirShowInfo == null) {
            finishRefresh();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("limit", "20");
        params.put("page", page + "");
        params.put("airShowId", mAirShowInfo.getId());
        // The reply is applied only if these still equal page and mAirShowInfo. For example,
        // load-more sends page 3, then notifyData switches shows and page becomes 1, so the page 3
        // reply for the old show is ignored.
        final int requestPage = page;
        final AirShowInfo requestShow = mAirShowInfo;
        OkUtil.get(AppConfig.URL_AIRSHOW_LIVE_LIST, params, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (requestPage != page || requestShow != mAirShowInfo) {
                    return;
                }
                finishRefresh();
                if (info.code == 0) {
                    LiveListAllInfo listInfo = JsonUtil.fromJson(info.data, LiveListAllInfo.class);
                    // The first page replaces whatever the list showed, and later pages are
                    // appended below it.
                    if (page == 1) {
                        mLiveTypeRightAdapter.setNewData(listInfo.getList());
                    } else {
                        mLiveTypeRightAdapter.addData(listInfo.getList());
                    }
                    // Fewer than the requested 20 items marks the last page, so load-more stops. A
                    // full page keeps it available.
                    if (listInfo.getList().size() < 20) {
                        mLiveTypeRightAdapter.loadMoreEnd(true);
                    } else {
                        mLiveTypeRightAdapter.loadMoreComplete();
                    }
                } else {
                    onLoadFail();
                }
            }

            @Override
            public void onFail(String msg) {
                if (requestPage != page || requestShow != mAirShowInfo) {
                    return;
                }
                finishRefresh();
                onLoadFail();
            }
        });
    }

    private void finishRefresh() {
        // Only page 1 requests come from a refresh or notifyData, because load-more always raises
        // page to at least 2. refreshLayout is null once the views have been unbound.
        if (page == 1 && refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    private void onLoadFail() {
        // Rolling page back makes the next load-more request the page that failed. On page 1 there
        // is no load-more to reset, so nothing happens.
        if (page > 1) {
            page--;
            mLiveTypeRightAdapter.loadMoreFail();
        }
    }
}
