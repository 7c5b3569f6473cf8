/*
 * Shows a paged list of lives for either the user id passed through newInstance(long) or, when the
 * fragment is created without arguments, the inherited userId. Pull-to-refresh resets the page
 * counter to 1 and load-more advances it. getList posts a JSON body for that page, then replaces
 * or appends rows in MyPublishLiveAdapter, and rolls the counter back when a later page fails so a
 * retry asks for the same page.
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
import com.dalverio.avicer.ui.live.bean.LiveListAllInfo;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.utils.JsonUtil;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPublishLiveFragment extends BaseNoMvpFragment {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Holds the page of the next or in-flight request. Page 1 replaces the list, and any later
     * page appends to it.
     */
    private int page = 1;
    private MyPublishLiveAdapter mMyPublishLiveAdapter;
    /**
     * Stays 0 when the fragment was created without arguments. It is only sent when arguments
     * exist.
     */
    private long otherUserId;

    /**
     * Takes no arguments: lists the signed-in user's lives.
     */
    public static MyPublishLiveFragment newInstance() {
        MyPublishLiveFragment myPublishLiveFragment = new MyPublishLiveFragment();
        return myPublishLiveFragment;
    }

    /**
     * Lists the given user's lives; the id is kept in the arguments like the sibling tabs do.
     */
    public static MyPublishLiveFragment newInstance(long otherUserId) {
        MyPublishLiveFragment myPublishLiveFragment = new MyPublishLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("otherUserId", otherUserId);
        myPublishLiveFragment.setArguments(bundle);
        return myPublishLiveFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_publish_live;
    }

    @Override
    protected void initView() {
        mMyPublishLiveAdapter = new MyPublishLiveAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMyPublishLiveAdapter.bindToRecyclerView(mRvList);
        // Shown by the adapter whenever its list is empty, e.g. after page 1 returns no lives.
        mMyPublishLiveAdapter.setEmptyView(new EmptyView(mActivity, (AttributeSet) null, "暂时还没有发布的直播～", R.mipmap.ic_empty_live));
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getList();
        });
        mMyPublishLiveAdapter.setOnLoadMoreListener(() -> {
            // The counter is bumped before the request, and both callbacks undo it on failure so
            // the same page is retried.
            page++;
            getList();
        }, mRvList);
        getList();
    }

    private void getList() {
        JsonObject map = new JsonObject();
        // Asks for ten items per page, sent as a string, while page is sent as a JSON number. The
        // end-of-list check below uses the same figure of 10.
        map.addProperty("limit", "10");
        map.addProperty("page", page);
        // The presence of arguments decides which id is sent, not the value of otherUserId. A
        // fragment made with newInstance(0) therefore sends 0, not the inherited userId.
        map.addProperty("userId", getArguments() == null ? userId : otherUserId);
        OkUtil.postJson(AppConfig.URL_LIVE_MY_PUBLISH_LIST, map, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                // Only page 1 loads run the refresh spinner. The null check covers a reply that
                // arrives after unbind has cleared the field.
                if (page == 1) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                    }
                }
                if (info.code == 0) {
                    LiveListAllInfo listInfo = JsonUtil.fromJson(info.data, LiveListAllInfo.class);
                    if (page == 1) {
                        mMyPublishLiveAdapter.setNewData(listInfo.getList());
                    } else {
                        mMyPublishLiveAdapter.addData(listInfo.getList());
                    }
                    // For example, 10 items keep load-more enabled, while 4 items end paging and
                    // hide the footer.
                    if (listInfo.getList().size() < 10) {
                        mMyPublishLiveAdapter.loadMoreEnd(true);
                    } else {
                        mMyPublishLiveAdapter.loadMoreComplete();
                    }
                } else if (page > 1) {
                    // A non-zero code on a later page steps the counter back so the next load-more
                    // retries it. On page 1, no rows change.
                    page--;
                    mMyPublishLiveAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFail(String msg) {
                // A failed page 1 keeps the current rows and only stops the spinner. A failed
                // later page rolls the counter back.
                if (page == 1) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                    }
                } else {
                    page--;
                    mMyPublishLiveAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Without arguments the signed-in user's id is sent instead.
     */
    @Override
    protected void initParam() {
        // getList reads otherUserId, so this must run before the first request made in initView.
        if (getArguments() != null) {
            otherUserId = getArguments().getLong("otherUserId", 0);
        }
    }
}
