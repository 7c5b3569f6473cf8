/*
 * Shows a paged list of posts from URL_BBS_IMAGETXT_LIST for the user id passed to newInstance,
 * rendered by AirCirSquareDynAdapter. Pull-to-refresh resets the shared page counter to 1 and
 * load-more advances it. getList then fetches that page and replaces or appends rows, and steps
 * the counter back when a later page fails so the next load-more asks for the same page again.
 */
package com.dalverio.avicer.ui.mine.mypublish;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.aircir.adapter.AirCirSquareDynAdapter;
import com.dalverio.avicer.ui.aircir.bean.AirCirDynAllInfo;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.utils.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

public class MyPublishDynFragment extends BaseNoMvpFragment {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private AirCirSquareDynAdapter baseAdapter;
    /**
     * Holds the page of the next or in-flight request. A value of 1 marks a load that replaces the
     * whole list.
     */
    private int page = 1;
    private long otherUserId;
    public static MyPublishDynFragment newInstance(long otherUserId) {
        MyPublishDynFragment myPublishDynFragment =  new MyPublishDynFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("otherUserId", otherUserId);
        myPublishDynFragment.setArguments(bundle);
        return myPublishDynFragment;
    }


    @Override
    protected void initParam() {
        // Falls back to 0 when the key is absent, and that value is sent as userId on every
        // request.
        otherUserId = getArguments().getLong("otherUserId",0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_publish_live;
    }

    @Override
    protected void initView() {
        baseAdapter = new AirCirSquareDynAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        baseAdapter.bindToRecyclerView(mRvList);
        // The adapter shows this placeholder while its list is empty, for example when page 1
        // returns nothing.
        baseAdapter.setEmptyView(new EmptyView(mActivity, (AttributeSet) null, "暂时还没有发布的动态～", R.mipmap.ic_empty_news));
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getList();
        });
        baseAdapter.setOnLoadMoreListener(() -> {
            // The counter is advanced before the request, and both callbacks undo the step if the
            // page fails.
            page++;
            getList();
        }, mRvList);
        getList();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        // Requests 20 items per page, which matches the end-of-list threshold in onSuccess.
        map.put("limit", "20");
        map.put("page", page + "");
        map.put("userId", otherUserId+"");
        OkUtil.get(AppConfig.URL_BBS_IMAGETXT_LIST, map, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                // The spinner runs only for page 1 loads. The null check guards against a reply
                // that arrives after unbind has nulled the view.
                if (page == 1) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                    }
                }
                if (info.code == 0) {
                    AirCirDynAllInfo listInfo = JsonUtil.fromJson(info.data, AirCirDynAllInfo.class);
                    if (page == 1) {
                        baseAdapter.setNewData(listInfo.getList());
                    } else {
                        baseAdapter.addData(listInfo.getList());
                    }
                    // Fewer than 20 items, e.g. 7, marks the last page, so paging ends with the
                    // footer hidden. Exactly 20 items keep load-more enabled, even if the next
                    // page then comes back empty.
                    if (listInfo.getList().size() < 20) {
                        baseAdapter.loadMoreEnd(true);
                    } else {
                        baseAdapter.loadMoreComplete();
                    }
                } else if (page > 1) {
                    // A later page with a non-zero code rolls the counter back so it can be
                    // retried. On page 1, such a reply changes no rows.
                    page--;
                    baseAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFail(String msg) {
                // Page 1 failures keep the existing rows and only end the refresh. Later pages
                // step the counter back.
                if (page == 1) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                    }
                } else {
                    page--;
                    baseAdapter.loadMoreFail();
                }
            }
        });
    }
}
