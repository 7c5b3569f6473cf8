/*
 * Shows one mall item's detail page, keyed by the goods id passed in the launching intent. It
 * first loads the product record, and the plane type decides the layout. Types below 2 cache the
 * plane fields and start two plane requests: one fills the banner and one builds a tabbed pager
 * with a title indicator. Any other type fills the header straight from the product, loads a
 * picture banner and shows a single pager page with the tab strip hidden. The call button opens a
 * dialog with the inquiry number taken from the product record.
 */
package com.dalverio.avicer.ui.mall.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.adapter.LifeViewPagerStateAdapter;
import com.dalverio.avicer.ui.adapter.MainTabAdapter;
import com.dalverio.avicer.ui.air.bean.AirBannerInfo;
import com.dalverio.avicer.ui.air.bean.AirDetailInfo;
import com.dalverio.avicer.ui.air.fragment.AirDetail1Fragment;
import com.dalverio.avicer.ui.air.fragment.AirDetail2Fragment;
import com.dalverio.avicer.ui.air.fragment.AirDetail5Fragment;
import com.dalverio.avicer.ui.air.fragment.AirDetail6Fragment;
import com.dalverio.avicer.ui.mall.fragment.GoodsDetail1Fragment;
import com.dalverio.avicer.ui.mall.model.GoodsDetailInfo;
import com.dalverio.avicer.ui.view.NewSimplePagerTitle1View;
import com.dalverio.avicer.ui.view.dialog.CallTelDialog;
import com.dalverio.avicer.utils.GlideImageLoader;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.StringUtils;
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

public class GoodsDetailActivity extends BaseNoMvpActivity {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_type_name)
    TextView mTvTypeName;
    @BindView(R.id.tb_layout)
    MagicIndicator mTbLayout;
    @BindView(R.id.appbarlayout)
    AppBarLayout mAppbarlayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.banner)
    Banner mBanner;
    /**
     * Pager pages, rebuilt by whichever branch of the detail response runs; index i here must
     * match title i in mList.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Tab titles for the plane branch only, read by the navigator adapter at the same indexes as
     * fragments.
     */
    private List<String> mList;
    /**
     * Cached from the product record so the asynchronous plane-info callback can pick the tab set;
     * in that branch the value is below 2.
     */
    private int planeType;
    /**
     * Stays null until the product detail arrives, so pressing call earlier hands the dialog a
     * null number.
     */
    private String callTel;
    /**
     * Must be set before getBanner and getTaDetail run, because both read it when building their
     * requests.
     */
    private String planeId;
    /**
     * Goods id; defaults to 0 when the intent has no goodsId extra.
     */
    private int id;

    /**
     * Cached from the product; a value of 1 adds a third tab in getTaDetail.
     */
    private int planeStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initParam() {
        id = getIntent().getIntExtra("goodsId", 0);
    }

    @Override
    public void initView() {
        StatusBarUtil.setLightMode(this);
        // The detail request drives every other request on this page, so it is the only call made
        // at start-up.
        getGoodsDetail();
    }

    private void getGoodsDetail() {
        execute(getApi().getProductDetail(id), new Callback<GoodsDetailInfo>(this) {
            @Override
            protected void onSuccess(GoodsDetailInfo info) {
                if (info != null) {
                    // Reads getProductInfo() without a null check, so the response is expected to
                    // always carry it.
                    callTel = info.getProductInfo().getInquiryTelephone();
                    // Type 0 or 1, and any negative type, takes the plane path; the layout then
                    // waits for the plane-info request before it becomes visible.
                    if (info.getProductInfo().getPlaneType() < 2) { // 飞机
                        planeId = info.getProductInfo().getPlaneId();
                        planeStatus = info.getProductInfo().getPlaneStatus();
                        planeType = info.getProductInfo().getPlaneType();
                        // Both requests start right away and complete independently, so the banner
                        // may appear before or after the header and tabs.
                        getBanner();
                        getTaDetail();
                    } else { // 其它件
                        mLlContent.setVisibility(View.VISIBLE);
                        mTvName.setText(info.getProductInfo().getProductName());
                        // Shows the first spec's sell price passed through the price formatter, so
                        // specs needs at least one entry.
                        mTvPrice.setText(StringUtils.getWanYPrice(info.getProductInfo().getSpecs().get(0).getSellPrice()) + "");
                        mTvTypeName.setText(info.getProductInfo().getPromotionWord());

                        getBanner1();
                        // With only one page there are no tabs to pick, so the indicator is hidden
                        // and never given a navigator.
                        mTbLayout.setVisibility(View.GONE);

                        fragments = new ArrayList<>();
                        fragments.add(GoodsDetail1Fragment.newInstance(id));
                        mViewPager.setAdapter(new MainTabAdapter(fragments, getSupportFragmentManager()));
                        // Limit 4 exceeds the page count on both paths (at most 3), so every page
                        // stays alive.
                        mViewPager.setOffscreenPageLimit(4);
                    }
                }
            }
        });
    }

    private void getBanner1() {
        // Loads picture URLs by goods id; the plane path uses getBanner instead.
        execute(getApi().getProducePictures(id), new Callback<List<String>>(this) {
            @Override
            protected void onSuccess(List<String> list) {
                if (list != null) {
                    mBanner.setImageLoader(new GlideImageLoader());
                    // URLs are shown in server order, and each page stays up for 5000 ms before
                    // the banner moves on.
                    mBanner.setImages(list);
                    mBanner.setDelayTime(5000);
                    mBanner.start();
                }

            }
        });
    }

    private void getBanner() {
        JsonObject jsonObject = new JsonObject();
        // Posts planeId with a fixed type of 2 as a JSON body.
        jsonObject.addProperty("planeId", planeId);
        jsonObject.addProperty("type", 2);
        OkUtil.postJson(AppConfig.URL_PLANE_BANNER_LIST, jsonObject, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo s) {
                // A non-zero code, or an empty or null list, leaves the banner unstarted; failures
                // are ignored.
                if (s.code == 0) {
                    List<AirBannerInfo> airBannerInfos = JsonUtil.toList(s.data, AirBannerInfo.class);
                    if (airBannerInfos != null && airBannerInfos.size() > 0) {
                        mBanner.setImageLoader(new GlideImageLoader());
                        List<String> stringList = new ArrayList<>();
                        // Keeps only each entry's URL, in server order, since the banner takes
                        // plain strings.
                        for (int i = 0; i < airBannerInfos.size(); i++) {
                            stringList.add(airBannerInfos.get(i).getUrl());
                        }
                        mBanner.setImages(stringList);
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

    private void getTaDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("planeId", planeId);
        OkUtil.get(AppConfig.URL_PLANE_INFO, map, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo s) {
                if (s.code == 0) {
                    // The content block becomes visible only on a successful plane-info response,
                    // so after a failure it stays hidden.
                    mLlContent.setVisibility(View.VISIBLE);
                    AirDetailInfo detailInfo = JsonUtil.fromJson(s.data, AirDetailInfo.class);
                    mTvName.setText(detailInfo.getName());
                    // Builds a range from the two reference prices plus a unit suffix, e.g. min
                    // 100 and max 200 give "100-200" followed by the suffix.
                    mTvPrice.setText(detailInfo.getMinReferencePrice() + "-" + detailInfo.getMaxReferencePrice() + "万");
                    mTvTypeName.setText(detailInfo.getDescription());

                    fragments = new ArrayList<>();
                    mList = new ArrayList<>();
                    // Type 0 gets a parameters page as its second tab; type 1 (or negative) gets a
                    // picture page. Example: planeType 0 with planeStatus 1 gives three tabs, and
                    // planeType 1 with planeStatus 0 gives two.
                    if (planeType == 0) {
                        fragments.add(AirDetail1Fragment.newInstance(planeId));
                        fragments.add(AirDetail2Fragment.newInstance(planeId));
                        mList.add("机型介绍");
                        mList.add("机型参数");

                        if (planeStatus == 1) {
                            mList.add("飞行档案");
                            // This page is built from the goods id, not planeId, unlike the other
                            // plane pages.
                            fragments.add(AirDetail6Fragment.newInstance(id));
                        }
                    } else {
                        fragments.add(AirDetail1Fragment.newInstance(planeId));
                        fragments.add(AirDetail5Fragment.newInstance(planeId));
                        mList.add("机型介绍");
                        mList.add("图片展示");
                        if (planeStatus == 1) {
                            mList.add("飞行档案");
                            fragments.add(AirDetail6Fragment.newInstance(id));
                        }
                    }

                    CommonNavigator commonNavigator = new CommonNavigator(GoodsDetailActivity.this);
                    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                        @Override
                        public int getCount() {
                            // Tab count comes from mList, which the branch above keeps the same
                            // length as fragments.
                            return mList.size();
                        }

                        @Override
                        public IPagerTitleView getTitleView(Context context, final int index) {
                            NewSimplePagerTitle1View simplePagerTitleView = new NewSimplePagerTitle1View(context);
                            simplePagerTitleView.setText(mList.get(index));
                            // A tap on a title moves the pager to that index; swipes move the
                            // indicator through the ViewPagerHelper binding below.
                            simplePagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
                            return simplePagerTitleView;
                        }

                        @Override
                        public IPagerIndicator getIndicator(Context context) {
                            LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                            // MODE_EXACTLY draws the underline at the fixed px18 width and not at
                            // the title's width.
                            linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                            linePagerIndicator.setLineHeight(getResources().getDimension(R.dimen.px10));
                            linePagerIndicator.setLineWidth(getResources().getDimension(R.dimen.px18));
                            linePagerIndicator.setRoundRadius(getResources().getDimension(R.dimen.px6));
                            linePagerIndicator.setColors(Color.parseColor("#5271FF"));
                            return linePagerIndicator;
                        }
                    });
                    // Without adjust mode the titles keep their natural widths and the strip can
                    // scroll, rather than splitting the width evenly.
                    commonNavigator.setAdjustMode(false);
                    mTbLayout.setNavigator(commonNavigator);
                    // Forwards pager scroll and selection events to the indicator so the underline
                    // follows the page.
                    ViewPagerHelper.bind(mTbLayout, mViewPager);

                    // The adapter takes the same titles list as the navigator, so page titles and
                    // tab labels agree.
                    LifeViewPagerStateAdapter lifeViewPagerStateAdapter = new LifeViewPagerStateAdapter(getSupportFragmentManager(), fragments, mList);
                    mViewPager.setAdapter(lifeViewPagerStateAdapter);
                    mViewPager.setOffscreenPageLimit(4);
                    // Starts on the intro page, which both plane tab sets place first.
                    mViewPager.setCurrentItem(0);
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }


    /**
     * One handler serves both bound views, and the switch on view id picks the action.
     */
    @OnClick({R.id.tv_call, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_call:
                CallTelDialog callTelDialog = new CallTelDialog(this);
                callTelDialog.tel = callTel;
                callTelDialog.show();
                break;
        }
    }
}
