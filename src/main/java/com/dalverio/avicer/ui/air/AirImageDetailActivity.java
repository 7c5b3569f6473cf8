/*
 * Shows image details for one plane, identified by the "planeId" intent extra that initParam
 * reads. initView sends two independent requests. One fills the auto-scrolling banner with image
 * URLs. The other builds a tab strip and a ViewPager with one AirImageDetail1Fragment per returned
 * category. Tab titles, fragments and indicator positions line up by list index, and they stay
 * aligned only because they are built in the same loop. A response with a non-zero code, or a
 * failed request, leaves the banner or pager empty.
 */
package com.dalverio.avicer.ui.air;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.adapter.LifeViewPagerStateAdapter;
import com.dalverio.avicer.ui.air.bean.AirBannerInfo;
import com.dalverio.avicer.ui.air.bean.AirBaseInfo;
import com.dalverio.avicer.ui.air.fragment.AirImageDetail1Fragment;
import com.dalverio.avicer.ui.view.NewSimplePagerTitle2View;
import com.dalverio.avicer.utils.GlideImageLoader;
import com.dalverio.avicer.utils.JsonUtil;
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

public class AirImageDetailActivity extends BaseNoMvpActivity {


    @BindView(R.id.tb_layout)
    MagicIndicator mTbLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.banner)
    Banner mBanner;
    /**
     * getTab fills the fragment list and the title list together, so entry i of each belongs to
     * the same category; the navigator adapter takes its count from mList.
     */
    private ArrayList<Fragment> fragments;
    private List<String> mList;
    private String planeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_air_image_detail;
    }

    @Override
    protected void initParam() {
        // If the extra is missing, planeId stays null and both requests are sent with that value.
        planeId = getIntent().getStringExtra("planeId");
    }

    @Override
    public void initView() {
        StatusBarUtil.setLightMode(this);

        // The two requests are not ordered, so either callback may arrive first; each one touches
        // only its own views.
        getBanner();
        getTab();
    }

    private void getBanner() {
        JsonObject params = new JsonObject();
        params.addProperty("planeId", planeId);

        // Sent as a fixed value alongside planeId in the JSON body.
        params.addProperty("type", 2);
        OkUtil.postJson(AppConfig.URL_PLANE_BANNER_LIST, params, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                int code = info.code;
                if (code == 0) {
                    List<AirBannerInfo> mAirBannerInfos = JsonUtil.toList(info.data, AirBannerInfo.class);
                    // A null or empty result leaves the banner unstarted.
                    if (mAirBannerInfos != null && mAirBannerInfos.size() > 0) {

                        mBanner.setImageLoader(new GlideImageLoader());
                        // This local list shadows the mList field, so the banner URLs never mix
                        // with the tab titles.
                        List<String> mList = new ArrayList<>();
                        for (int i = 0; i < mAirBannerInfos.size(); i++) {
                            mList.add(mAirBannerInfos.get(i).getUrl());
                        }
                        // The images are set first, then the 5000 ms slide delay, then start; the
                        // click listener added afterwards does nothing when a slide is tapped.
                        mBanner.setImages(mList);
                        //设置默认时间
                        mBanner.setDelayTime(5000);
                        //start
                        mBanner.start();
                        //设置点击事件
                        mBanner.setOnBannerListener(position -> {
                        });
                    }
                }
            }

            @Override
            public void onFail(String error) {
            }
        });
    }

    private void getTab() {
        Map<String, String> params = new HashMap<>();
        params.put("planeId", planeId);
        OkUtil.get(AppConfig.URL_PLANE_TYPE_IMAGE_LIST, params, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                int code = info.code;
                if (code == 0) {
                    List<AirBaseInfo> airBaseInfos = JsonUtil.toList(info.data, AirBaseInfo.class);

                    fragments = new ArrayList<>();
                    mList = new ArrayList<>();
                    // Each category i supplies tab title i and page i, a fragment built from
                    // planeId and that category's id. For example, three categories give three
                    // tabs and three pages.
                    for (int i = 0; i < airBaseInfos.size(); i++) {
                        mList.add(airBaseInfos.get(i).name);
                        fragments.add(AirImageDetail1Fragment.newInstance(planeId, airBaseInfos.get(i).id));
                    }
                    //自定义导航栏
                    CommonNavigator commonNavigator = new CommonNavigator(AirImageDetailActivity.this);
                    // getCount reads mList while getTitleView indexes airBaseInfos; the two have
                    // the same size because one loop built both.
                    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                        @Override
                        public int getCount() {
                            return mList.size();
                        }

                        @Override
                        public IPagerTitleView getTitleView(Context context, final int index) {
                            NewSimplePagerTitle2View titleView = new NewSimplePagerTitle2View(context, airBaseInfos.get(index));
                            // Tapping a title moves the pager to that index, and the indicator
                            // follows through the binding made below.
                            titleView.setOnClickListener(v -> {
                                mViewPager.setCurrentItem(index);
                            });

                            return titleView;
                        }

                        @Override
                        public IPagerIndicator getIndicator(Context context) {
                            LinePagerIndicator indicator = new LinePagerIndicator(context);
                            // MODE_EXACTLY draws the line at the fixed width set next rather than
                            // at the title's width; height, width and corner radius come from
                            // dimension resources.
                            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                            indicator.setLineHeight(getResources().getDimension(R.dimen.px10));
                            indicator.setLineWidth(getResources().getDimension(R.dimen.px18));
                            indicator.setRoundRadius(getResources().getDimension(R.dimen.px6));
                            indicator.setColors(Color.parseColor("#5271FF"));
                            return indicator;
                        }
                    });


                    // With adjust mode off, each title keeps its own width and the strip scrolls
                    // instead of dividing the width evenly.
                    commonNavigator.setAdjustMode(false);
                    mTbLayout.setNavigator(commonNavigator);
                    // Links the indicator to the pager so that page scrolls and selections move
                    // the indicator.
                    ViewPagerHelper.bind(mTbLayout, mViewPager);

                    LifeViewPagerStateAdapter mAdapter = new LifeViewPagerStateAdapter(getSupportFragmentManager(), fragments, mList);
                    mViewPager.setAdapter(mAdapter);
                    // Keeps up to four pages on each side of the current one alive, so switching
                    // between nearby categories does not recreate their fragments.
                    mViewPager.setOffscreenPageLimit(4);

                    mViewPager.setCurrentItem(0);
                }
            }

            @Override
            public void onFail(String error) {
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // The binding wires only the back icon to this handler, and the id check keeps other views
        // from closing the screen.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
