/*
 * Shows a paged feed of news items with one passed-in item pinned first, fetched 20 at a time
 * through execute and getApi. Pull-to-refresh resets mSkipCount to 0 and load-more advances it by
 * 20; that shared offset decides whether a response replaces or extends the adapter data.
 * mNewsInfo must be set before any page arrives, because every page is filtered against it. Row
 * menus open NewsOpDialog, whose actions send dislike, block or feedback requests that drop the
 * row on success.
 */
package com.dalverio.avicer.ui.news;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.news.NewsAllInfo;
import com.dalverio.avicer.model.news.NewsInfo;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.ui.news.adapter.RecommendNewsAdapter;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.ui.view.dialog.FeedBackDialog;
import com.dalverio.avicer.ui.view.dialog.NewsOpDialog;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class DynamicListActivity extends BaseNoMvpActivity {
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_question)
    RecyclerView mRvQuestion;
    /**
     * Offset of the next page request: 0 means first page or refresh, and it moves in steps of 20
     * to match the page size passed to getAllInfos1.
     */
    private int mSkipCount;
    private RecommendNewsAdapter mRecommendNewsAdapter;
    /**
     * Item supplied by the caller; it sits at the top of the first page and is excluded from
     * fetched pages so it appears once.
     */
    private NewsInfo mNewsInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_list;
    }

    @Override
    protected void initParam() {
        // There is no null check here, and getMyExperts calls getId() on this value, so the extra
        // must be supplied.
        mNewsInfo = (NewsInfo) getIntent().getSerializableExtra("newsInfo");
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        mRecommendNewsAdapter = new RecommendNewsAdapter(this);
        mRvQuestion.setLayoutManager(new LinearLayoutManager(this));
        mRecommendNewsAdapter.bindToRecyclerView(mRvQuestion);
        mRecommendNewsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_like) {
                // A userId of 0 is treated as signed out, so liking opens login instead of sending
                // a request.
                if (userId == 0) {
                    startActivity(LoginActivity.class);
                } else {
                    likeNewsInfo(position);
                }
            }
            switch (view.getId()) {
            }
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mSkipCount = 0;
            getMyExperts();
        });
        mRecommendNewsAdapter.setOnLoadMoreListener(() -> {
            // Advance before fetching so the callback sees a non-zero offset and appends; e.g.
            // going from 20 to 40 requests items 40 to 59.
            mSkipCount += 20;
            getMyExperts();
        }, mRvQuestion);
        mRecommendNewsAdapter.isDynList = true;
        mRecommendNewsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NewsInfo info = mRecommendNewsAdapter.getData().get(position);
                if (view.getId() == R.id.iv_close) {
                    int[] location = new int[2];
                    view.getLocationInWindow(location); //获取在当前窗口内的绝对坐标

                    // location[1] is the close button's vertical window coordinate, which
                    // NewsOpDialog receives to place itself near the row.
                    NewsOpDialog dialog = new NewsOpDialog(DynamicListActivity.this, location[1], info);
                    dialog.setListener(view1 -> {
                        if (view1.getId() == R.id.ll_black) {
                            disLikeUser(info);
                            dialog.dismiss();
                        } else if (view1.getId() == R.id.rl_dislike) {
                            disLikeInfo(info);
                            dialog.dismiss();
                        } else if (view1.getId() == R.id.rl_feedback) {
                            FeedBackDialog dialog2 = new FeedBackDialog(DynamicListActivity.this);
                            dialog2.setListener(view2 -> {
                                // The clicked view in the feedback dialog is read as a TextView
                                // and its label becomes the report content; both dialogs close
                                // afterwards.
                                TextView v = (TextView) view2;
                                createFeedback(info, v.getText().toString());
                                dialog.dismiss();
                                dialog2.dismiss();
                            });
                            dialog2.show();
                        }
                    });
                    dialog.show();
                }
            }
        });
        mRecommendNewsAdapter.setOnItemClickListener((adapter, view, position) -> {

        });
        getMyExperts();
    }

    /**
     * Fetches one page with the arguments 6, mSkipCount and 20; the result replaces the list at
     * offset 0 and is appended otherwise.
     */
    private void getMyExperts() {
        execute(getApi().getAllInfos1(6, mSkipCount, 20),
                new Callback<NewsAllInfo>() {
                    @Override
                    protected void onSuccess(NewsAllInfo newsAllInfo) {
                        if (newsAllInfo != null) {
                            ArrayList<NewsInfo> list = new ArrayList<>();
                            for (int i = 0; i < newsAllInfo.getItems().size(); i++) {
                                // Drop the pinned item if the server also returns it, so it is not
                                // listed twice.
                                if (newsAllInfo.getItems().get(i).getId()!= mNewsInfo.getId()){
                                    list.add(newsAllInfo.getItems().get(i));
                                }
                            }
                            if (mSkipCount == 0) {
                                mRefreshLayout.finishRefresh();
                                // The pinned item is inserted only at offset 0, so a refresh
                                // restores it at index 0 and later pages never repeat it.
                                list.add(0, mNewsInfo);
                                mRecommendNewsAdapter.setNewData(list);
                            } else {
                                mRecommendNewsAdapter.addData(list);
                            }
                            // The check uses the unfiltered count: 20 items with the pinned one
                            // removed still yields 19 rows but keeps load-more enabled, while 12
                            // items ends paging.
                            if (newsAllInfo.getItems().size() < 20) {
                                mRecommendNewsAdapter.loadMoreEnd();
                            } else {
                                mRecommendNewsAdapter.loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mSkipCount == 0) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            // Roll back the load-more increment so a retry asks for the same page,
                            // e.g. a failed request at 40 restores the offset to 20.
                            mSkipCount -= 20;
                            mRecommendNewsAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The empty view is attached only once a request has finished, whether it
                        // succeeded or failed, and only the first time.
                        if (mRecommendNewsAdapter.getEmptyView() == null) {
                            mRecommendNewsAdapter.setEmptyView(new EmptyView(DynamicListActivity.this, "暂无该类问题", R.drawable.bg_nodata));
                        }
                    }
                });
    }

    /**
     * Sends a like with likeType 4 for the row's id and ignores the response body, then flips
     * liked on the held object and moves praiseCount by one; e.g. 7 unliked becomes 8 liked.
     */
    private void likeNewsInfo(int position) {
        NewsInfo newsInfo = mRecommendNewsAdapter.getData().get(position);
        JsonObject params = new JsonObject();
        params.addProperty("likeType", 4);
        params.addProperty("commonId", newsInfo.getId());
        execute(getApi().commentLike(createParams(params)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object o) {
                if (newsInfo.isLiked()) {
                    newsInfo.setLiked(false);
                    newsInfo.setPraiseCount(newsInfo.getPraiseCount() - 1);
                } else {
                    newsInfo.setLiked(true);
                    newsInfo.setPraiseCount(newsInfo.getPraiseCount() + 1);
                }
                mRecommendNewsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Marks the item unwanted by id and type; on success that object is removed from the adapter
     * list and all rows are redrawn.
     */
    private void disLikeInfo(NewsInfo newsInfo) {
        JsonObject params = new JsonObject();
        params.addProperty("resourceId", newsInfo.getId());
        params.addProperty("resourceType", newsInfo.getType());
        execute(getApi().disLikeInfo(createParams(params)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object o) {
                mRecommendNewsAdapter.getData().remove(newsInfo);
                mRecommendNewsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Blocks the item's author by author id; afterwards only the clicked row is removed, not other
     * rows by the same author.
     */
    private void disLikeUser(NewsInfo newsInfo) {
        JsonObject params = new JsonObject();
        params.addProperty("userId", newsInfo.getAuthorInfo().getAuthorId());
        execute(getApi().disLikeUser(createParams(params)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object o) {
                mRecommendNewsAdapter.getData().remove(newsInfo);
                mRecommendNewsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Files a report with reportType 1 and the chosen text, removing the row once it is accepted;
     * errors go to the base Callback handling.
     */
    private void createFeedback(NewsInfo newsInfo, String content) {
        JsonObject params = new JsonObject();
        params.addProperty("reportType", 1);
        params.addProperty("resourceId", newsInfo.getId());
        params.addProperty("resourceType", newsInfo.getType());
        params.addProperty("content", content);
        execute(getApi().createFeedback(createParams(params)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object o) {
                mRecommendNewsAdapter.getData().remove(newsInfo);
                mRecommendNewsAdapter.notifyDataSetChanged();
            }
        });
    }
}
