/*
 * Shows one paged list of comments or likes, chosen by the type integer passed through the
 * newInstance arguments. initParam reads that type, initView picks the adapter for it, wires
 * pull-to-refresh and the adapter's load-more, and loads the first page. getList requests 20
 * records from the endpoint matching the type, starting at mSkipCount, which refresh resets to 0
 * and load-more advances by 20. Responses replace the list on the first page and append otherwise;
 * a page of fewer than 20 items ends paging, and a failed load-more rolls the offset back.
 */
package com.dalverio.avicer.ui.mine.mycomment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.CommentListBean;
import com.dalverio.avicer.model.LikeListBean;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.LineRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Flowable;

/**
 * file: MyMessageBaseFragment
 * <p>
 * 消息  评论、赞 列表
 */
public class MyMessageBaseFragment extends BaseNoMvpFragment {

    @BindView(R.id.rv_fans)
    LineRecyclerView mRvFans;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * type  1: 评论我的  2: 评论列表  3: 赞我的  其他: 我的赞
     */
    private int type;

    /**
     * Raw BaseQuickAdapter type because it holds either adapter class; both receive the same
     * paging calls.
     */
    private BaseQuickAdapter mMyMessageBaseAdapter;
    /**
     * Offset of the next page, sent as skipCount; it only moves by 20 or resets to 0, so it stays
     * a multiple of 20.
     */
    private int mSkipCount = 0;
    private TextView tv_attention;

    private long otherUserId;

    public static MyMessageBaseFragment newInstance(int type) {
        MyMessageBaseFragment fragment = new MyMessageBaseFragment();
        Bundle data = new Bundle();
        data.putInt("type", type);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected void initParam() {
        // A missing argument defaults to 0, which getList handles like any type outside 1 to 3.
        type = getArguments().getInt("type", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fans;
    }

    @Override
    protected void initView() {
        mRvFans.setLayoutManager(new LinearLayoutManager(mActivity));
        // Types above 2 use MyMessageBase1Adapter; 2 and below use the comment adapter.
        if (type > 2) {
            mMyMessageBaseAdapter = new MyMessageBase1Adapter(getActivity(), type, userId);
        } else {
            mMyMessageBaseAdapter = new MyMessageBaseAdapter(getActivity(), type, userId);

        }
        mMyMessageBaseAdapter.bindToRecyclerView(mRvFans);
        // Load-more on the refresh layout is disabled because the adapter's own load-more listener
        // drives paging.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(mRefreshLayout -> {
            mSkipCount = 0;
            getList();
        });
        mMyMessageBaseAdapter.setOnLoadMoreListener(() -> {
            // Advances by one page, e.g. 0 to 20, before requesting; onError undoes this step if
            // the request fails.
            mSkipCount += 20;
            getList();
        }, mRvFans);
        getList();
    }

    private void getList() {
        JsonObject params = new JsonObject();
        params.addProperty("sorting", "");
        params.addProperty("skipCount", mSkipCount);
        params.addProperty("maxResultCount", 20);

        Flowable flowable = null;
        // Each type maps to one endpoint; 1 and 2 return CommentListBean and the rest
        // LikeListBean, which is why two separate callbacks follow.
        if (type == 1) {
            flowable = getApi().CommentMeList(createParams(params));
        } else if (type == 2) {
            flowable = getApi().CommentList(createParams(params));
        } else if (type == 3) {
            flowable = getApi().LikeMeList(createParams(params));
        } else {
            flowable = getApi().MyLikeList(createParams(params));
        }
        if (type == 1 || type == 2) {
            execute(flowable, new Callback<CommentListBean>() {
                @Override
                protected void onSuccess(CommentListBean response) {
                    if (response != null) {
                        // An offset of 0 means a refresh or the first load, so the data is
                        // replaced rather than appended.
                        if (mSkipCount == 0) {
                            mMyMessageBaseAdapter.setNewData(response.getItems());
                        } else {
                            mMyMessageBaseAdapter.addData(response.getItems());
                        }
                        // A short page ends paging with the footer hidden, e.g. skip 40 returning
                        // 7 items; a full page of 20 keeps load-more active, and an empty next
                        // page then ends it.
                        if (response.getItems().size() < 20) {
                            mMyMessageBaseAdapter.loadMoreEnd(true);
                        } else {
                            mMyMessageBaseAdapter.loadMoreComplete();
                        }
                    }

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Only a failed load-more is rolled back, e.g. 40 back to 20, so the next
                    // attempt repeats the same page; a failed refresh keeps the offset at 0.
                    if (mSkipCount > 0) {
                        mSkipCount -= 20;
                        mMyMessageBaseAdapter.loadMoreFail();
                    }
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    // Only loads at offset 0 stop the pull-to-refresh indicator.
                    if (mSkipCount == 0) {
                        refreshLayout.finishRefresh();
                    }

                    // The empty view is attached once, after the first request completes, so it
                    // cannot appear before any data has been requested.
                    if (mMyMessageBaseAdapter.getEmptyView() == null) {
                        mMyMessageBaseAdapter.setEmptyView(new EmptyView(mActivity, "暂无评论", R.drawable.bg_no_comment));
                    }

                }
            });
        } else {
            // Same paging and error handling as the comment branch, for like lists with their own
            // empty text.
            execute(flowable, new Callback<LikeListBean>() {
                @Override
                protected void onSuccess(LikeListBean response) {
                    if (response != null) {
                        if (mSkipCount == 0) {
                            mMyMessageBaseAdapter.setNewData(response.getItems());
                        } else {
                            mMyMessageBaseAdapter.addData(response.getItems());
                        }
                        if (response.getItems().size() < 20) {
                            mMyMessageBaseAdapter.loadMoreEnd(true);
                        } else {
                            mMyMessageBaseAdapter.loadMoreComplete();
                        }
                    }

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (mSkipCount > 0) {
                        mSkipCount -= 20;
                        mMyMessageBaseAdapter.loadMoreFail();
                    }
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    if (mSkipCount == 0) {
                        refreshLayout.finishRefresh();
                    }

                    if (mMyMessageBaseAdapter.getEmptyView() == null) {
                        mMyMessageBaseAdapter.setEmptyView(new EmptyView(mActivity, "暂无点赞", R.drawable.bg_no_comment));
                    }

                }
            });
        }


    }
}
