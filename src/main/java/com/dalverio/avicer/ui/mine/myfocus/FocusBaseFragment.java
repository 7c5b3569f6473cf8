/*
 * Lists the current user's followed accounts of one identity type, with pull-to-refresh and paging
 * by 20. The type argument picks the row adapter and is also sent as identityType. initView builds
 * the adapter and listeners and then calls getList. mSkipCount carries the paging state between
 * refresh, load-more and the failure path.
 */
package com.dalverio.avicer.ui.mine.myfocus;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.UserBaseListInfo;
import com.dalverio.avicer.ui.airno.adapter.AirNoFocusCompanyAdapter;
import com.dalverio.avicer.ui.airno.adapter.AirNoFocusUserAdapter;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.LineRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FocusBaseFragment extends BaseNoMvpFragment {
    @BindView(R.id.rv_fans)
    LineRecyclerView mRvFans;
    private BaseQuickAdapter mBaseQuickAdapter;
    /**
     * Set from the arguments in initParam; 10 selects the user adapter and every other value the
     * company adapter.
     */
    private int type;             //10 关注的人，其余为机构
    private int mSkipCount = 0;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    public static FocusBaseFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        FocusBaseFragment fragment = new FocusBaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initParam() {
        type = getArguments().getInt("type", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_rec_base;
    }

    @Override
    protected void initView() {
        if (type == 10) {
            // The user adapter is flagged isMine because this list belongs to the current user.
            mBaseQuickAdapter = new AirNoFocusUserAdapter();
            ((AirNoFocusUserAdapter) mBaseQuickAdapter).isMine = true;
        } else {
            mBaseQuickAdapter = new AirNoFocusCompanyAdapter();
        }
        mRvFans.setLayoutManager(new LinearLayoutManager(mActivity));
        mBaseQuickAdapter.bindToRecyclerView(mRvFans);
        // Pull-up on the refresh layout is off, so only the adapter's load-more listener pages
        // through the list.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mSkipCount = 0;
            getList();
        });
        mBaseQuickAdapter.setOnLoadMoreListener(() -> {
            // Example: the pages are requested at offsets 0, 20, 40 and so on, each asking for up
            // to 20 items.
            mSkipCount = mSkipCount + 20;
            getList();
        }, mRvFans);
        getList();
    }

    private void getList() {
        JsonObject jsonObject = new JsonObject();
        // Sends the userId field, which is not declared in this class, and the type as text, e.g.
        // 10 becomes "10".
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("identityType", type + "");
        jsonObject.addProperty("skipCount", mSkipCount);
        jsonObject.addProperty("maxResultCount", 20);
        execute(getApi().MyOrHisAttentions(createParams(jsonObject)), new Callback<UserBaseListInfo>(this) {

            @Override
            protected void onSuccess(UserBaseListInfo data) {
                if (data != null) {
                    // Offset 0 replaces the list and stops the refresh spinner; a later page is
                    // appended.
                    if (mSkipCount == 0) {
                        refreshLayout.finishRefresh();
                        mBaseQuickAdapter.setNewData(data.getItems());
                    } else {
                        mBaseQuickAdapter.addData(data.getItems());
                    }
                    // Fewer than 20 items ends paging; exactly 20 leaves load-more enabled.
                    if (data.getItems().size() < 20) {
                        mBaseQuickAdapter.loadMoreEnd(true);
                    } else {
                        mBaseQuickAdapter.loadMoreComplete();
                    }
                } else {
                    // A null body is handled the same way as a failed request.
                    handleLoadFailure();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                handleLoadFailure();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (mBaseQuickAdapter.getEmptyView() == null) {
                    // Type 0 gets the no-fans empty view and every other type gets the
                    // no-following one; it is set only once.
                    if (type == 0) {
                        mBaseQuickAdapter.setEmptyView(new EmptyView(mActivity, "暂无粉丝", R.mipmap.bg_nofans));
                    } else {
                        mBaseQuickAdapter.setEmptyView(new EmptyView(mActivity, "暂无关注他人", R.mipmap.bg_nolike));
                    }
                }
            }
        });
    }

    private void handleLoadFailure() {
        // On a first-page failure only the spinner stops. On a later page the offset steps back 20
        // so the retry repeats the same offset.
        if (mSkipCount == 0) {
            refreshLayout.finishRefresh();
        } else {
            mSkipCount = mSkipCount - 20;
            mBaseQuickAdapter.loadMoreFail();
        }
    }

    private void attendOrCancel(int position) {
    }

}
