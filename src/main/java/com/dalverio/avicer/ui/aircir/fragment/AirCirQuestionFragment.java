/*
 * Lists one circle's question entries, posting a JSON search through the base class API helper
 * with offset paging of 20 entries. Refresh and PublicAirCirBus reset the page to 1, and the
 * adapter's load-more raises it. Unlike the post list, the callback reads the live page field, not
 * a value captured at request time. A QuestionDetailInfo event updates the comment count of rows
 * whose id matches.
 */
package com.dalverio.avicer.ui.aircir.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.question.QuestionDetailInfo;
import com.dalverio.avicer.ui.aircir.adapter.AirCirQuestionAdapter;
import com.dalverio.avicer.ui.aircir.bean.AirQuestionAllInfo;
import com.dalverio.avicer.ui.aircir.bean.AirQuestionInfo;
import com.dalverio.avicer.ui.aircir.bean.PublicAirCirBus;
import com.dalverio.avicer.ui.view.EmptyView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AirCirQuestionFragment extends BaseNoMvpFragment {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private AirCirQuestionAdapter mAirCirQuestionAdapter;
    private String id;

    /**
     * 1-based page number; getList turns it into a skip offset instead of sending it directly.
     */
    private int page = 1;

    public static AirCirQuestionFragment newInstance(String id) {
        AirCirQuestionFragment fragment = new AirCirQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_air_cir_square;
    }

    @Override
    protected void initParam() {
        id = getArguments().getString("id");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublicAirCirBus(PublicAirCirBus bus) {
        // Skipped while no view is bound, since refreshLayout is null then.
        if (refreshLayout != null) {
            page = 1;
            getList();
        }
    }

    @Override
    protected void initView() {
        mAirCirQuestionAdapter = new AirCirQuestionAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(mActivity));
        mAirCirQuestionAdapter.bindToRecyclerView(mRvList);
        mAirCirQuestionAdapter.setEmptyView(new EmptyView(mActivity, "暂无信息", R.mipmap.ic_empty_news));
        // Paging comes from the adapter's load-more; the refresh layout only handles
        // pull-to-refresh.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getList();
        });

        // The page is raised before the request and lowered again in onError.
        mAirCirQuestionAdapter.setOnLoadMoreListener(() -> {
            page++;
            getList();
        }, mRvList);
        getList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublicAmount2(QuestionDetailInfo info) {
        for (int i = 0; i < mAirCirQuestionAdapter.getData().size(); i++) {
            // The event's id is turned into text before comparing, because the row ids are
            // compared as strings; every matching row is updated.
            if (mAirCirQuestionAdapter.getData().get(i).getId().equals(info.getId() + "")) {
                mAirCirQuestionAdapter.getData().get(i).setCommentCount(info.getCommentCount());
            }
        }
        mAirCirQuestionAdapter.notifyDataSetChanged();
    }

    private void getList() {
        JsonObject mJsonObject = new JsonObject();
        // Example: page 3 gives skipCount 40 and maxResultCount 20, i.e. entries 41 to 60.
        mJsonObject.addProperty("skipCount", (page - 1) * 20);
        mJsonObject.addProperty("maxResultCount", 20);
        mJsonObject.addProperty("circleId", id);
        JsonArray mReplysSource = new JsonArray();
        mReplysSource.add(4);
        mJsonObject.add("types", mReplysSource);


        execute(getApi().searchBlendInfo(
                createParams(mJsonObject))
                , new Callback<AirQuestionAllInfo>() {
                    @Override
                    protected void onSuccess(AirQuestionAllInfo baseInfo) {
                        // A null body or item list only ends the refresh and keeps the rows
                        // already shown.
                        if (baseInfo == null || baseInfo.getItems() == null) {
                            refreshLayout.finishRefresh();
                            return;
                        }
                        // Reads page when the response arrives, so a refresh started during a
                        // load-more changes which branch runs.
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                            mAirCirQuestionAdapter.setNewData(baseInfo.getItems());
                        } else {
                            mAirCirQuestionAdapter.addData(baseInfo.getItems());
                        }
                        // Fewer than 20 entries closes load-more; a full page of 20 keeps it open.
                        if (baseInfo.getItems().size() < 20) {
                            mAirCirQuestionAdapter.loadMoreEnd(true);
                        } else {
                            mAirCirQuestionAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base class handling runs first, then the list state is restored.
                        super.onError(e);
                        // Example: page 2 fails, page goes back to 1, and the next load-more asks
                        // again with skipCount 20.
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            page--;
                            mAirCirQuestionAdapter.loadMoreFail();
                        }
                    }
                });
    }

}
