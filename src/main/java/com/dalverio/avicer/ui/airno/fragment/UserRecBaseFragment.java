/*
 * A list fragment of recommended accounts that pages through the server 15 items at a time. The
 * type argument chooses the adapter and is passed to the request. mSkipCount is the offset shared
 * by refresh, load-more and the failure handler. A refresh resets it to 0, each load-more adds 15
 * before the request, and a failed load-more takes the 15 back off.
 */
package com.dalverio.avicer.ui.airno.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.UserBaseListInfo;
import com.dalverio.avicer.ui.airno.adapter.AirNoFocusCompanyAdapter;
import com.dalverio.avicer.ui.airno.adapter.AirNoFocusUserAdapter;
import com.dalverio.avicer.ui.view.EmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserRecBaseFragment extends BaseNoMvpFragment {


    @BindView(R.id.rv_fans)
    RecyclerView mRvFans;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private BaseQuickAdapter mBaseQuickAdapter;
    private int type;

    /**
     * The type is carried in the arguments bundle. initParam reads it back and uses 1 when it is
     * absent.
     */
    public static UserRecBaseFragment newInstance(int type) {
        UserRecBaseFragment fragment = new UserRecBaseFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initParam() {
        type = getArguments().getInt("type", 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_rec_base;
    }

    @Override
    protected void initView() {
        // Type 1 shows people through the user adapter, and any other value uses the company
        // adapter.
        if (type == 1){
            mBaseQuickAdapter = new AirNoFocusUserAdapter();
        }else {
            mBaseQuickAdapter = new AirNoFocusCompanyAdapter();
        }
        mRvFans.setLayoutManager(new LinearLayoutManager(mActivity));
        mBaseQuickAdapter.setEmptyView(new EmptyView(mActivity, "暂无给您推荐的飞行号", R.mipmap.bg_nofans));
        mBaseQuickAdapter.bindToRecyclerView(mRvFans);
        // The refresh layout's own load-more is turned off, so paging comes only from the
        // adapter's load-more listener on the RecyclerView.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mSkipCount = 0;
            getList();
        });
        mBaseQuickAdapter.setOnLoadMoreListener(() -> {
            // The offset moves before the request is sent. For example, pages are requested at 0,
            // 15 and 30.
            mSkipCount += 15;
            getList();
        },  mRvFans);
        getList();
    }

    private int mSkipCount = 0;

    private void getList(){
        execute(getApi().getRecommendUsers(type, mSkipCount, 15), new Callback<UserBaseListInfo>() {
            @Override
            protected void onSuccess(UserBaseListInfo data) {
                if (data != null) {
                    // An offset of 0 marks a first load or a refresh, so the refresh spinner is
                    // stopped and the data replaced. A null response is handled like a failed request.
                    if (mSkipCount == 0) {
                        refreshLayout.finishRefresh();
                        mBaseQuickAdapter.setNewData(data.getItems());
                    } else {
                        mBaseQuickAdapter.addData(data.getItems());
                    }
                    // A page with fewer than 15 items is treated as the last one, so load-more
                    // stops. A full page of 15 leaves it enabled, even if no items follow.
                    if (data.getItems().size() < 15) {
                        mBaseQuickAdapter.loadMoreEnd(true);
                    } else {
                        mBaseQuickAdapter.loadMoreComplete();
                    }
                } else {
                    onListLoadFailed();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onListLoadFailed();
            }
        });
    }

    /**
     * An offset of 0 means a first load or refresh failed, so only the spinner is stopped.
     * Otherwise the offset is rolled back. For example, a failed request at 30 returns to 15, so
     * the next load-more asks for 30 again.
     */
    private void onListLoadFailed() {
        if (mSkipCount == 0) {
            refreshLayout.finishRefresh();
        } else {
            mSkipCount -= 15;
            mBaseQuickAdapter.loadMoreFail();
        }
    }

    private void attendOrCancel(int form){

    }
}
