/*
 * Builds a feed screen out of two lists. The upper list sits in a header and shows posts from
 * followed authors, grouped, with rows of recommended users mixed in. Below it is a paged
 * recommendation feed. initView wires both adapters and starts both loads. Pull-to-refresh resets
 * the paging, grouping and time-cursor fields and reloads both lists, while load-more only moves
 * the lower feed's offset. A follow-list load may start extra recommended-user requests, and the
 * list is shown once the shared recTime counter drops back to zero. Event-bus login and follow
 * events reload or patch the lists in place.
 */
package com.dalverio.avicer.ui.news.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.event.FocusEvent;
import com.dalverio.avicer.model.login.LoginInfo;
import com.dalverio.avicer.model.news.FollowAllInfo;
import com.dalverio.avicer.model.news.NewsAllInfo;
import com.dalverio.avicer.model.news.NewsInfo;
import com.dalverio.avicer.model.news.RecommendUserInfo;
import com.dalverio.avicer.ui.news.adapter.FollowNewsAdapter;
import com.dalverio.avicer.ui.news.adapter.RecommendNewsAdapter;
import com.dalverio.avicer.ui.view.TipView;
import com.dalverio.avicer.ui.view.dialog.FeedBackDialog;
import com.dalverio.avicer.ui.view.dialog.NewsOpDialog;
import com.dalverio.avicer.ui.view.dialog.UserAttOpDialog;
import com.dalverio.avicer.utils.SPUtil;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FcousFragment extends BaseNoMvpFragment {

    @BindView(R.id.tip_view)
    TipView mTipView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_news)
    RecyclerView mRvNews;

    private boolean isClickTabRefreshing;
    /**
     * Time cursor sent with the following-feed request. It is saved under "FocusTime-" after each
     * successful load and set to the current time on pull-to-refresh.
     */
    private long minTime;
    /**
     * Number of recommended-user requests still pending for the follow list being built; whichever
     * callback brings it to zero publishes the list.
     */
    private int recTime;
    /**
     * Offset of the recommendation feed. Zero means the next result replaces the list and any
     * other value appends to it; each load-more adds mMaxResultCount, giving 0, 10, 20 and so on.
     */
    private int mSkipCount = 0;
    private int mMaxResultCount = 10;
    private RecommendNewsAdapter mNewsAdapter;
    /**
     * Aggregation type and author of the last item seen by the grouping loop. Only positive types
     * are grouped, so -1 never matches and the next item always starts a new group; callers reset
     * aggsType to -1 before a fresh load.
     */
    private int aggsType = -1;
    private int curUserId = -1;
    private RecyclerView rv_fcous;
    private FollowNewsAdapter mFollowNewsAdapter;
    /**
     * Stays true until the first follow-list response after a refresh has been checked for the "no
     * updates" tip.
     */
    private boolean isRefresh = true;



    public static FcousFragment newInstance() {
        Bundle bundle = new Bundle();
        FcousFragment fragment = new FcousFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_fcous;

    }
    @Override
    protected void initParam() {
        // A stored value of 0 is treated as unset and replaced by the current time.
        minTime = SPUtil.getLong(getActivity(), "FocusTime-");
        if (minTime == 0){
            minTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void initView() {
        // The loading state stays until the first recommendation response calls showContent or
        // showRetry.
        mStateView.showLoading();
        mRvNews.setLayoutManager(new LinearLayoutManager(mActivity));
        // Paging is driven by the adapter's own load-more listener, not by the refresh layout.
        mRefreshLayout.setEnableLoadmore(false);
        mRvNews.setFocusable(false);
        mRvNews.setFocusableInTouchMode(false);
        if(AppConfig.IS_GRAY){
            mTipView.setBackgroundResource(R.color.color_gray);
            mTipView.setTextColor(getResources().getColor(R.color.color_e8e8e8));
        }
        mNewsAdapter = new RecommendNewsAdapter(getActivity());
        // The follow list lives in a header view of the recommendation list, so both scroll
        // together as one list.
        View headView= View.inflate(getActivity(), R.layout.view_head_home_fcous,null);
        rv_fcous = headView.findViewById(R.id.rv_fcous);
        rv_fcous.setLayoutManager(new LinearLayoutManager(mActivity));
        mFollowNewsAdapter = new FollowNewsAdapter();
        mFollowNewsAdapter.bindToRecyclerView(rv_fcous);
        rv_fcous.setNestedScrollingEnabled(true);
        // Tapping iv_close offers to unfollow that group's author through the server. Any other
        // child view opens a dialog that only drops the group from the local list.
        mFollowNewsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            switch (view.getId()) {
                case R.id.iv_close:
                    UserAttOpDialog userAttOpDialog = new UserAttOpDialog(getActivity(), location[1],mFollowNewsAdapter.getData().get(position).mAuthorInfoBean);
                    userAttOpDialog.setListener(view1 -> {
                        userAttOpDialog.dismiss();
                        // position is the one captured at click time and is read again when the
                        // dialog is confirmed.
                        attendOrCancel(mFollowNewsAdapter.getData().get(position).mAuthorInfoBean.getAuthorId());
                    });
                    userAttOpDialog.show();
                    break;
                default:
                    UserAttOpDialog userAttOpDialog1 = new UserAttOpDialog(getActivity(), location[1]);
                    userAttOpDialog1.setListener(view1 -> {
                        userAttOpDialog1.dismiss();
                        mFollowNewsAdapter.getData().remove(position);
                        mFollowNewsAdapter.notifyDataSetChanged();
                    });
                    userAttOpDialog1.show();
            }
        });
        mNewsAdapter.addHeaderView(headView);
        mNewsAdapter.bindToRecyclerView(mRvNews);
        // The two loads run independently; each callback updates only its own adapter.
        getFollowingUserInfos();
        getRecommendUserInfos();
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            isRefresh = true;
            mSkipCount = 0;
            // Resetting aggsType keeps the new list's first item from joining a group carried over
            // from the previous load.
            aggsType = -1;
            minTime = System.currentTimeMillis();
            getFollowingUserInfos();
            getRecommendUserInfos();
        });

        mNewsAdapter.setOnLoadMoreListener(() -> {
                // The offset is advanced before the request, so the callback sees a nonzero
                // mSkipCount and appends, for example skip 0 becomes 10.
                mSkipCount = mSkipCount + mMaxResultCount;
                getRecommendUserInfos();
        },mRvNews);

        mNewsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            // The item is fetched once here, and the dialog callbacks remove it by identity rather
            // than by position.
            NewsInfo info = mNewsAdapter.getData().get(position);
            NewsOpDialog dialog = new NewsOpDialog(getActivity(),location[1],info);
            dialog.setListener(v -> {
                if (v.getId()==R.id.ll_black){
                    // With userId 0 the item is only removed locally and a tip is shown. Otherwise
                    // the server call removes it on success.
                    if (userId==0){
                        mTipView.show("将减少此类内容，登录后推荐更准确");
                        mNewsAdapter.getData().remove(info);
                        mNewsAdapter.notifyDataSetChanged();
                    }else {
                        disLikeUser(info);
                    }
                    dialog.dismiss();
                }else if (v.getId()==R.id.rl_dislike){
                    if (userId==0){
                        mTipView.show("将减少此类内容，登录后推荐更准确");
                        mNewsAdapter.getData().remove(info);
                        mNewsAdapter.notifyDataSetChanged();
                    }else {
                        disLikeInfo(info);
                    }
                    dialog.dismiss();
                }else if (v.getId()==R.id.rl_feedback){
                    FeedBackDialog feedBackDialog = new FeedBackDialog(mActivity);
                    feedBackDialog.setListener(v1 -> {
                        // The tapped view's text becomes the feedback content.
                        TextView textView = (TextView) v1;
                        if (userId==0){
                            mTipView.show("将减少此类内容，登录后推荐更准确");
                            mNewsAdapter.getData().remove(info);
                            mNewsAdapter.notifyDataSetChanged();
                        }else {
                            createFeedback(info,textView.getText().toString());
                        }
                        dialog.dismiss();
                        feedBackDialog.dismiss();
                    });
                    feedBackDialog.show();
                }
            });
            dialog.show();
        });
    }

    /**
     * Restarts recommendation paging for the new user. With userId 0 the follow list is emptied
     * and only recommendations reload; otherwise grouping is reset and both lists reload.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginInfo info) {
        userId = info.getUserId();
        mSkipCount = 0;
        if (userId==0){
            mFollowNewsAdapter.setNewData(new ArrayList<>());
            getRecommendUserInfos();
        }else {
            aggsType = -1;
            getFollowingUserInfos();
            getRecommendUserInfos();
        }
    }

    /**
     * Sets the follow flag on every recommended user whose id equals event.userId, in every row
     * flagged isRec (the only rows that carry recUsers), then redraws both adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusEvent(FocusEvent event) {
        for (int i = 0; i < mFollowNewsAdapter.getData().size(); i++) {
            if (mFollowNewsAdapter.getData().get(i).isRec){
                for (int j = 0; j < mFollowNewsAdapter.getData().get(i).recUsers.size(); j++) {
                    if (mFollowNewsAdapter.getData().get(i).recUsers.get(j).getUserId() == event.userId){
                        mFollowNewsAdapter.getData().get(i).recUsers.get(j).setFollowing(event.isFocus);
                    }
                }
            }

        }
        mFollowNewsAdapter.notifyDataSetChanged();
        mNewsAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the author id to the follow toggle endpoint. On success it shows the unfollowed
     * message and reloads the follow list with grouping reset.
     */
    private void attendOrCancel(long id) {
        JsonObject params = new JsonObject();
        params.addProperty("id", id);
        execute(getApi().attendOrCancel(createParams(params)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object o) {
                show("已取消关注");
                aggsType = -1;
                getFollowingUserInfos();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Turns the flat item list into author groups: infos1 holds only the groups and is used for
     * counting, while infos2 holds the groups plus recommended-user placeholders in display order.
     */
    private void getFollowingUserInfos() {
        execute(getApi().getFollowingUserInfos(minTime), new Callback<NewsAllInfo>() {
            @Override
            protected void onSuccess(NewsAllInfo info) {
                // The cursor is saved only after a successful response, so a failed load resumes
                // from the same time.
                SPUtil.put(getActivity(),"FocusTime-", minTime);
                ArrayList<FollowAllInfo> infos1 = new ArrayList<>();
                ArrayList<FollowAllInfo> infos2 = new ArrayList<>();
                if (isRefresh){
                    // The tip appears only when the response has items but reports zero new ones.
                    if (info!=null&&info.getNewItemsCount()==0&&info.getItems().size()>0){
                        mTipView.show("关注的人暂无更新");
                    }
                    isRefresh = false;
                }
                if (info!=null&&info.getItems().size()>0){
                    FollowAllInfo infoAll = new FollowAllInfo();
                    // a recommended-users entry is inserted after every recNum groups
                    Random random = new Random();
                    // nextInt(6) gives 0 to 5, so recNum is between 3 and 8. With recNum 4,
                    // placeholders follow the 4th, 8th, and so on, group.
                    int recNum = random.nextInt(6) + 3;
                    for (int i = 0; i < info.getItems().size(); i++) {
                        // consecutive items of the same aggregation type by the same author share one group
                        if (info.getItems().get(i).getAggsType()>0&&aggsType == (info.getItems().get(i).getAggsType()) && info.getItems().get(i).getAuthorInfo().getAuthorId() == curUserId){
                            infoAll.items.add(info.getItems().get(i));
                        }else {
                            infoAll = new FollowAllInfo();
                            infoAll.items = new ArrayList<>();
                            infoAll.mAuthorInfoBean = info.getItems().get(i).getAuthorInfo();
                            infoAll.items.add(info.getItems().get(i));
                            infos1.add(infoAll);
                            infos2.add(infoAll);
                            // The placeholder is added right away so it keeps its place; its users
                            // are filled in when getRecommendUsers1 returns.
                            if (infos1.size() % recNum == 0){
                                recTime++;
                                FollowAllInfo infoAll1 = new FollowAllInfo();
                                infoAll1.isRec = true;
                                infos2.add(infoAll1);
                                getRecommendUsers1(infos2,infoAll1);
                            }
                        }
                        aggsType = info.getItems().get(i).getAggsType();
                        curUserId = info.getItems().get(i).getAuthorInfo().getAuthorId();
                    }
                    // If no placeholder request is pending the list is published here; otherwise
                    // the last callback to finish publishes it.
                    if (recTime ==0)
                        mFollowNewsAdapter.setNewData(infos2);
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Fetches up to 10 recommended users for one placeholder and appends an extra ItemsBean(true)
     * entry before attaching the list. On a null result or an error the placeholder is removed
     * instead. Each path decrements recTime, and the one that reaches zero publishes infos2.
     */
    private void getRecommendUsers1(ArrayList<FollowAllInfo> infos2, FollowAllInfo infoAll) {
        execute(getApi().getRecommendUsers(0,10), new Callback<RecommendUserInfo>() {
            @Override
            protected void onSuccess(RecommendUserInfo info) {
                if (info!=null){
                    info.getItems().add(new RecommendUserInfo.ItemsBean(true));
                    infoAll.recUsers = info.getItems();
                } else {
                    infos2.remove(infoAll);
                }
                recTime--;
                if (recTime == 0) {
                    mFollowNewsAdapter.setNewData(infos2);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                infos2.remove(infoAll);
                recTime--;
                if (recTime == 0) {
                    mFollowNewsAdapter.setNewData(infos2);
                }
            }
        });
    }
    /**
     * Loads one page of the recommendation feed at mSkipCount and ends the pull-to-refresh
     * animation when it returns.
     */
    private void getRecommendUserInfos() {
        execute(getApi().getRecommendUserInfos(mSkipCount,mMaxResultCount), new Callback<NewsAllInfo>() {
            @Override
            protected void onSuccess(NewsAllInfo info) {
                mRefreshLayout.finishRefresh();
                mStateView.showContent();
                if (info!=null){
                    if (mSkipCount == 0) {
                        mNewsAdapter.setNewData(info.getItems());
                    } else {
                        mNewsAdapter.addData(info.getItems());
                    }
                    // A page shorter than 10 means the end has been reached; the literal matches
                    // the default mMaxResultCount.
                    if (info.getItems().size()<10){
                        mNewsAdapter.loadMoreEnd();
                    }else {
                        mNewsAdapter.loadMoreComplete();
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed first page shows the retry state, while a failed later page just ends
                // load-more.
                if (mSkipCount == 0) {
                    mRefreshLayout.finishRefresh();
                    mStateView.showRetry();
                } else {
                    mNewsAdapter.loadMoreEnd();
                }
            }
        });
    }
    /**
     * Sends the item's id and type; the item is removed from the feed only after the server
     * succeeds.
     */
    private void disLikeInfo(NewsInfo newsInfo) {
        JsonObject params = new JsonObject();
        params.addProperty("resourceId",newsInfo.getId());
        params.addProperty("resourceType",newsInfo.getType());
        execute(getApi().disLikeInfo(createParams(params)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object o) {
                mNewsAdapter.getData().remove(newsInfo);
                mNewsAdapter.notifyDataSetChanged();
                if (userId==0){
                    mTipView.show("将减少此类内容，登录后推荐更准确");
                }else {
                    mTipView.show("将减少此类内容");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
    private void disLikeUser(NewsInfo newsInfo) {
        JsonObject params = new JsonObject();
        // Sends the author id rather than the item id, but on success only this one item is
        // removed.
        params.addProperty("userId",newsInfo.getAuthorInfo().getAuthorId());
        execute(getApi().disLikeUser(createParams(params)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object o) {
                mNewsAdapter.getData().remove(newsInfo);
                mNewsAdapter.notifyDataSetChanged();
                if (userId==0){
                    mTipView.show("将减少此类内容，登录后推荐更准确");
                }else {
                    mTipView.show("将减少此类内容");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
    private void createFeedback(NewsInfo newsInfo,String text) {
        JsonObject recommendJson = new JsonObject();
        // Sends the item's id and type, the chosen text as content, and a fixed reportType.
        recommendJson.addProperty("reportType",1);
        recommendJson.addProperty("resourceId",newsInfo.getId());
        recommendJson.addProperty("resourceType",newsInfo.getType());
        recommendJson.addProperty("content", text);
        execute(getApi().createFeedback(createParams(recommendJson)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object o) {
                mNewsAdapter.getData().remove(newsInfo);
                mNewsAdapter.notifyDataSetChanged();
                if (userId==0){
                    mTipView.show("将减少此类内容，登录后推荐更准确");
                }else {
                    mTipView.show("将减少此类内容");
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
