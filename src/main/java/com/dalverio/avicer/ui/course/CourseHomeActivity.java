/*
 * Builds the course home screen: a banner, a four-column row of up to four course categories, and
 * one row of up to four courses for each of those categories. getCourseType loads the categories,
 * clears the course rows and starts a chain. In that chain, each category's course request starts
 * the next one on success, so the rows arrive in category order. The chain's callbacks share the
 * counter count and the chain number mChain. Pull-to-refresh reruns the banner and category
 * requests.
 */
package com.dalverio.avicer.ui.course;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.BannerBean;
import com.dalverio.avicer.model.course.CourseHomeInfo;
import com.dalverio.avicer.model.course.CourseListInfo;
import com.dalverio.avicer.model.course.CourseTypeInfo;
import com.dalverio.avicer.ui.course.adapter.CourseHomeAdapter;
import com.dalverio.avicer.ui.course.adapter.CourseTypeAdapter;
import com.dalverio.avicer.utils.GlideImageLoader;
import com.dalverio.avicer.utils.PageHandler;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class CourseHomeActivity extends BaseNoMvpActivity {

    @BindView(R.id.rv_type)
    RecyclerView rv_type;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_course)
    RecyclerView rv_course;
    @BindView(R.id.ll_coure_more)
    LinearLayout ll_coure_more;
    protected CourseTypeAdapter mCourseTypeAdapter;
    protected CourseHomeAdapter mCourseHomeAdapter;
    /**
     * The categories shown, at most four. It is replaced only together with a new chain number, so
     * the callbacks of an older chain return early and never index the new list.
     */
    private List<CourseTypeInfo.ItemsBean> mItemsBeans = new ArrayList<>();

    @Override
    protected void initParam() {

    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        rv_type.setNestedScrollingEnabled(false);
        rv_type.setLayoutManager(new GridLayoutManager(this, 4));
        mCourseTypeAdapter = new CourseTypeAdapter();
        mCourseTypeAdapter.bindToRecyclerView(rv_type);
        rv_course.setNestedScrollingEnabled(false);
        rv_course.setLayoutManager(new LinearLayoutManager(this));
        mCourseHomeAdapter = new CourseHomeAdapter();
        mCourseHomeAdapter.bindToRecyclerView(rv_course);

        ll_coure_more.setOnClickListener(view -> {
            startActivity(new Intent(CourseHomeActivity.this,CourseTypeListActivity.class));
        });
        getBanner();
        getCourseType();
        // A refresh repeats both requests. The spinner stops when the category request completes,
        // which can be before the new course rows arrive.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getBanner();
            getCourseType();
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_home;
    }
    private void getBanner() {
        execute(getApi().GetBanners(201), new Callback<BannerBean>() {
            @Override
            protected void onSuccess(final BannerBean bean) {
                if (bean != null && bean.getItems().size() > 0) {
                    // Made visible again because an earlier empty response may have hidden it.
                    banner.setVisibility(View.VISIBLE);
                    banner.setImageLoader(new GlideImageLoader());
                    List<String> images = new ArrayList<>();
                    for (int i = 0; i < bean.getItems().get(0).getImageAds().size(); i++) {
                        images.add(bean.getItems().get(0).getImageAds().get(i).getImageUrl());
                    }
                    banner.setImages(images);
                    banner.setDelayTime(5000);
                    banner.start();
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            BannerBean.ItemsBean itemsBean = bean.getItems().get(0);
                            PageHandler.startDetail(CourseHomeActivity.this, itemsBean.getImageAds().get(position).getLinkType(),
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

    private void getCourseType() {
        execute(getApi().getCourseCategory(), new Callback<CourseTypeInfo>() {
            @Override
            protected void onSuccess(CourseTypeInfo bean) {

                // A null or empty category response changes nothing, so the previous categories
                // and course rows stay on screen.
                if (bean != null && bean.getItems().size() > 0) {
                    // Caps the categories at four. With 7 categories, amount becomes 4 and indexes
                    // 0 to 3 are kept; with 2, both are kept.
                    int amount = bean.getItems().size();
                    if (amount > 4)
                        amount = 4;
                    mItemsBeans = bean.getItems().subList(0, amount);
                    mCourseTypeAdapter.setNewData(mItemsBeans);
                    // The course rows are cleared before the new chain starts, so rows from the
                    // previous load do not mix with the new ones.
                    mCourseHomeAdapter.setNewData(new ArrayList<>());
                    count = 0;
                    // Bumping the chain number makes any course reply still in flight from the
                    // previous chain return early in getCourList.
                    mChain = mChain + 1;
                    getCourList(mItemsBeans.get(0));
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mRefreshLayout.finishRefresh();
            }
        });
    }
    /**
     * Index of the next category to load. It equals the number of categories loaded so far.
     */
    private int count;
    /**
     * Identifies the current chain of course requests; results of an older chain are ignored.
     */
    private int mChain;

    // Loads the categories one after another, each request starting the next
    private void getCourList(final CourseTypeInfo.ItemsBean itemsBean) {
        // The chain number at the time this request starts. The reply compares it with mChain to
        // drop results from a superseded chain.
        final int chain = mChain;
        // Asks for at most 4 courses from skip 0 of this category, so each row shows that
        // category's first four courses.
        execute(getApi().getCourseList(itemsBean.getId(), 0, 4), new Callback<CourseListInfo>() {
                    @Override
                    protected void onSuccess(CourseListInfo bean) {
                        if (chain != mChain) return;
                        // Rows keep category order, because the next request starts only after
                        // this one succeeds. A category with no courses adds no row, and the
                        // next category is still requested.
                        if (bean != null && bean.getItems().size() > 0) {
                            CourseHomeInfo courseHomeInfo = new CourseHomeInfo(itemsBean, bean.getItems());
                            mCourseHomeAdapter.addData(courseHomeInfo);
                        }
                        count = count + 1;
                        // With three categories, the replies raise count to 1, 2 and 3, and the
                        // chain stops after the third because 3 is not below the list size. Only
                        // onSuccess continues the chain.
                        if (count < mItemsBeans.size()) {
                            getCourList(mItemsBeans.get(count));
                        }
                    }
                });
    }
}
