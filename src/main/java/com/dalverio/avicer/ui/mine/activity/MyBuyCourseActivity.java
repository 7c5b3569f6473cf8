/*
 * Shows the user's purchased courses as a paged list fetched ten at a time, with pull-to-refresh
 * and load-more. Both gestures, and the first display, go through getBuyList, which requests the
 * page starting at offset mSkipCount. Its success callback replaces the adapter data when the
 * offset is 0 and appends otherwise; its error callback steps the offset back after a failed
 * load-more so the same page is asked for again.
 */
package com.dalverio.avicer.ui.mine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.course.CourseListInfo;
import com.dalverio.avicer.ui.mine.adapter.CourseBuyListAdapter;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * @Description: 我购买的课程
 */
public class MyBuyCourseActivity extends BaseNoMvpActivity {
    @BindView(R.id.rv_course)
    RecyclerView rv_course;
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Offset of the next page, moved in steps of 10 to match the page size passed to getMyCourses;
     * for example, the third page is requested with offset 20.
     */
    private int mSkipCount = 0;

    private CourseBuyListAdapter mCourseBuyListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_buy_course;
    }

    @Override
    protected void initParam() {

    }

    @Override
    public void initView() {
        topBar.setTitle("已购课程");
        StatusBarUtil.setLightMode(this);
        rv_course.setLayoutManager(new LinearLayoutManager(this));
        mCourseBuyListAdapter = new CourseBuyListAdapter();
        mCourseBuyListAdapter.bindToRecyclerView(rv_course);
        // The offset is advanced before the request, so onError must subtract the same 10 to undo
        // it.
        mCourseBuyListAdapter.setOnLoadMoreListener(() -> {
            mSkipCount += 10;
            getBuyList();
        }, rv_course);
        // Resetting the offset to 0 makes the success path replace the list instead of appending
        // to it.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mSkipCount = 0;
            getBuyList();
        });
        getBuyList();
    }

    private void getBuyList() {
        execute(getApi().getMyCourses(mSkipCount, 10), new Callback<CourseListInfo>(MyBuyCourseActivity.this) {
            @Override
            protected void onSuccess(CourseListInfo info) {
                if (info != null) {
                    if (mSkipCount == 0) {
                        mCourseBuyListAdapter.setNewData(info.getItems());
                    } else {
                        mCourseBuyListAdapter.addData(info.getItems());
                    }
                    // A page shorter than 10 items means the list is complete, so load-more is
                    // switched off; a full page of exactly 10 keeps it on, even if it was the
                    // last.
                    if (info.getItems().size() < 10) {
                        mCourseBuyListAdapter.loadMoreEnd();
                    } else {
                        mCourseBuyListAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only a failed load-more is rolled back; a failed first load or refresh at offset
                // 0 leaves the offset unchanged.
                if (mSkipCount > 0) {
                    mSkipCount -= 10;
                    mCourseBuyListAdapter.loadMoreFail();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                refreshLayout.finishRefresh();
                // The empty placeholder is attached once a request completes, after its result has
                // reached the adapter.
                mCourseBuyListAdapter.setEmptyView(new EmptyView(MyBuyCourseActivity.this, (AttributeSet) null, 2));
            }
        });
    }
}
