/*
 * Shows a course home screen: a banner carousel, up to four course categories in a four-column
 * grid, and below them one section per category with its first courses. Loading starts in initView
 * and runs again on pull-to-refresh. The banner request and the category request run independently
 * of each other. Once categories arrive, course lists are fetched one category at a time, and each
 * success requests the next. The index field amount and the generation number mChain tie those
 * callbacks to the latest category load, so an older chain stops instead of adding sections.
 */
package com.dalverio.avicer.ui.news.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.BannerBean;
import com.dalverio.avicer.model.course.CourseHomeInfo;
import com.dalverio.avicer.model.course.CourseListInfo;
import com.dalverio.avicer.model.course.CourseTypeInfo;
import com.dalverio.avicer.ui.course.CourseTypeListActivity;
import com.dalverio.avicer.ui.course.adapter.CourseHomeAdapter;
import com.dalverio.avicer.ui.course.adapter.CourseTypeAdapter;
import com.dalverio.avicer.utils.GlideImageLoader;
import com.dalverio.avicer.utils.PageHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class CourseFragment extends BaseNoMvpFragment {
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
     * Categories currently shown in the grid; getCourList reads from it by index to pick the next
     * category to fetch.
     */
    private List<CourseTypeInfo.ItemsBean> mItemsBeans = new ArrayList<>();
    /**
     * Index of the next category whose courses are to be fetched; set to zero on each category
     * load and raised by one after each current course response.
     */
    private int amount;
    /**
     * Generation counter raised on each category load; a course callback whose captured value no
     * longer matches belongs to an earlier load and is dropped.
     */
    private int mChain;

    @Override
    protected void initParam() {
    }

    @Override
    protected void initView() {
        // Nested scrolling is turned off so the grid moves with the surrounding page instead of
        // scrolling on its own.
        rv_type.setNestedScrollingEnabled(false);
        rv_type.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mCourseTypeAdapter = new CourseTypeAdapter();
        mCourseTypeAdapter.bindToRecyclerView(rv_type);

        rv_course.setNestedScrollingEnabled(false);
        rv_course.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCourseHomeAdapter = new CourseHomeAdapter();
        mCourseHomeAdapter.bindToRecyclerView(rv_course);

        ll_coure_more.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), CourseTypeListActivity.class));
        });

        getBanner();
        getCourseType();


        // A refresh repeats both requests; only the category request's onComplete stops the
        // refresh animation.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getBanner();
            getCourseType();
        });
    }

    /**
     * 获取Banner图
     */
    private void getBanner() {
        execute(getApi().GetBanners(201), new Callback<BannerBean>() {
            @Override
            protected void onSuccess(BannerBean bean) {
                // Only the first banner group's image ads are used; a null or empty response hides
                // the banner.
                if (bean != null && bean.getItems().size() > 0) {
                    //设置图片加载器
                    banner.setImageLoader(new GlideImageLoader());
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < bean.getItems().get(0).getImageAds().size(); i++) {
                        list.add(bean.getItems().get(0).getImageAds().get(i).getImageUrl());
                    }
                    banner.setVisibility(View.VISIBLE);
                    banner.setImages(list);
                    //设置自动轮播时间
                    banner.setDelayTime(5000);
                    banner.start();

                    // The click position indexes the same image list that was handed to setImages,
                    // so it matches the ad that was tapped. The link id and URL are joined with ""
                    // to pass them as strings.
                    banner.setOnBannerListener(position -> {
                        BannerBean.ItemsBean item = bean.getItems().get(0);
                        PageHandler.startDetail(getActivity(), item.getImageAds().get(position).getLinkType(), item.getImageAds().get(position).getLinkId() + "", item.getImageAds().get(position).getLinkUrl() + "", item.getImageAds().get(position).getLinkTitle());
                    });
                } else {
                    banner.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获取课堂分类
     */
    private void getCourseType() {
        execute(getApi().getCourseCategory(), new Callback<CourseTypeInfo>() {
            @Override
            protected void onSuccess(CourseTypeInfo bean) {
                if (bean != null && bean.getItems().size() > 0) {
                    // Caps the section at four categories: seven returned categories give amount 4
                    // and subList(0, 4). This local shadows the field of the same name.
                    int amount = bean.getItems().size();
                    if (amount > 4) {
                        amount = 4;
                    }
                    mItemsBeans = bean.getItems().subList(0, amount);
                    mCourseTypeAdapter.setNewData(mItemsBeans);
                    // Clears the old sections before the new chain starts, then resets the index
                    // and raises mChain so course callbacks still in flight from a previous load
                    // are ignored.
                    mCourseHomeAdapter.setNewData(new ArrayList<>());
                    CourseFragment.this.amount = 0;
                    mChain++;
                    // Starts the sequential chain with the first category; later categories are
                    // requested from getCourList's own callback.
                    getCourList(mItemsBeans.get(0));
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Runs when the category request completes and stops the pull-to-refresh spinner.
                mRefreshLayout.finishRefresh();
            }
        });
    }

    private void getCourList(CourseTypeInfo.ItemsBean itemsBean) {
        // Captures the generation current at request time for the check in the callback.
        final int chain = mChain;
        // Requests this category's course list with the arguments 0 and 4.
        execute(getApi().getCourseList(itemsBean.getId(), 0, 4), new Callback<CourseListInfo>() {
            @Override
            protected void onSuccess(CourseListInfo bean) {
                if (chain != mChain) {
                    return;
                }
                // A category with no courses gets no section, but the chain still moves on to the
                // next one.
                if (bean != null && bean.getItems().size() > 0) {
                    mCourseHomeAdapter.addData(new CourseHomeInfo(itemsBean, bean.getItems()));
                }
                // Trace with three categories: the callbacks for indexes 0, 1 and 2 raise amount
                // to 1, 2 and 3; at 3 the check fails and the chain ends.
                amount++;
                if (amount < mItemsBeans.size()) {
                    getCourList(mItemsBeans.get(amount));
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

}
