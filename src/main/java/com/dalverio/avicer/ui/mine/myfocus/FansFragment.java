/*
 * Shows one user's fans or followed users as a pull-to-refresh list that pages 20 at a time. The
 * type and user id come from the arguments built by newInstance. initView wires the adapter and
 * listeners and then starts the first request. getMyOrHisFans calls one of two endpoints depending
 * on type, and mSkipCount is the paging state shared by refresh, load-more and the error rollback.
 * attendOrCancel toggles following a row's user, then either flips that row locally or reloads the
 * list.
 */
package com.dalverio.avicer.ui.mine.myfocus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.UserBaseInfo;
import com.dalverio.avicer.model.UserBaseListInfo;
import com.dalverio.avicer.ui.mine.activity.DynamicActivity;
import com.dalverio.avicer.ui.mine.adapter.FansAdapter;
import com.dalverio.avicer.ui.view.EmptyView;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 我和他的粉丝
 */
public class FansFragment extends BaseNoMvpFragment {
    @BindView(R.id.rv_fans)
    RecyclerView mRvFans;
    private FansAdapter mFansAdapter;
    private int type = 0;             //0 粉丝  1 关注的人
    /**
     * Offset sent as skipCount. It moves in steps of 20 to match maxResultCount and goes back to 0
     * on refresh, and a value of 0 also tells the callbacks that the response replaces the list.
     */
    private int mSkipCount = 0;
    /**
     * The user whose list is fetched; stays 0 when the argument is absent.
     */
    private long otherUserId;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Packs type (0 for fans, 1 for followed users) and the target user id into arguments, so
     * initParam can read them back after the fragment is recreated.
     */
    public static FansFragment newInstance(int type, long userId) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putLong("otherUserId", userId);
        FansFragment fragment = new FansFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initParam() {
        type = getArguments().getInt("type", 0);
        otherUserId = getArguments().getLong("otherUserId", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fans;
    }

    @Override
    protected void initView() {
        mRvFans.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter gets the userId field, which is not declared in this class, rather than
        // otherUserId.
        mFansAdapter = new FansAdapter(type, userId);
        mFansAdapter.bindToRecyclerView(mRvFans);
        // Pull-up on the refresh layout is turned off, so paging runs only through the adapter's
        // load-more listener below while pull-down still refreshes.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mSkipCount = 0;
            getMyOrHisFans();
        });
        mFansAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserBaseInfo dataBean = mFansAdapter.getData().get(position);
            // Only rows with a positive user id open the profile screen; rows with 0 or a negative
            // id ignore the tap.
            if (dataBean.getUserId()>0){
                Intent intent=new Intent(getActivity(),DynamicActivity.class);
                intent.putExtra("otherUserId",dataBean.getUserId());
                startActivity(intent);
            }
        });
        mFansAdapter.setOnItemChildClickListener((adapter, view, position) -> attendOrCancel(position));
        mFansAdapter.setOnLoadMoreListener(() -> {
            // Example: after the first page (skip 0), scrolling to the end asks for skip 20, then
            // skip 40.
            mSkipCount = mSkipCount + 20;
            getMyOrHisFans();
        }, mRvFans);
        getMyOrHisFans();
    }

    private void getMyOrHisFans() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", otherUserId);
        jsonObject.addProperty("sorting", "");
        jsonObject.addProperty("skipCount", mSkipCount);
        jsonObject.addProperty("maxResultCount", 20);
        // Both endpoints take the same body; type 0 asks for fans and any other value for followed
        // users.
        execute(type == 0 ? getApi().MyOrHisFans(createParams(jsonObject)) : getApi().MyOrHisAttentions(createParams(jsonObject)), new Callback<UserBaseListInfo>(this) {
            @Override
            protected void onSuccess(UserBaseListInfo data) {
                if (data != null) {
                    // Skip 0 means a refresh or the first load, so the list is replaced and the
                    // refresh spinner is stopped; any other offset appends.
                    if (mSkipCount == 0) {
                        refreshLayout.finishRefresh();
                        mFansAdapter.setNewData(data.getItems());
                    } else {
                        mFansAdapter.addData(data.getItems());
                    }
                    // A short page means the server has no more, e.g. 7 items at skip 20 ends
                    // paging; a full page of 20 lets load-more fire again.
                    if (data.getItems().size() < 20) {
                        mFansAdapter.loadMoreEnd(true);
                    } else {
                        mFansAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mSkipCount == 0) {
                    refreshLayout.finishRefresh();
                } else {
                    // Rolls the offset back so a load-more retry asks for the same page again,
                    // e.g. failing at skip 40 returns to 20 and the retry asks for 40.
                    mSkipCount = mSkipCount - 20;
                    mFansAdapter.loadMoreFail();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The empty view is attached once, after the first request finishes either way,
                // and is picked by type.
                if (mFansAdapter.getEmptyView() == null) {
                    if (type == 0) {
                        mFansAdapter.setEmptyView(new EmptyView(mActivity, "暂无粉丝", R.mipmap.bg_nofans));
                    } else {
                        mFansAdapter.setEmptyView(new EmptyView(mActivity, "暂无关注他人", R.mipmap.bg_nolike));
                    }
                }
            }
        });
    }

    private void attendOrCancel(int position) {
        UserBaseInfo itemsBean = mFansAdapter.getItem(position);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", itemsBean.getUserId());
        execute(getApi().attendOrCancel(createParams(jsonObject)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object data) {
                // In the fans list the row stays, so only its follow flag is flipped and redrawn;
                // in the followed list the whole list is fetched again from offset 0.
                if (type == 0) {
                    if (itemsBean.isFollowing()) {
                        itemsBean.setFollowing(false);
                    } else {
                        itemsBean.setFollowing(true);
                    }
                    mFansAdapter.notifyDataSetChanged();
                } else {
                    mSkipCount = 0;
                    getMyOrHisFans();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

        });
    }

}
