/*
 * Builds the plane hangar screen: a brand list with a side index bar, plus a header holding a
 * banner and four filter lists that open filtered plane screens. initView prepares views, the
 * header and a StateView showing loading, but nothing is requested until lazyLoadData binds the
 * adapter. lazyLoadData then starts the banner request and the condition request in parallel. The
 * condition request must succeed first, because getAirList reads the conditions it stores when
 * filling the header lists. A failure in either of those two requests switches to the retry view,
 * and retry restarts from the condition request.
 */
package com.dalverio.avicer.ui.air.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseLazyFragment;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.air.AirByTypeActivity;
import com.dalverio.avicer.ui.air.AirConActivity;
import com.dalverio.avicer.ui.air.adapter1.AirBrand1Adapter;
import com.dalverio.avicer.ui.air.adapter1.AirCon1Adapter;
import com.dalverio.avicer.ui.air.adapter1.AirCon2Adapter;
import com.dalverio.avicer.ui.air.adapter1.AirCon3Adapter;
import com.dalverio.avicer.ui.air.adapter1.AirCon41Adapter;
import com.dalverio.avicer.ui.air.bean.AirBannerInfo;
import com.dalverio.avicer.ui.air.bean.AirContionAllInfo;
import com.dalverio.avicer.ui.air.bean.AirTypeInfo;
import com.dalverio.avicer.ui.air.view.SectionItemDecoration;
import com.dalverio.avicer.ui.air.view.SideIndexBar;
import com.dalverio.avicer.ui.search.SearchActivity;
import com.dalverio.avicer.utils.GlideImageLoader;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.PageHandler;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.github.nukc.stateview.StateView;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:机坪
 */
public class HangarFragment extends BaseLazyFragment {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.side_bar)
    SideIndexBar mSideIndexBar;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.rl_search)
    LinearLayout mRlSearch;
    @BindView(R.id.ll_head)
    LinearLayout ll_head;
    /**
     * Main list adapter for the brands. The inflated filter header is its header view, and the
     * side bar scrolls it by section.
     */
    private AirBrand1Adapter mAirBrand1Adapter;
    private RecyclerView rv_air_con1;
    private RecyclerView rv_air_con2;
    private RecyclerView rv_air_con3;
    private RecyclerView rv_air_con4;
    private Banner mBanner;
    /**
     * Filter conditions from getAirCon, read later by getAirList. It stays null until the first
     * successful condition request.
     */
    private AirContionAllInfo airContionAllInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hangar;
    }

    @Override
    protected void initView() {
        // Top padding equal to the status bar height keeps the header row below the status bar.
        ll_head.setPadding(0, StatusBarUtil.getStatusBarHeight(getActivity()), 0, 0);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(manager);
        mRvList.setHasFixedSize(true);

        mSideIndexBar.setOverlayTextView(mTvCenter);
        // Touching a letter on the side bar jumps the brand list to that section, and the same
        // letter is echoed in mTvCenter.
        mSideIndexBar.setOnIndexChangedListener((section, position) -> {
            // 根据右侧边栏触摸位置定位到对应位置
            mAirBrand1Adapter.scrollToSection(section);
        });


        mAirBrand1Adapter = new AirBrand1Adapter();
        // The adapter gets the same manager as mRvList, which it uses for scrollToSection.
        mAirBrand1Adapter.setLayoutManager(manager);
        // The header is inflated without a parent and added to the adapter, so its views are found
        // here rather than through view binding.
        View headView = View.inflate(getActivity(), R.layout.head_air_brand, null);
        rv_air_con1 = headView.findViewById(R.id.rv_air_con1);
        rv_air_con2 = headView.findViewById(R.id.rv_air_con2);
        rv_air_con3 = headView.findViewById(R.id.rv_air_con3);
        rv_air_con4 = headView.findViewById(R.id.rv_air_con4);
        mBanner = headView.findViewById(R.id.banner);

        rv_air_con1.setLayoutManager(new GridLayoutManager(mActivity, 4));
        rv_air_con2.setLayoutManager(new GridLayoutManager(mActivity, 4));
        rv_air_con3.setLayoutManager(new GridLayoutManager(mActivity, 4));
        // The first three filter rows are 4-column grids, while the category row scrolls
        // horizontally.
        rv_air_con4.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mAirBrand1Adapter.addHeaderView(headView);

        mRlSearch.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            // searchType 1 tells the search screen which kind of search to open.
            intent.putExtra("searchType", 1);
            startActivity(intent);
        });

        // The loading and error pages cover rl_content. Retry reruns only the condition and brand
        // chain, not the banner.
        mStateView = StateView.inject(rl_content);
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setRetryResource(R.layout.page_net_error);
        mStateView.setOnRetryClickListener(() -> getAirCon());
        mStateView.showLoading();
    }

    @Override
    protected void lazyLoadData() {
        // Binding is deferred to the lazy load, so the list stays unbound until the fragment first
        // loads its data.
        mAirBrand1Adapter.bindToRecyclerView(mRvList);
        getAirCon();
        getBanner();
    }

    /**
     * On success it stores the conditions and only then requests the brand list. Content is shown
     * before the brands arrive. Any non-zero code or failure shows the retry page.
     */
    private void getAirCon() {
        OkUtil.get(AppConfig.URL_PLANE_GETCON, null, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (info.code == 0) {
                    mStateView.showContent();
                    airContionAllInfo = JsonUtil.fromJson(info.data, AirContionAllInfo.class);
                    getAirList();
                } else {
                    mStateView.showRetry();
                }
            }

            @Override
            public void onFail(String msg) {
                mStateView.showRetry();
            }
        });
    }

    private void getBanner() {
        JsonObject object = new JsonObject();
        object.addProperty("type", 0);
        // Posts type 0. A failed or empty response leaves the banner unstarted and has no effect
        // on the state view.
        OkUtil.postJson(AppConfig.URL_PLANE_BANNER_LIST, object, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (info.code == 0) {
                    List<AirBannerInfo> bannerInfo = JsonUtil.toList(info.data, AirBannerInfo.class);
                    if (bannerInfo != null && bannerInfo.size() > 0) {
                        mBanner.setImageLoader(new GlideImageLoader());
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < bannerInfo.size(); i++) {
                            list.add(bannerInfo.get(i).getUrl());
                        }
                        // Taps map back into bannerInfo by position, which lines up with the URL
                        // list built from it in the same order.
                        mBanner.setOnBannerListener(position -> {
                            PageHandler.startDetailAirBanner(getActivity(), bannerInfo.get(position));
                        });
                        mBanner.setImages(list);
                        // Slides advance every 5000 ms.
                        mBanner.setDelayTime(5000);
                        mBanner.start();
                    }

                }
            }

            @Override
            public void onFail(String msg) {

            }
        });

    }

    private void getAirList() {
        OkUtil.get(AppConfig.URL_PLANE_BAND_LIST, null, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (info.code == 0) {
                    List<AirTypeInfo> airBrandInfos = JsonUtil.toList(info.data, AirTypeInfo.class);
                    // The decoration draws section headers from the same brand list that the
                    // adapter receives below.
                    mRvList.addItemDecoration(new SectionItemDecoration(getActivity(), airBrandInfos));
                    //筛选-价格
                    AirCon1Adapter airCon1Adapter = new AirCon1Adapter(airContionAllInfo.getPlaneScreeningPriceList());
                    airCon1Adapter.setOnItemClickListener((adapter, view, position) -> {
                        Intent intent = new Intent(mActivity, AirConActivity.class);
                        // Items are passed as Serializable extras, so each condition item must
                        // implement Serializable or the cast throws. The type value (1 price, 2
                        // seat, 3 manufacturer) tells AirConActivity which data key to read.
                        intent.putExtra("data1", (Serializable) airCon1Adapter.getData().get(position));
                        intent.putExtra("type", 1);
                        mActivity.startActivity(intent);
                    });
                    rv_air_con1.setAdapter(airCon1Adapter);
                    //筛选-座位
                    AirCon2Adapter airCon2Adapter = new AirCon2Adapter(airContionAllInfo.getPlaneScreeningSeatList());
                    airCon2Adapter.setOnItemClickListener((adapter, view, position) -> {
                        Intent intent = new Intent(mActivity, AirConActivity.class);
                        intent.putExtra("data2", (Serializable) airCon2Adapter.getData().get(position));
                        intent.putExtra("type", 2);
                        mActivity.startActivity(intent);
                    });
                    rv_air_con2.setAdapter(airCon2Adapter);
                    //筛选-制造商
                    AirCon3Adapter airCon3Adapter = new AirCon3Adapter(airContionAllInfo.getManufacturerAttributeList());
                    airCon3Adapter.setOnItemClickListener((adapter, view, position) -> {
                        Intent intent = new Intent(mActivity, AirConActivity.class);
                        intent.putExtra("data3", (Serializable) airCon3Adapter.getData().get(position));
                        intent.putExtra("type", 3);
                        mActivity.startActivity(intent);
                    });
                    rv_air_con3.setAdapter(airCon3Adapter);
                    //筛选-分类
                    AirCon41Adapter airCon41Adapter = new AirCon41Adapter(airContionAllInfo.getPlaneTypeList());
                    // Category items open a different screen, passing only data4 without a type
                    // value.
                    airCon41Adapter.setOnItemClickListener((adapter, view, position) -> {
                        Intent intent = new Intent(mActivity, AirByTypeActivity.class);
                        intent.putExtra("data4", (Serializable) airCon41Adapter.getData().get(position));
                        mActivity.startActivity(intent);
                    });
                    rv_air_con4.setAdapter(airCon41Adapter);
                    // The brand list is set last, after the header adapters are in place.
                    mAirBrand1Adapter.setNewData(airBrandInfos);
                } else {
                    mStateView.showRetry();
                }
            }

            @Override
            public void onFail(String msg) {
                mStateView.showRetry();
            }
        });

    }


    @Override
    protected void initParam() {

    }
}
