/*
 * Shows a paged list of forum posts for the user whose id arrives in the arguments. newInstance
 * stores the id and initParam reads it back. initView wires pull-to-refresh and load-more to
 * getList, which fetches the page named by the shared page counter and then either replaces or
 * appends rows in MyPublishBbsAdapter. The counter moves before each request and is rolled back
 * when a later page fails, so the next load-more retries that same page.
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
import com.dalverio.avicer.ui.aircir.bean.AirCirBbsAllInfo;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.utils.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

public class MyPublishBbsFragment extends BaseNoMvpFragment {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Holds the page number of the next or in-flight request. A value of 1 means a fresh load
     * whose result replaces the whole list.
     */
    private int page = 1;
    private MyPublishBbsAdapter mMyPublishBbsAdapter;
    private long otherUserId;

    public static MyPublishBbsFragment newInstance(long otherUserId) {
        MyPublishBbsFragment myPublishBbsFragment = new MyPublishBbsFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("otherUserId", otherUserId);
        myPublishBbsFragment.setArguments(bundle);
        return myPublishBbsFragment;
    }


    @Override
    protected void initParam() {
        // The id defaults to 0 when the key is missing, and getList sends this value as userId.
        otherUserId = getArguments().getLong("otherUserId", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_publish_live;
    }

    @Override
    protected void initView() {
        mMyPublishBbsAdapter = new MyPublishBbsAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMyPublishBbsAdapter.bindToRecyclerView(mRvList);
        // The adapter shows this view whenever its data list is empty, for example after a first
        // page that has no posts.
        mMyPublishBbsAdapter.setEmptyView(new EmptyView(mActivity, (AttributeSet) null, "暂时还没有发布的论坛～", R.mipmap.ic_empty_news));
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getList();
        });
        mMyPublishBbsAdapter.setOnLoadMoreListener(() -> {
            // The counter is incremented before the request, and onSuccess or onFail undoes the
            // step if that page fails.
            page++;
            getList();
        }, mRvList);
        getList();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        // Each request asks for 20 items per page, while the end-of-list check in onSuccess uses
        // its own threshold of 10.
        map.put("limit", "20");
        map.put("page", page + "");
        map.put("userId", otherUserId+"");
        OkUtil.get(AppConfig.URL_BBS_ARTICLE_LIST, map, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                // Only the initial load or a pull-to-refresh asks for page 1, so the refresh
                // spinner is stopped only then. The null check covers a reply that arrives after
                // unbind has cleared the view field.
                if (page == 1) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                    }
                }
                if (info.code == 0) {
                    AirCirBbsAllInfo airCirBbsAllInfo = JsonUtil.fromJson(info.data, AirCirBbsAllInfo.class);
                    if (page == 1) {
                        mMyPublishBbsAdapter.setNewData(airCirBbsAllInfo.getList());
                    } else {
                        mMyPublishBbsAdapter.addData(airCirBbsAllInfo.getList());
                    }
                    // A page with fewer than 10 items ends paging and hides the footer. For
                    // example, a page of 15 items keeps load-more enabled.
                    if (airCirBbsAllInfo.getList().size() < 10) {
                        mMyPublishBbsAdapter.loadMoreEnd(true);
                    } else {
                        mMyPublishBbsAdapter.loadMoreComplete();

                    }
                } else if (page > 1) {
                    // A non-zero code on a later page is treated as a failure: the counter steps
                    // back so the next load-more retries the same page. On page 1, such a reply
                    // leaves the current rows untouched.
                    page--;
                    mMyPublishBbsAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFail(String msg) {
                // A failure on page 1 only stops the spinner and keeps the old rows. A failure on
                // a later page rolls the counter back, as onSuccess does.
                if (page == 1) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                    }
                } else {
                    page--;
                    mMyPublishBbsAdapter.loadMoreFail();
                }
            }
        });
    }
}
