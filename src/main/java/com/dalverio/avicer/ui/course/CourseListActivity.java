/*
 * Shows the courses of one category, taken from the launching intent's "typeId" extra, as a
 * two-column grid loaded twelve items at a time. initView sets up the grid, the adapter's
 * load-more listener and the pull-to-refresh listener, then makes the first request. Both
 * listeners change the shared offset mSkipCount before calling getCourseList. The response
 * callback uses that offset to decide whether to replace or append the adapter's data, and steps
 * the offset back when a load-more request ends without handled data.
 */
package com.dalverio.avicer.ui.course;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.course.CourseListInfo;
import com.dalverio.avicer.ui.course.adapter.CourseListAdapter;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.ui.view.SpaceItemDecoration;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseListActivity extends BaseNoMvpActivity {
    @BindView(R.id.rv_course)
    RecyclerView rv_course;
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private int typeId;
    private CourseListAdapter courseListAdapter;
    /**
     * Offset of the next page sent to the server. It moves in steps of 12, matching the page size,
     * and 0 means the first page.
     */
    private int mSkipCount = 0;
    @Override
    protected void initParam() {
        typeId=getIntent().getIntExtra("typeId",0);
    }

    @Override
    public void initView() {
        StatusBarUtil.setLightMode(this);
        rv_course.setLayoutManager(new GridLayoutManager(this, 2));
        rv_course.addItemDecoration(new SpaceItemDecoration((int)mContext.getResources().getDimension(R.dimen.px10)));
        courseListAdapter=new CourseListAdapter();
        courseListAdapter.bindToRecyclerView(rv_course);
        courseListAdapter.setOnLoadMoreListener(() -> {
            // Advance one page before fetching, e.g. from 0 to 12 for the second page; onComplete
            // undoes this step if nothing was handled.
            mSkipCount += 12;
            getCourseList();
        }, rv_course);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh restarts from the first page, so onSuccess replaces the list rather than
            // appending to it.
            mSkipCount = 0;
            getCourseList();
        });
        getCourseList();
    }

    private void getCourseList() {
        execute(getApi().getCourseList(typeId,mSkipCount, 12), new Callback<CourseListInfo>() {
            // Set only when a non-null body arrives, which lets onComplete tell a failed page load
            // from a successful one.
            private boolean mHandled;

            @Override
            protected void onSuccess(CourseListInfo courseListInfo) {
                if (courseListInfo != null) {
                    mHandled = true;
                    if (mSkipCount == 0) {
                        courseListAdapter.setNewData(courseListInfo.getItems());
                    } else {
                        courseListAdapter.addData(courseListInfo.getItems());
                    }
                    // A page shorter than 12, e.g. 7 items, means there is no more data, so
                    // load-more is ended; a full page keeps it active.
                    if (courseListInfo.getItems().size() < 12) {
                        courseListAdapter.loadMoreEnd(true);
                    } else {
                        courseListAdapter.loadMoreComplete();
                    }
                }else {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // A load-more that produced no handled data steps the offset back, e.g. 24 to 12,
                // so the next attempt asks for the same page again.
                if (!mHandled && mSkipCount > 0) {
                    mSkipCount -= 12;
                    courseListAdapter.loadMoreFail();
                }
                refreshLayout.finishRefresh();
                // A fresh empty-state view with the no-courses text and image is installed after
                // every request.
                courseListAdapter.setEmptyView(new EmptyView(CourseListActivity.this,"暂无课程",R.drawable.bg_nomsg));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_buy_course;
    }
}
