/*
 * Shows all course categories in a four-column grid with pull-to-refresh. initView sets up the
 * grid and adapter, then getMyExperts fetches the category list. The same method runs again on
 * each pull, and its callback replaces the adapter's data and ends the refresh animation.
 */
package com.dalverio.avicer.ui.course;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.course.CourseTypeInfo;
import com.dalverio.avicer.ui.course.adapter.CourseTypeAdapter;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseTypeListActivity extends BaseNoMvpActivity {
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_type)
    RecyclerView rv_type;
    protected CourseTypeAdapter mCourseTypeAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_type_list;
    }

    @Override
    protected void initParam() {

    }

    @Override
    protected void initView() {

        StatusBarUtil.setLightMode(this);
        // Nested scrolling is turned off for the grid, so its scroll events are not passed to a
        // nested-scrolling parent.
        rv_type.setNestedScrollingEnabled(false);
        rv_type.setLayoutManager(new GridLayoutManager(this, 4));
        mCourseTypeAdapter = new CourseTypeAdapter();
        mCourseTypeAdapter.bindToRecyclerView(rv_type);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getMyExperts();
        });
        getMyExperts();
    }

    /**
     * Requests the course categories and replaces the grid's items with them; a null body leaves
     * the current items shown.
     */
    private void getMyExperts() {
        execute(getApi().getCourseCategory(),
                new Callback<CourseTypeInfo>() {
                    @Override
                    protected void onSuccess(CourseTypeInfo courseclassifyInfo) {
                        if (courseclassifyInfo != null) {
                            mCourseTypeAdapter.setNewData(courseclassifyInfo.getItems());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Refresh is finished here rather than in onSuccess, so the pull indicator
                        // stops when the request completes whatever the body was.
                        mRefreshLayout.finishRefresh();
                    }
                });
    }


}
