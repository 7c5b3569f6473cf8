/*
 * Shows another user's followed list or fans in a standalone screen with pull-to-refresh and
 * paging by 20. initParam reads the type and target user from the intent, and initView sets the
 * title, the adapter and the listeners, then loads the first page. getMyOrHisFans, onLoadFailed
 * and the follow toggle all share mSkipCount as the paging offset. Tapping a row opens that user's
 * profile, and a child tap follows or unfollows them.
 */
package com.dalverio.avicer.ui.mine.myfocus;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.model.UserBaseInfo;
import com.dalverio.avicer.model.UserBaseListInfo;
import com.dalverio.avicer.ui.mine.activity.DynamicActivity;
import com.dalverio.avicer.ui.mine.adapter.FansAdapter;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaFocusActivity extends BaseNoMvpActivity {
    @BindView(R.id.rv_fans)
    RecyclerView mRvFans;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    private FansAdapter mFansAdapter;
    private int type = 0;             //0 粉丝  1 关注的人
    /**
     * Offset of the next request, in steps of 20; reset to 0 by refresh and after a follow change
     * in the followed list.
     */
    private int mSkipCount = 0;
    private long otherUserId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ta_focus_fans;
    }

    @Override
    protected void initParam() {
        // The type defaults to 1, the followed list, when the extra is missing; the user id
        // defaults to 0.
        type = getIntent().getIntExtra("type", 1);
        otherUserId = getIntent().getLongExtra("userId", 0);
    }

    @Override
    public void initView() {
        StatusBarUtil.setLightMode(this);
        // Type 1 shows "TA的关注" (their follows); every other value is titled as the fans list.
        if (type == 1) {
            mTopBar.setTitle("TA的关注");
        } else {
            mTopBar.setTitle("TA的粉丝");
        }
        mRvFans.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the userId field, which is not declared in this class, rather than
        // otherUserId.
        mFansAdapter = new FansAdapter(type, userId);
        mFansAdapter.bindToRecyclerView(mRvFans);
        mFansAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserBaseInfo dataBean = mFansAdapter.getData().get(position);
            // Only rows with a positive user id navigate to that user's profile.
            if (dataBean.getUserId() > 0) {
                Intent intent = new Intent(this, DynamicActivity.class);
                intent.putExtra("otherUserId", dataBean.getUserId());
                startActivity(intent);
            }
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mSkipCount = 0;
            getMyOrHisFans();
        });
        mFansAdapter.setOnItemChildClickListener((adapter, view, position) -> attendOrCancel(position));
        mFansAdapter.setOnLoadMoreListener(() -> {
            // Example: pages are requested at offsets 0, 20, 40 and so on.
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
        // Type 0 calls the fans endpoint and every other type calls the followed-users endpoint,
        // with the same request body.
        execute(type == 0 ? getApi().MyOrHisFans(createParams(jsonObject)) : getApi().MyOrHisAttentions(createParams(jsonObject)), new com.dalverio.avicer.http.Callback<UserBaseListInfo>(this) {
            @Override
            protected void onSuccess(UserBaseListInfo data) {
                if (data != null) {
                    // Offset 0 replaces the data and ends the refresh; later offsets append.
                    if (mSkipCount == 0) {
                        mRefreshLayout.finishRefresh();
                        mFansAdapter.setNewData(data.getItems());
                    } else {
                        mFansAdapter.addData(data.getItems());
                    }
                    // A page shorter than 20 marks the end of the list, e.g. 12 items at offset
                    // 40.
                    if (data.getItems().size() < 20) {
                        mFansAdapter.loadMoreEnd(true);
                    } else {
                        mFansAdapter.loadMoreComplete();
                    }
                } else {
                    // A null body goes down the same path as a network error.
                    onLoadFailed();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onLoadFailed();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The empty view is created once, after the first request completes, with text
                // chosen by type.
                if (mFansAdapter.getEmptyView() == null) {
                    if (type == 0) {
                        mFansAdapter.setEmptyView(new EmptyView(TaFocusActivity.this, "暂无粉丝", R.mipmap.bg_nofans));
                    } else {
                        mFansAdapter.setEmptyView(new EmptyView(TaFocusActivity.this, "暂无关注他人", R.mipmap.bg_nolike));
                    }
                }
            }
        });
    }

    private void onLoadFailed() {
        // On a later page the offset steps back 20, so retrying load-more asks for the same
        // offset, e.g. 40 falls to 20 and the retry asks for 40 again.
        if (mSkipCount == 0) {
            mRefreshLayout.finishRefresh();
        } else {
            mSkipCount = mSkipCount - 20;
            mFansAdapter.loadMoreFail();
        }
    }

    private void attendOrCancel(int position) {
        UserBaseInfo itemsBean = mFansAdapter.getItem(position);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", itemsBean.getUserId());
        execute(getApi().attendOrCancel(createParams(jsonObject)), new com.dalverio.avicer.http.Callback<Object>(this) {

            @Override
            protected void onSuccess(Object data) {
                // In the fans list the row's follow flag is flipped in place and redrawn; in the
                // followed list the data is reloaded from offset 0.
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
