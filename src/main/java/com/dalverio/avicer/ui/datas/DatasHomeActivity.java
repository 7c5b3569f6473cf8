/*
 * Shows the data home screen: an ad banner, a paged list of report items, and four tiles that open
 * other data screens. initView binds the list to DatasReportAdapter, requests the banner, and
 * loads page 1. The adapter's load-more callback increments the shared page field and calls
 * getList again. getList's response either replaces the data (page 1) or appends it, then tells
 * the adapter whether more pages remain. A JPushJupmBus event closes the screen.
 */
package com.dalverio.avicer.ui.datas;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.model.JPushJupmBus;
import com.dalverio.avicer.model.NewBannerInfo;
import com.dalverio.avicer.model.datas.DatashomeInfo;
import com.dalverio.avicer.ui.datas.adapter.DatasReportAdapter;
import com.dalverio.avicer.utils.GlideImageLoader;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.PageHandler;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DatasHomeActivity extends BaseNoMvpActivity {
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;


    /**
     * Owns the list rows; it is created in initView and bound to mRvList so that its load-more
     * footer and callback drive paging.
     */
    private DatasReportAdapter mDatasReportAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_datas_home;
    }

    @Override
    protected void initParam() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setLightMode(this);


        mRvList.setLayoutManager(new LinearLayoutManager(this));

        mDatasReportAdapter = new DatasReportAdapter();
        mDatasReportAdapter.bindToRecyclerView(mRvList);

        // Load-more increments page before fetching, so getList asks for the next page. onFail
        // undoes that increment, so a retry requests the same page again.
        mDatasReportAdapter.setOnLoadMoreListener(() -> {page++;
            getList();});

        getBanner();
        // page must be 1 before the first getList, so that the response replaces the adapter's
        // data instead of appending to it.
        page = 1;
        getList();
    }

    /**
     * A 1-based page number shared by the load-more callback and by getList's callbacks. onSuccess
     * reads it when the response arrives, so the replace-or-append choice uses its value at that
     * moment.
     */
    private int page;
    private void getList() {
        Map<String, String> map = new HashMap<>();
        // Page size is 10, and the size check in onSuccess uses the same number, so change both
        // together.
        map.put("limit", "10");
        map.put("page", page + "");
        OkUtil.get(AppConfig.URL_DATA_HOME_LIST, map, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (info.code == 0) {
                    DatashomeInfo listInfo = JsonUtil.fromJson(info.data, DatashomeInfo.class);

                    if (page == 1) {
                        mDatasReportAdapter.setNewData(listInfo.getList());
                    } else {
                        mDatasReportAdapter.addData(listInfo.getList());
                    }

                    // A short page marks the end. For example, 7 items calls loadMoreEnd(true),
                    // while exactly 10 items keeps load-more active; a following empty page (0 <
                    // 10) then ends it.
                    if (listInfo.getList().size()<10){
                        mDatasReportAdapter.loadMoreEnd(true);
                    }else {
                        mDatasReportAdapter.loadMoreComplete();
                    }



                }

            }

            @Override
            public void onFail(String msg) {
                // Only pages after the first were incremented by load-more, so only those are
                // rolled back; page therefore never drops below 1 here.
                if (page > 1) {
                    page--;
                }
                mDatasReportAdapter.loadMoreFail();
            }
        });

    }

    /**
     * Runs on the main thread for each JPushJupmBus event delivered to this subscriber, and simply
     * closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJPushJupmBus(JPushJupmBus jPushJupmBus) {
        finish();
    }

    private void getBanner() {

        Map<String, String> map = new HashMap<>();
        // These fixed query values select which ad slot and platform the banner comes from; they
        // are sent as-is.
        map.put("channelNickName", "2-6-3");
        map.put("platformType", "2");
        OkUtil.get(AppConfig.URL_AD, map, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (info.code == 0) {

                    List<NewBannerInfo> bannerInfos = JsonUtil.toList(info.data, NewBannerInfo.class);
                    // An empty ad list leaves the banner's visibility untouched; only a non-empty
                    // list makes it visible and starts it.
                    if (bannerInfos.size() > 0) {
                        mBanner.setVisibility(View.VISIBLE);
                        mBanner.setImageLoader(new GlideImageLoader());

                        // Only image URLs go to the banner. The click listener indexes back into
                        // bannerInfos by position, so both lists must keep the same order.
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < bannerInfos.size(); i++) {
                            list.add(bannerInfos.get(i).getImageUrl());
                        }

                        mBanner.setImages(list);
                        mBanner.setOnBannerListener(position -> {
                            PageHandler.startDetail(DatasHomeActivity.this, bannerInfos.get(position).getLinkType()
                                    , bannerInfos.get(position).getLinkId(), bannerInfos.get(position).getLinkUrl()
                                    , bannerInfos.get(position).getTitle() );

                        });
                        // Auto-scroll interval in milliseconds, so each image shows for 5 seconds.
                        // start() is called last, after the loader, images and listener are
                        // configured.
                        mBanner.setDelayTime(5000);
                        mBanner.start();
                    }
                }
            }

            @Override
            public void onFail(String err) {
                // Banner failures show the message to the user; list failures go to the adapter's
                // load-more state instead.
                show(err);
            }
        });
    }

    /**
     * Each of the four bound tile ids maps to exactly one screen.
     */
    @OnClick({R.id.ll_datas1, R.id.ll_datas2, R.id.ll_datas3, R.id.ll_datas4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_datas1:
                startActivity(DatasReportActivity.class);
                break;
            case R.id.ll_datas2:
                startActivity(DatasReportListActivity.class);
                break;
            case R.id.ll_datas3:
                startActivity(DatasResearchListActivity.class);
                break;
            case R.id.ll_datas4:
                startActivity(DatasCompanyActivity.class);
                break;
        }
    }
}
