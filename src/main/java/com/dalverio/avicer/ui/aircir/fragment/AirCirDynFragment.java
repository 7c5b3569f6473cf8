/*
 * Shows one circle's posts in a vertical list, fetched 20 per page from a GET endpoint, with the
 * circle id read from the fragment arguments. Pull-to-refresh and a PublicAirCirBus event reset
 * the page to 1, and the adapter's load-more moves to the next page. All three paths go through
 * getList. Its callback replaces or appends rows according to the page number captured when the
 * request was sent. A second event patches the like state, comment count and stars of matching
 * rows in place.
 */
package com.dalverio.avicer.ui.aircir.fragment;

import android.os.Bundle;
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
import com.dalverio.avicer.ui.aircir.bean.PublicAirCirBus;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.utils.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AirCirDynFragment extends BaseNoMvpFragment {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private AirCirSquareDynAdapter mAirCirSquareDynAdapter;
    private String id;

    /**
     * 1-based page number, shared by refresh, load-more and the bus handler; a later page is added
     * to the adapter's rows, page 1 replaces them.
     */
    private int page = 1;

    public static AirCirDynFragment newInstance(String id) {
        AirCirDynFragment fragment = new AirCirDynFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_air_cir_square;
    }

    @Override
    protected void initParam() {
        // Must run before initView, because getList sends this id as circleId.
        id = getArguments().getString("id");
    }

    @Override
    protected void initView() {
        mAirCirSquareDynAdapter = new AirCirSquareDynAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(mActivity));
        mAirCirSquareDynAdapter.bindToRecyclerView(mRvList);
        mAirCirSquareDynAdapter.setEmptyView(new EmptyView(mActivity, "暂无信息", R.mipmap.ic_empty_news));
        // The refresh layout's own load-more is off, so paging comes only from the adapter's
        // load-more listener below.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getList();
        });

        // The page is raised before the request; onFail lowers it again if that page fails, so the
        // next scroll asks for it again.
        mAirCirSquareDynAdapter.setOnLoadMoreListener(() -> {
            page++;
            getList();
        }, mRvList);
        getList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublicAirCirBus(PublicAirCirBus bus) {
        // refreshLayout is null before binding and after unbind, so an event that arrives while
        // there is no view sends no request.
        if (refreshLayout != null) {
            page = 1;
            getList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublicAmount(AirCirDynAllInfo.ListBean info) {
        // Every row with the same id is patched, not only the first; the single
        // notifyDataSetChanged after the loop redraws the whole list even when nothing matched.
        for (int i = 0; i < mAirCirSquareDynAdapter.getData().size(); i++) {
            if (mAirCirSquareDynAdapter.getData().get(i).getId().equals(info.getId())) {
                mAirCirSquareDynAdapter.getData().get(i).setAlreadyLike(info.isAlreadyLike());
                mAirCirSquareDynAdapter.getData().get(i).setCommentCount(info.getCommentCount());
                mAirCirSquareDynAdapter.getData().get(i).setStars(info.getStars());
            }
        }
        mAirCirSquareDynAdapter.notifyDataSetChanged();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("limit", "20");
        // Captures the page so the callback acts on what this request asked for, even if a refresh
        // changed page while it was in flight.
        final int reqPage = page;
        map.put("page", reqPage + "");
        map.put("circleId", id);
        OkUtil.get(AppConfig.URL_BBS_IMAGETXT_LIST, map, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (info.code == 0) {
                    AirCirDynAllInfo infoAll = JsonUtil.fromJson(info.data, AirCirDynAllInfo.class);
                    // A null body or null list returns early, leaving the list as it was and
                    // ending the refresh, or failing the load-more of a later page.
                    if (infoAll == null || infoAll.getList() == null) {
                        onFail("");
                        return;
                    }
                    // Only page 1 ends the refresh spinner and replaces the rows; later pages are
                    // appended.
                    if (reqPage == 1) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        mAirCirSquareDynAdapter.setNewData(infoAll.getList());
                    } else {
                        mAirCirSquareDynAdapter.addData(infoAll.getList());
                    }
                    // A short page marks the end, e.g. 7 rows; exactly 20 keeps load-more open, so
                    // a last page of 20 costs one more request that returns fewer.
                    if (infoAll.getList().size() < 20) {
                        mAirCirSquareDynAdapter.loadMoreEnd(true);
                    } else {
                        mAirCirSquareDynAdapter.loadMoreComplete();
                    }
                } else {
                    // A non-zero code goes through the same path as a network failure.
                    onFail("");
                }
            }

            @Override
            public void onFail(String message) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                // A failed page 1 only ends the refresh and keeps the old rows. Example: page 3
                // fails after a refresh reset page to 1; page != reqPage, so the reset is not
                // undone.
                if (reqPage > 1) {
                    if (page == reqPage) {
                        page--;
                    }
                    mAirCirSquareDynAdapter.loadMoreFail();
                }
            }
        });
    }

}
