/*
 * Shows the planes of one plane type under a banner, with one tab page per sub-type. On start it
 * sends three independent requests: one for sub-types, which build the tabs and a pager of
 * AirByTypeFragment; one for all root types, which fill a 3-column picker grid inside the mLlCon
 * overlay; and one for banners. Picking a root type in the grid replaces mPlaneTypeListBean,
 * updates the title, and reruns the sub-type and banner requests. mPlaneTypeListBean is the state
 * every request reads, and isOld is only passed on to each fragment.
 */
package com.dalverio.avicer.ui.air;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.adapter.LifeViewPagerStateAdapter;
import com.dalverio.avicer.ui.air.adapter1.AirCon4Adapter;
import com.dalverio.avicer.ui.air.bean.AirBannerInfo;
import com.dalverio.avicer.ui.air.bean.AirContionAllInfo;
import com.dalverio.avicer.ui.air.fragment.AirByTypeFragment;
import com.dalverio.avicer.ui.view.NewSimplePagerTitle1View;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.GlideImageLoader;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.PageHandler;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class AirByTypeActivity extends BaseNoMvpActivity {
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tb_layout)
    MagicIndicator mTbLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.rv_con1)
    RecyclerView mRvCon1;
    @BindView(R.id.ll_con)
    LinearLayout mLlCon;

    /**
     * Root types from getAirRootList, in the same order as the grid positions; null until that
     * request succeeds.
     */
    private List<AirContionAllInfo.PlaneTypeListBean> mPlaneTypeListBeans;
    /**
     * Type currently shown; its id keys the banner and sub-type requests, and it is replaced when
     * a grid cell is picked.
     */
    private AirContionAllInfo.PlaneTypeListBean mPlaneTypeListBean;
    private boolean isOld;

    private AirCon4Adapter mAirCon4Adapter;

    @Override
    protected void initParam() {
        isOld = getIntent().getBooleanExtra("isOld", false);
        // The intent must carry "data4", because initView reads its name and id straight away.
        mPlaneTypeListBean = (AirContionAllInfo.PlaneTypeListBean) getIntent().getSerializableExtra("data4");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hanger_by_type;
    }


    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);

        mTopBar.setTitle(mPlaneTypeListBean.getName());
        // The right button only opens the overlay; it closes again when the overlay is tapped or a
        // type is picked.
        mTopBar.setRightClick(view -> {
            mLlCon.setVisibility(View.VISIBLE);
        });

        mRvCon1.setLayoutManager(new GridLayoutManager(this, 3));

        // The three requests run independently and may answer in any order, since each one updates
        // only its own views.
        getAirSubList();
        getAirRootList();
        getBannerList();
    }

    private void getBannerList() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("planeTypeId", mPlaneTypeListBean.getId());
        // Always sends type 1 together with the current type id.
        jsonObject.addProperty("type", 1);

        OkUtil.postJson(AppConfig.URL_PLANE_BANNER_LIST, jsonObject, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                // The binding's unbind nulls these fields, so a response that arrives after that
                // is dropped instead of touching views.
                if (mBanner == null)
                    return;
                if (baseInfo.code == 0) {
                    List<AirBannerInfo> list = JsonUtil.toList(baseInfo.data, AirBannerInfo.class);
                    // An empty or null list hides the banner; a non-zero code leaves it as it was.
                    if (list == null || list.size() <= 0) {
                        mBanner.setVisibility(View.GONE);
                    } else {
                        mBanner.setVisibility(View.VISIBLE);
                        mBanner.setImageLoader(new GlideImageLoader());

                        // URLs are collected in list order, so a click at a given banner position
                        // opens the detail for the same entry in list.
                        List<String> list1 = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++)
                            list1.add(list.get(i).getUrl());

                        mBanner.setImages(list1);
                        // Slides change every 5000 ms.
                        mBanner.setDelayTime(5000);
                        mBanner.start();
                        mBanner.setOnBannerListener(position -> PageHandler.startDetailAirBanner(AirByTypeActivity.this, list.get(position)));
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                if (mBanner != null)
                    mBanner.setVisibility(View.GONE);
            }
        });
    }

    private void getAirRootList() {
        OkUtil.get(AppConfig.URL_PLANE_TYPE_ROOT_LIST, null, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                if (baseInfo.code == 0) {
                    mPlaneTypeListBeans = JsonUtil.toList(baseInfo.data, AirContionAllInfo.PlaneTypeListBean.class);
                    mAirCon4Adapter = new AirCon4Adapter(mPlaneTypeListBeans);

                    // Highlights the grid cell whose id equals the current type's id; if none
                    // matches, selectPos keeps the adapter's own value.
                    for (int i = 0; i < mPlaneTypeListBeans.size(); i++) {
                        if (mPlaneTypeListBeans.get(i).getId().equals(mPlaneTypeListBean.getId())) {
                            mAirCon4Adapter.selectPos = i;
                            break;
                        }
                    }

                    mRvCon1.setAdapter(mAirCon4Adapter);
                    // Picking a cell moves the highlight by redrawing the whole grid, makes that
                    // type current, and closes the overlay. It then shows the loading dialog,
                    // which the sub-type callback hides, and reloads the sub-types and banner; the
                    // grid itself is not reloaded.
                    mAirCon4Adapter.setOnItemClickListener((adapter, view, position) -> {
                        mAirCon4Adapter.selectPos = position;
                        mAirCon4Adapter.notifyDataSetChanged();

                        mPlaneTypeListBean = mPlaneTypeListBeans.get(position);

                        mTopBar.setTitle(mPlaneTypeListBean.getName());

                        mLlCon.setVisibility(View.GONE);

                        loadingDialog();
                        getAirSubList();
                        getBannerList();
                    });
                }
            }

            // On failure the grid stays empty, so the overlay has nothing to pick.
            @Override
            public void onFail(String msg) {

            }
        });
    }

    private void getAirSubList() {
        Map<String, String> map = new HashMap<>();
        // Sub-types are fetched as children of the current type's id.
        map.put("parentId", mPlaneTypeListBean.getId());

        OkUtil.get(AppConfig.URL_PLANE_TYPE_ROOTSUB_LIST, map, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                // The dialog is hidden before the null check, so it closes even when the views are
                // already cleared.
                hidden();
                if (mViewPager == null)
                    return;
                if (baseInfo.code == 0) {
                    List<AirContionAllInfo.PlaneTypeListBean> typeListBeans = JsonUtil.toList(baseInfo.data, AirContionAllInfo.PlaneTypeListBean.class);

                    // With sub-types, each one gets a tab and a fragment that receives the root id
                    // and that sub-type's id; for example, 3 sub-types give 3 tabs and 3 pages in
                    // the same order.
                    if (typeListBeans != null && typeListBeans.size() > 0) {
                        mTbLayout.setVisibility(View.VISIBLE);
                        CommonNavigator commonNavigator = new CommonNavigator(AirByTypeActivity.this);
                        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                            @Override
                            public int getCount() {
                                return typeListBeans.size();
                            }

                            @Override
                            public IPagerTitleView getTitleView(Context context, final int index) {
                                NewSimplePagerTitle1View simplePagerTitleView = new NewSimplePagerTitle1View(context);
                                simplePagerTitleView.setText(typeListBeans.get(index).getName());
                                // A tab click moves the pager; ViewPagerHelper.bind below keeps
                                // the indicator in step with swipes.
                                simplePagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
                                return simplePagerTitleView;
                            }

                            @Override
                            public IPagerIndicator getIndicator(Context context) {
                                LinePagerIndicator indicator = new LinePagerIndicator(context);
                                // MODE_EXACTLY draws the line at the fixed width set below rather
                                // than the width of the title.
                                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                                indicator.setLineHeight(getResources().getDimension(R.dimen.px10));
                                indicator.setLineWidth(getResources().getDimension(R.dimen.px18));
                                indicator.setRoundRadius(getResources().getDimension(R.dimen.px6));
                                indicator.setColors(Color.parseColor("#5271FF"));
                                return indicator;
                            }
                        });


                        List<Fragment> fragments = new ArrayList<>();
                        List<String> titles = new ArrayList<>();

                        for (int i = 0; i < typeListBeans.size(); i++) {
                            fragments.add(AirByTypeFragment.newInstance(mPlaneTypeListBean.getId(), typeListBeans.get(i).getId(), isOld));
                            titles.add(typeListBeans.get(i).getName());
                        }
                        // With adjust mode off, tabs keep their natural width and scroll instead
                        // of sharing the bar's width.
                        commonNavigator.setAdjustMode(false);
                        mTbLayout.setNavigator(commonNavigator);
                        ViewPagerHelper.bind(mTbLayout, mViewPager);

                        // A new adapter replaces the previous pages each time a type is picked.
                        mViewPager.setAdapter(new LifeViewPagerStateAdapter(getSupportFragmentManager(), fragments, titles));
                        // The offscreen limit equals the page count, so every sub-type page stays
                        // alive; with 4 sub-types the limit is 4.
                        mViewPager.setOffscreenPageLimit(fragments.size());
                        mViewPager.setCurrentItem(0);
                    } else {
                        // Without sub-types the tab bar is hidden, and a single page is shown
                        // whose fragment gets the root id as both parent and sub-type.
                        mTbLayout.setVisibility(View.GONE);

                        List<Fragment> fragments = new ArrayList<>();
                        List<String> titles = new ArrayList<>();
                        fragments.add(AirByTypeFragment.newInstance(mPlaneTypeListBean.getId(), mPlaneTypeListBean.getId(), isOld));
                        titles.add("");
                        mViewPager.setAdapter(new LifeViewPagerStateAdapter(getSupportFragmentManager(), fragments, titles));
                        mViewPager.setCurrentItem(0);
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                // On failure only the dialog is hidden, and the pager keeps its previous pages.
                hidden();
            }
        });
    }

    /**
     * Tapping the overlay itself closes it.
     */
    @OnClick(R.id.ll_con)
    public void onViewClicked() {
        mLlCon.setVisibility(View.GONE);
    }
}
