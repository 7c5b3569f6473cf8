/*
 * Shows the detail page of one aircraft model, chosen by the "planeId" intent extra. initView
 * starts two independent requests: one fills an auto-scrolling image banner, the other loads the
 * model info. When the info request succeeds, it fills the header texts and stores the inquiry
 * phone number. It also builds the tab pages: five pages when getIsUav() is 0 and two otherwise,
 * with a MagicIndicator tab strip tied to a ViewPager. An AirCommentBus event re-fetches the info
 * only to refresh the score text. Clicks are dispatched by view id, and several actions depend on
 * airDetailInfo and callTel, which stay null until the info request has succeeded.
 */
package com.dalverio.avicer.ui.air;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.adapter.LifeViewPagerStateAdapter;
import com.dalverio.avicer.ui.air.activity.AirParamDetailActivity;
import com.dalverio.avicer.ui.air.bean.AirBannerInfo;
import com.dalverio.avicer.ui.air.bean.AirCommentBus;
import com.dalverio.avicer.ui.air.bean.AirDetailInfo;
import com.dalverio.avicer.ui.air.fragment.AirDetail1Fragment;
import com.dalverio.avicer.ui.air.fragment.AirDetail3NewFragment;
import com.dalverio.avicer.ui.air.fragment.AirDetail5Fragment;
import com.dalverio.avicer.ui.air.fragment.AirDetailNewsFragment;
import com.dalverio.avicer.ui.aircir.activity.AirCirCirListActivity;
import com.dalverio.avicer.ui.view.NewSimplePagerTitle1View;
import com.dalverio.avicer.ui.view.dialog.AirScoreDialog;
import com.dalverio.avicer.ui.view.dialog.CallTelDialog;
import com.dalverio.avicer.utils.GlideImageLoader;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AirDetailActivity extends BaseNoMvpActivity {
    /**
     * Filled by AirDetailActivity_ViewBinding from the layout ids named in each annotation.
     */
    @BindView(R.id.tv_air_cic_amount)
    TextView tv_air_cic_amount;
    @BindView(R.id.tv_air_score)
    TextView tv_air_score;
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
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.banner)
    Banner mBanner;
    /**
     * getStringExtra gives null when the extra is missing; the value is sent as-is in every
     * request and passed to the pages.
     */
    private String planeId;
    /**
     * Null until the info request succeeds, so the call dialog gets a null number if opened
     * earlier.
     */
    private String callTel;
    /**
     * Tab titles; they pair with fragments by index, so both lists must have the same length and
     * order.
     */
    private List<String> mList;
    private ArrayList<Fragment> fragments;
    /**
     * Null until the first successful info load; replaced again by each score refresh.
     */
    private AirDetailInfo airDetailInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_air_detail;
    }

    @Override
    protected void initParam() {
        planeId = getIntent().getStringExtra("planeId");
    }

    @Override
    public void initView() {
        StatusBarUtil.setLightMode(this);
        // The banner and info requests are independent, and either callback may arrive first.
        getBanner();
        getTaDetail();
    }

    private void getBanner() {

        JsonObject jsonObject = new JsonObject();
        // The request body is JSON carrying the plane id and a fixed type value.
        jsonObject.addProperty("planeId", planeId);
        jsonObject.addProperty("type", 2);
        OkUtil.postJson(AppConfig.URL_PLANE_BANNER_LIST, jsonObject, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {

                // Only code 0 counts as success; any other code, a null list or an empty list
                // leaves the banner unstarted with no message.
                if (baseInfo.code == 0) {
                    List<AirBannerInfo> list = JsonUtil.toList(baseInfo.data, AirBannerInfo.class);
                    if (list != null && list.size() > 0) {
                        mBanner.setImageLoader(new GlideImageLoader());
                        List<String> images = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            images.add(list.get(i).getUrl());
                        }
                        mBanner.setImages(images);
                        // A tap on any slide opens the same image gallery for this plane; the
                        // position is not used.
                        mBanner.setOnBannerListener(position -> {
                            Intent intent = new Intent(AirDetailActivity.this, AirImageDetailActivity.class);
                            intent.putExtra("planeId", planeId);
                            startActivity(intent);
                        });
                        // Each slide shows for 5000 ms before the banner advances.
                        mBanner.setDelayTime(5000);
                        mBanner.start();
                    }
                }

            }

            @Override
            public void onFail(String error) {

            }
        });


    }

    private void getTaDetail() {
        // The loading dialog is closed by hidden() in both the success and failure callbacks.
        loadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("planeId", planeId);
        OkUtil.get(AppConfig.URL_PLANE_INFO, map, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                hidden();
                if (baseInfo.code == 0) {
                    // The content is made visible only on code 0; on other codes or failure, it
                    // keeps the visibility the layout gives it.
                    mLlContent.setVisibility(View.VISIBLE);
                    airDetailInfo = JsonUtil.fromJson(baseInfo.data, AirDetailInfo.class);
                    mTvName.setText(airDetailInfo.getName());
                    // Builds a range string, e.g. min 120 and max 150 give "120-150万".
                    mTvPrice.setText(airDetailInfo.getMinReferencePrice() + "-" + airDetailInfo.getMaxReferencePrice() + "万");
                    callTel = airDetailInfo.getInquiryTelephone();
                    // Also copied to the static AppConfig.CALL_TEL, which each successful load of
                    // this screen overwrites.
                    AppConfig.CALL_TEL = callTel;
                    // An empty or null description hides the type line instead of showing a blank.
                    if (TextUtils.isEmpty(airDetailInfo.getDescription())) {
                        mTvTypeName.setVisibility(View.GONE);
                    } else {
                        mTvTypeName.setText(airDetailInfo.getDescription());
                    }
                    // E.g. a count of 3 shows "3条更新", and an average of 4.5 shows "综合4.5分".
                    tv_air_cic_amount.setText(airDetailInfo.getCircleUpdateCount() + "条更新");
                    tv_air_score.setText("综合" + airDetailInfo.getAverageScore() + "分");

                    fragments = new ArrayList<>();
                    // A value of 0 gives the five-page layout; any other value gives two pages.
                    if (airDetailInfo.getIsUav() == 0) {
                        //有人机
                        fragments.add(AirDetail1Fragment.newInstance(planeId));
                        // These three news pages differ only in their first argument; each one
                        // also receives the model name.
                        fragments.add(AirDetailNewsFragment.newInstance(0, airDetailInfo.getName()));
                        fragments.add(AirDetailNewsFragment.newInstance(3, airDetailInfo.getName()));
                        fragments.add(AirDetailNewsFragment.newInstance(7, airDetailInfo.getName()));
                        fragments.add(AirDetail3NewFragment.newInstance(planeId));

                        // Titles are listed in the same order as the five fragments added above.
                        String[] item = {"机型介绍", "文章", "视频", "测评", "运营商"};
                        mList = Arrays.asList(item);
                    } else {
                        fragments.add(AirDetail1Fragment.newInstance(planeId));
                        fragments.add(AirDetail5Fragment.newInstance(planeId));
                        String[] item = {"机型介绍", "图片展示"};
                        mList = Arrays.asList(item);
                    }
                    CommonNavigator commonNavigator = new CommonNavigator(AirDetailActivity.this);
                    commonNavigator.setAdapter(new CommonNavigatorAdapter() {

                        @Override
                        public int getCount() {
                            // Tab count comes from the titles, which must match the fragment count
                            // given to the pager adapter.
                            return mList.size();
                        }

                        @Override
                        public IPagerTitleView getTitleView(Context context, final int index) {
                            NewSimplePagerTitle1View simplePagerTitleView = new NewSimplePagerTitle1View(context);
                            simplePagerTitleView.setText(mList.get(index));
                            // Tapping a title jumps the pager to the page at the same index.
                            simplePagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));

                            return simplePagerTitleView;
                        }

                        @Override
                        public IPagerIndicator getIndicator(Context context) {
                            LinePagerIndicator indicator = new LinePagerIndicator(context);
                            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                            indicator.setLineHeight(getResources().getDimension(R.dimen.px10));
                            indicator.setLineWidth(getResources().getDimension(R.dimen.px18));
                            indicator.setRoundRadius(getResources().getDimension(R.dimen.px6));

                            // The indicator line uses a single fixed color.
                            indicator.setColors(Color.parseColor("#5271FF"));

                            return indicator;
                        }

                    });
                    // With adjust mode off, tabs keep their natural width and the strip can
                    // scroll, instead of splitting the width evenly.
                    commonNavigator.setAdjustMode(false);
                    mTbLayout.setNavigator(commonNavigator);
                    // Makes the indicator follow pager swipes and page changes.
                    ViewPagerHelper.bind(mTbLayout, mViewPager);
                    mViewPager.setAdapter(new LifeViewPagerStateAdapter(getSupportFragmentManager(), fragments, mList));
                    //设置预加载上限
                    mViewPager.setOffscreenPageLimit(4);
                    mViewPager.setCurrentItem(0);

                }

            }

            @Override
            public void onFail(String error) {
                hidden();
            }
        });

    }

    /**
     * Re-fetches the same model info and updates only the score text; the tabs and other header
     * fields are left unchanged.
     */
    private void getComment5(AirCommentBus airCommentBus) {
        Map<String, String> map = new HashMap<>();
        map.put("planeId", planeId);
        OkUtil.get(AppConfig.URL_PLANE_INFO, map, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                if (baseInfo.code == 0) {
                    airDetailInfo = JsonUtil.fromJson(baseInfo.data, AirDetailInfo.class);
                    tv_air_score.setText("综合" + airDetailInfo.getAverageScore() + "分");
                }

            }

            @Override
            public void onFail(String error) {
                hidden();
            }
        });
    }

    /**
     * Runs on the main thread, so the request it starts and its UI update begin from the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAirCommentSuccess(AirCommentBus airCommentBus) {
        getComment5(airCommentBus);
    }

    @OnClick({R.id.iv_back, R.id.ll_air_detail1, R.id.ll_air_detail2, R.id.ll_air_detail3, R.id.ll_air_detail4, R.id.ll_air_buy, R.id.ll_air_question})
    public void onViewClicked(View view) {
        // The ids here match those in the @OnClick list; any other id falls through to the empty
        // default.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.ll_air_detail1:
                //详情信息
                Intent intent = new Intent(this, AirParamDetailActivity.class);
                intent.putExtra("planeId", planeId);
                startActivity(intent);
                break;
            case R.id.ll_air_detail2:
                // Needs a loaded model with a non-empty circle id; otherwise it only shows a
                // message.
                if (airDetailInfo != null && !TextUtils.isEmpty(airDetailInfo.getCircleId())) {
                    Intent intent1 = new Intent(this, AirCirCirListActivity.class);
                    intent1.putExtra("Id", airDetailInfo.getCircleId());
                    startActivity(intent1);
                } else {
                    show("该飞友圈未创建");
                }
                break;
            case R.id.ll_air_detail3:
                //发表评论
                if (airDetailInfo != null) {
                    AirScoreDialog airScoreDialog = new AirScoreDialog(this);
                    airScoreDialog.show();
                    // The dialog is given the current info after it is shown, so it sees the
                    // latest score refresh.
                    airScoreDialog.setAirDetailInfo(airDetailInfo);
                }
                break;
            case R.id.ll_air_detail4:
                //图片展示
                Intent intent2 = new Intent(this, AirImageDetailActivity.class);
                intent2.putExtra("planeId", planeId);
                startActivity(intent2);
                break;

            // Buy and question share one dialog that dials callTel, which is null until the info
            // request succeeds.
            case R.id.ll_air_buy:
            case R.id.ll_air_question:
                CallTelDialog callTelDialog = new CallTelDialog(this);
                callTelDialog.tel = callTel;
                callTelDialog.show();
                break;
            default:
                break;
        }
    }
}
