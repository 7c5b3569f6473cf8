/*
 * Lists circles of one category, chosen by an int type from the arguments, 20 per page. Types 0, 1
 * and 2 pick three URL constants, and any other value falls back to the same URL as type 1.
 * Refresh resets the page to 1 and the adapter's load-more raises it. An AirCirTypeInfo event
 * updates the join state in the adapter.
 */
package com.dalverio.avicer.ui.aircir.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.aircir.adapter.AirCirBbsMyAdapter;
import com.dalverio.avicer.ui.aircir.bean.AirCirBbsTypeAllInfo;
import com.dalverio.avicer.ui.aircir.bean.AirCirTypeInfo;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.LineRecyclerView;
import com.dalverio.avicer.utils.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AirCirTypeItemFragment extends BaseNoMvpFragment {
    @BindView(R.id.rv_list)
    LineRecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private AirCirBbsMyAdapter mAirCirBbsMyAdapter;
    /**
     * Selects which list URL getList calls; read once in initParam.
     */
    private int type;

    private int page = 1;

    public static AirCirTypeItemFragment newInstance(int type) {
        AirCirTypeItemFragment fragment = new AirCirTypeItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_air_cir_my;
    }

    @Override
    protected void initParam() {
        type = getArguments().getInt("type");
    }

    @Override
    protected void initView() {
        mAirCirBbsMyAdapter = new AirCirBbsMyAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAirCirBbsMyAdapter.bindToRecyclerView(mRvList);
        mAirCirBbsMyAdapter.setEmptyView(new EmptyView(mActivity, "暂无该类圈子", R.mipmap.bg_nofans));
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getList();
        });

        // Adapter load-more is switched off here before its listener is registered.
        mAirCirBbsMyAdapter.setEnableLoadMore(false);
        mAirCirBbsMyAdapter.setOnLoadMoreListener(() -> {
            // Raised before the request; both failure paths lower it again.
            page++;
            getList();
        }, mRvList);
        getList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCirJoinBus(AirCirTypeInfo info) {
        // There is nothing to update before the adapter exists.
        if (mAirCirBbsMyAdapter != null) {
            mAirCirBbsMyAdapter.updateJoin(info);
        }
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("limit", "20");
        map.put("page", page + "");

        // Example: type 3 is none of 0, 1 or 2, so it takes the last branch and requests the same
        // URL as type 1.
        OkUtil.get(
                type == 0 ? AppConfig.URL_CIRCLE_RECOMMEND_LIST :
                        type == 1 ? AppConfig.URL_CIRCLE_INTEREST_LIST :
                                type == 2 ? AppConfig.URL_CIRCLE_RECENT_LIST : AppConfig.URL_CIRCLE_INTEREST_LIST,
                map, new OkUtil.OnDataListener() {
                    @Override
                    public void onSuccess(BaseInfo info) {
                        // The refresh is ended on every response, load-more ones included, before
                        // the code is checked.
                        refreshLayout.finishRefresh();
                        if (info.code == 0) {
                            AirCirBbsTypeAllInfo typeInfo = JsonUtil.fromJson(info.data, AirCirBbsTypeAllInfo.class);
                            // Uses the live page field, so page 1 replaces the rows and any later
                            // page appends.
                            if (page == 1) {
                                mAirCirBbsMyAdapter.setNewData(typeInfo.getList());
                            } else {
                                mAirCirBbsMyAdapter.addData(typeInfo.getList());
                            }
                            // Fewer than 20 circles closes load-more; exactly 20 leaves it open
                            // for one more request.
                            if (typeInfo.getList().size() < 20) {
                                mAirCirBbsMyAdapter.loadMoreEnd(true);
                            } else {
                                mAirCirBbsMyAdapter.loadMoreComplete();
                            }
                        } else if (page > 1) {
                            page--;
                            mAirCirBbsMyAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        // Same rollback as a bad code: a failed later page can be loaded again by
                        // the next load-more.
                        refreshLayout.finishRefresh();
                        if (page > 1) {
                            page--;
                            mAirCirBbsMyAdapter.loadMoreFail();
                        }
                    }
                });
    }

}
