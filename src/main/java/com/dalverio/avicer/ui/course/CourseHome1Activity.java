/*
 * Shows a paged two-column grid of courses under a banner header, with pull-to-refresh and
 * load-more. Pages of 12 are requested at the skip offset held in mSkipCount. A refresh resets the
 * offset to 0 and replaces the list, a load-more advances it by 12 and appends, and a failed
 * load-more rolls it back. The banner is filled by a separate request and hidden when that request
 * returns no data. initView wires all of this up and then starts both requests.
 */
package com.dalverio.avicer.ui.course;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.BannerBean;
import com.dalverio.avicer.model.course.CourseListInfo;
import com.dalverio.avicer.ui.course.adapter.CourseListAdapter;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.ui.view.SpaceItemDecoration;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.GlideImageLoader;
import com.dalverio.avicer.utils.PageHandler;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表
 */

public class CourseHome1Activity extends BaseNoMvpActivity {

    @BindView(R.id.rv_course)
    RecyclerView rv_course;
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CourseListAdapter courseListAdapter;
    /**
     * Offset of the page being requested or last requested. It is always a multiple of 12, because
     * it only moves by 12 or is reset to 0.
     */
    private int mSkipCount =0;
    /**
     * The banner lives in the header view inflated in initView, not in the activity layout, so it
     * is looked up there rather than bound.
     */
    private Banner banner;

    @Override
    protected void initParam() {

    }

    @Override
    public void initView() {
        // An empty or absent title leaves the top bar's own title in place.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title))
            topBar.setTitle(title);
        StatusBarUtil.setLightMode(this);
        rv_course.setLayoutManager(new GridLayoutManager(this, 2));
        rv_course.addItemDecoration(new SpaceItemDecoration((int) mContext.getResources().getDimension(R.dimen.px10)));
        // The header is inflated without a parent and added to the adapter, so it scrolls with the
        // grid as the list's first row.
        View headView = View.inflate(CourseHome1Activity.this, R.layout.head_course_banner, null);
        banner = headView.findViewById(R.id.banner);
        courseListAdapter = new CourseListAdapter();
        courseListAdapter.bindToRecyclerView(rv_course);
        courseListAdapter.addHeaderView(headView);
        // The offset is advanced before the request, so each request asks for the next page. For
        // example, the second load-more asks for skip 24.
        courseListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mSkipCount += 12;
                getCourseList();
            }
        }, rv_course);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting the offset to 0 makes onSuccess replace the list instead of appending
                // to it.
                mSkipCount =0;
                getCourseList();
            }
        });
        getCourseList();
        getBanner();
    }


    private void getCourseList() {
        // The offset is captured here so that onComplete can tell whether a later refresh or
        // load-more has changed mSkipCount since this request began.
        final int requestedSkip = mSkipCount;
        execute(getApi().getCourseList(mSkipCount,12), new Callback<CourseListInfo>() {
            // Becomes true once this request has delivered a non-null page. onComplete reads it to
            // decide whether a load-more failed.
            private boolean mLoaded;

            @Override
            protected void onSuccess(CourseListInfo bean) {
                if (bean != null) {
                    mLoaded = true;
                    if (mSkipCount ==0){
                        courseListAdapter.setNewData(bean.getItems());
                    }else
                        courseListAdapter.addData(bean.getItems());
                    // A short page marks the end of the data. A full page of exactly 12 leaves
                    // load-more enabled, so one more request may return 0 items and end it then.
                    if (bean.getItems().size() <12)
                        courseListAdapter.loadMoreEnd(true);
                    else
                        courseListAdapter.loadMoreComplete();
                } else {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                refreshLayout.finishRefresh();
                // Rolls back only a load-more (requestedSkip above 0) that got no page and is
                // still the latest request. For example, a failed load at skip 24 returns
                // mSkipCount to 12, so the next load-more asks for 24 again. If a refresh or a
                // newer load-more ran in between, mSkipCount has changed and the rollback is
                // skipped.
                if (!mLoaded && requestedSkip > 0 && mSkipCount == requestedSkip) {
                    mSkipCount -= 12;
                    courseListAdapter.loadMoreFail();
                }
                // The empty view is set after every request, whatever the outcome.
                courseListAdapter.setEmptyView(new EmptyView(CourseHome1Activity.this, "暂无课程", R.drawable.bg_nomsg));
            }
        });
    }

    private void getBanner() {
        execute(getApi().GetBanners(201), new Callback<BannerBean>() {
            @Override
            protected void onSuccess(final BannerBean bean) {
                // Only the first banner group's image ads are shown. A null or empty response
                // hides the banner.
                if (bean != null && bean.getItems().size() > 0) {
                    banner.setImageLoader(new GlideImageLoader());
                    List<String> images = new ArrayList<>();
                    for (int i = 0; i < bean.getItems().get(0).getImageAds().size(); i++) {
                        images.add(bean.getItems().get(0).getImageAds().get(i).getImageUrl());
                    }
                    banner.setImages(images);
                    // Slides change every five seconds, because the Banner delay is in
                    // milliseconds.
                    banner.setDelayTime(5000);
                    banner.start();
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // The click position indexes the same image-ad list the URLs were
                            // taken from, so each slide opens its own link.
                            BannerBean.ItemsBean itemsBean = bean.getItems().get(0);
                            PageHandler.startDetail(CourseHome1Activity.this, itemsBean.getImageAds().get(position).getLinkType(),
                                    itemsBean.getImageAds().get(position).getLinkId() + "", itemsBean.getImageAds().get(position).getLinkUrl(),
                                    itemsBean.getImageAds().get(position).getLinkTitle());

                        }
                    });
                } else {
                    banner.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain rv_course, top_bar and refreshLayout, because the view binding
        // requires all three.
        return R.layout.activity_my_buy_course;
    }
}
