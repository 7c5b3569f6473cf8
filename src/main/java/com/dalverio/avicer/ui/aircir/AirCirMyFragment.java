/*
 * Shows the circles the user has joined as a paged list with pull-to-refresh. initView creates the
 * adapter and sets an empty view, then hooks pull-to-refresh (reset to page 1) and the adapter's
 * load-more (next page) to getList, which fetches 20 items per page. Each request remembers the
 * page it asked for, so a late or failed load-more cannot disturb a newer refresh. Join-state
 * changes arrive through EventBus and are passed to the adapter's updateJoin.
 */
package com.dalverio.avicer.ui.aircir;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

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

public class AirCirMyFragment extends BaseNoMvpFragment {


    @BindView(R.id.rv_list)
    LineRecyclerView mRvList;

    private AirCirBbsMyAdapter mAirCirBbsMyAdapter;
    /**
     * The page of the latest request: 1 replaces the list and higher values append to it. The
     * listeners set it, getList reads it and onFail steps it back.
     */
    private int page = 1;



    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Stores the category under the "type" argument key.
     */
    public static AirCirMyFragment newInstance(int category) {
        AirCirMyFragment fragment = new AirCirMyFragment();
        Bundle args = new Bundle();
        args.putInt("type", category);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_air_cir_my;
    }

    @Override
    protected void initParam() {

    }

    @Override
    protected void initView() {
        mAirCirBbsMyAdapter = new AirCirBbsMyAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAirCirBbsMyAdapter.bindToRecyclerView(mRvList);
        mAirCirBbsMyAdapter.setEmptyView(new EmptyView(mActivity, "暂无加入圈子", R.mipmap.bg_nofans));

        // Load-more on the refresh layout is off, so paging is driven only by the adapter's
        // load-more listener, while the refresh layout provides pull-to-refresh.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getList();
        });

        mAirCirBbsMyAdapter.setEnableLoadMore(false);
        mAirCirBbsMyAdapter.setOnLoadMoreListener(() -> {
            page++;
            getList();
        }, mRvList);
        getList();

    }


    /**
     * The null guard skips events that arrive before initView has created the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCirJoinBus(AirCirTypeInfo info) {
        // A circle joined or left on any tab shows its new state on the same row here.
        if (mAirCirBbsMyAdapter != null) {
            mAirCirBbsMyAdapter.updateJoin(info);
        }
    }

    private void getList() {
        // The requested page is captured so the callbacks can tell whether page has moved on, for
        // example through a refresh, before the response arrived.
        final int reqPage = page;
        Map<String, String> map = new HashMap<>();
        map.put("limit", "20");
        map.put("page", page + "");

        OkUtil.get(AppConfig.URL_BBS_FORUM_MY_LIST, map, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                // The refresh spinner stops on every success callback, whatever the code or page.
                refreshLayout.finishRefresh();
                if (info.code == 0) {
                    AirCirBbsTypeAllInfo allInfo = null;
                    try {
                        // A parse failure is logged and leaves allInfo null, which the check below
                        // turns into an early return. A nonzero code likewise changes neither the
                        // list nor the load-more state.
                        allInfo = JsonUtil.fromJson(info.data, AirCirBbsTypeAllInfo.class);
                    } catch (Exception e) {
                        Log.i("aaaaa", e.toString());
                    }
                    // If the data cannot be parsed, or a refresh overtook this page, the list
                    // stays as it was and the load-more state is not updated.
                    if (allInfo == null || (reqPage > 1 && page != reqPage)) {
                        return;
                    }
                    if (reqPage == 1) {
                        mAirCirBbsMyAdapter.setNewData(allInfo.getList());

                    } else {
                        mAirCirBbsMyAdapter.addData(allInfo.getList());


                    }
                    // Fewer than 20 rows means no further pages: 20 rows keep load-more open,
                    // while 7 rows end it. Passing true to loadMoreEnd also hides the end-of-list
                    // footer.
                    if (allInfo.getList().size() < 20) {

                        mAirCirBbsMyAdapter.loadMoreEnd(true);
                    } else {

                        mAirCirBbsMyAdapter.loadMoreComplete();
                    }
                }

            }

            @Override
            public void onFail(String errMsg) {

                refreshLayout.finishRefresh();
                // Only a load-more that is still the latest request is rolled back. If page 3
                // fails, page returns to 2, so the next scroll asks for 3 again. A stale or page-1
                // failure only stops the spinner.
                if (reqPage > 1 && page == reqPage) {
                    page--;
                    mAirCirBbsMyAdapter.loadMoreFail();
                }

            }


        });
    }


}
