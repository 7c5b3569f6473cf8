/*
 * Shows one paged list of the user's live applications for a single status code, fetched ten rows
 * at a time and reloaded by pull-to-refresh or by scrolling to the end. The status comes from the
 * arguments that newInstance builds, and every request sends it. For status 1 only, a one-second
 * Timer posts ticks to a Handler, which asks the adapter to update its times. The isRefresh flag
 * pauses those updates from a pull until two seconds after a load succeeds, and onDestroy stops
 * the timer and drops queued ticks.
 */
package com.dalverio.avicer.ui.live;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.live.adapter.LiveApplyAdapter;
import com.dalverio.avicer.ui.live.bean.LiveApplyBus;
import com.dalverio.avicer.ui.live.bean.LiveApplyListInfo;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.utils.JsonUtil;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveApplyFragment extends BaseNoMvpFragment {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private LiveApplyAdapter mLiveApplyAdapter;

    /**
     * Next page to request, starting at 1. A load-more raises it before the request, and a failed
     * request lowers it again so the same page is retried.
     */
    private int page = 1;
    private int status;
    public boolean isRefresh;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * A Handler built with no Looper uses the creating thread's Looper, so ticks sent from the
     * Timer thread run handleMessage on that thread, where the adapter is used.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Skips the tick while a pull-to-refresh is replacing the rows.
            if (isRefresh) {
                return;
            }
            mLiveApplyAdapter.updateTime();
        }
    };

    /**
     * The status is stored under the key "type", which initParam reads back, defaulting to 0 when
     * it is absent.
     */
    public static LiveApplyFragment newInstance(int status) {
        LiveApplyFragment fragment = new LiveApplyFragment();
        Bundle args = new Bundle();
        args.putInt("type", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initParam() {
        status = getArguments().getInt("type", 0);
    }

    @Override
    protected void initView() {
        mLiveApplyAdapter = new LiveApplyAdapter(getActivity());
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLiveApplyAdapter.bindToRecyclerView(mRvList);
        mLiveApplyAdapter.setEmptyView(new EmptyView(mActivity, (AttributeSet) null, 1));

        // A pull resets to page 1 and sets isRefresh, which pauses timer updates until two seconds
        // after the reload succeeds.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            isRefresh = true;
            page = 1;
            getList();
        });
        mLiveApplyAdapter.setOnLoadMoreListener(() -> {
            page++;
            getList();
        }, mRvList);

        getList();
        //审核成功
        if (status == 1) {
            startTimer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApplyIng(LiveApplyBus event) {
        if (status == 0) {
            page = 1;
            getList();
        }
    }

    private void getList() {
        JsonObject json = new JsonObject();
        json.addProperty("limit", "10");
        json.addProperty("page", page);
        json.addProperty("status", status);
        OkUtil.postJson(AppConfig.URL_LIVE_MY_LIST, json, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo data) {
                // Only a page-1 load, from the first load, a pull or an event, ends the refresh
                // indicator; load-more pages leave it alone.
                if (page == 1 && mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                if (data.code == 0) {
                    LiveApplyListInfo liveApplyListInfo = JsonUtil.fromJson(data.data, LiveApplyListInfo.class);
                    if (page == 1) {
                        mLiveApplyAdapter.setNewData(liveApplyListInfo.getList());
                    } else {
                        mLiveApplyAdapter.addData(liveApplyListInfo.getList());
                    }
                    // With 10 per page, a response of 7 rows ends loading. Exactly 10 rows allow
                    // one more request, which may return 0 rows and end it then.
                    if (liveApplyListInfo.getList().size() < 10) {
                        mLiveApplyAdapter.loadMoreEnd(true);
                    } else {
                        mLiveApplyAdapter.loadMoreComplete();
                    }
                    // Clears isRefresh two seconds later so timer updates resume; this runs after
                    // every successful page, not only after a pull.
                    new Handler().postDelayed(() -> isRefresh = false, 2000);
                } else if (page > 1) {
                    page--;
                    mLiveApplyAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFail(String msg) {
                if (page == 1) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                    }
                } else {
                    page--;
                    mLiveApplyAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * The null check on mTimer keeps a second call from starting a second timer. The task fires at
     * once and then every 1000 ms.
     */
    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    mHandler.sendEmptyMessage(1);
                }
            };
            mTimer.schedule(mTimerTask, 0, 1000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the timer and its task, then removes queued messages so no tick reaches
        // updateTime after the fragment is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_apply;
    }

}
