/*
 * Company detail screen for the enterprise id passed in the intent. initView sets up a plane list
 * and a WebView, then starts two independent requests. One fills the text fields, the banner and
 * an HTML introduction, and the other fills up to five planes. When the company has no banner
 * images of its own, the detail reply starts a separate ad request to fill the banner. The
 * more-planes link posts a JPushJupmBus event and closes the screen.
 */
package com.dalverio.avicer.ui.datas;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.model.JPushJupmBus;
import com.dalverio.avicer.model.NewBannerInfo;
import com.dalverio.avicer.model.datas.DatasCompanyDetailInfo;
import com.dalverio.avicer.ui.air.adapter1.AirListAdapter;
import com.dalverio.avicer.ui.air.bean.AirListInfo;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.GlideImageLoader;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.PageHandler;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.TimeUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 名企详情
 */
public class DatasCompanyDetailActivity extends BaseNoMvpActivity {
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_company_doing)
    TextView mTvCompanyDoing;
    @BindView(R.id.tv_company_tel)
    TextView mTvCompanyTel;
    @BindView(R.id.tv_company_time)
    TextView mTvCompanyTime;
    @BindView(R.id.tv_company_user)
    TextView mTvCompanyUser;
    @BindView(R.id.tv_company_type)
    TextView mTvCompanyType;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_more_plane)
    TextView mTvMorePlane;
    @BindView(R.id.ll_plane_list)
    LinearLayout mLlPlaneList;
    @BindView(R.id.tv_custom_name)
    TextView mTvCustomName;
    @BindView(R.id.tv_custom_value)
    TextView mTvCustomValue;
    @BindView(R.id.ll_custom)
    LinearLayout mLlCustom;
    @BindView(R.id.webView)
    WebView mWebView;

    /**
     * Enterprise id read from the "id" extra. Both requests started in initView use it, so it must
     * be set before then.
     */
    private String id;
    private AirListAdapter mAirListAdapter;

    @Override
    protected void initParam() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_datas_company_detail;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mAirListAdapter = new AirListAdapter();
        mAirListAdapter.bindToRecyclerView(mRvList);

        // JavaScript is enabled for the introduction HTML. Single-column layout, wide viewport and
        // overview mode make the page fit the view's width.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // setMixedContentMode exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 21)
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        getDetail();
        getPlaneList();
        // Posts event code 3 and closes this screen. DatasCompanyActivity finishes on any
        // JPushJupmBus it receives, so a subscribed list screen closes too.
        mTvMorePlane.setOnClickListener(v -> {
            EventBus.getDefault().post(new JPushJupmBus(3));
            finish();
        });
    }

    /**
     * Loads the first 5 planes of this enterprise. The plane section is shown only when at least
     * one plane comes back, and a failure leaves it as it is with no message.
     */
    private void getPlaneList() {
        Map<String, String> map = new HashMap<>();
        map.put("limit", "5");
        map.put("page", "1");
        map.put("enterpriseId", id);
        OkUtil.get(AppConfig.URL_TRIP_COMPANY_PLANE_LIST, map, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (info.code == 0) {
                    AirListInfo info1 = JsonUtil.fromJson(info.data, AirListInfo.class);
                    if (info1.getList() != null && info1.getList().size() > 0) {
                        mLlPlaneList.setVisibility(View.VISIBLE);
                        mAirListAdapter.setNewData(info1.getList());
                    }
                }
            }

            @Override
            public void onFail(String value) {

            }
        });
    }


    private void getDetail() {
        // The id is appended to the URL path rather than sent as a parameter, so no query map is
        // passed.
        OkUtil.get(AppConfig.URL_DATA_COMPANY_DETAIL + id, null, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (info.code == 0) {
                    DatasCompanyDetailInfo detailInfo = JsonUtil.fromJson(info.data, DatasCompanyDetailInfo.class);
                    mTvCompanyName.setText(detailInfo.getName());
                    // Each value is shown after a Chinese label. getStrYearMonth formats the
                    // establishment time for display.
                    mTvCompanyDoing.setText("主营业务：" + detailInfo.getBusinessScope());
                    mTvCompanyTel.setText("联系电话：" + detailInfo.getTelephone());
                    mTvCompanyTime.setText("成立时间：" + TimeUtils.getStrYearMonth(detailInfo.getEstablishmentTime()));
                    mTvCompanyUser.setText("法定代表：" + detailInfo.getLegalRepresentative());
                    mTvCompanyType.setText("企业类型：" + detailInfo.getEnterpriseType());
                    mTvAddress.setText("联系地址：" + detailInfo.getAddress());

                    // The company's own images take priority, and tapping one does nothing. Only
                    // when it has none does getBanner load ads into the banner.
                    if (detailInfo.getEnterpriseBanners() != null && detailInfo.getEnterpriseBanners().size() > 0) {
                        mBanner.setImageLoader(new GlideImageLoader());
                        mBanner.setImages(detailInfo.getEnterpriseBanners());
                        mBanner.setDelayTime(5000);
                        mBanner.start();
                        mBanner.setOnBannerListener(position -> {

                        });
                    } else {
                        getBanner();
                    }
                    // The custom name/value row appears only when a name is present. Otherwise it
                    // keeps the layout's visibility.
                    if (!TextUtils.isEmpty(detailInfo.getIntroduceName())) {
                        mLlCustom.setVisibility(View.VISIBLE);
                        mTvCustomName.setText(detailInfo.getIntroduceName());
                        mTvCustomValue.setText(detailInfo.getIntroduceValue());
                    }

                    // Wraps the introduction in a page with a device-width viewport. Its styles
                    // cap images, videos and divs at the view width and set text to 18px with a
                    // 32px line height, so server content does not overflow sideways.
                    String htmlPrefix = "<!DOCTYPE HTML html>\n" +
                            "<head><meta charset=\"utf-8\"/>\n" +
                            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, user-scalable=no\"/>\n" +
                            "</head>\n" +
                            "<body>\n" +
                            "<style> img{max-width:100% !important;height:auto !important;display:block;" + "margin:0px auto;margin-bottom: 10px;} \n p{margin-bottom: 10px;} \n" +
                            " video{max-width:100% !important;background: #000;} \n" +
                            " div{max-width:100% !important;} \n" +
                            " body{word-wrap:break-word;word-break:break-all;color:#262626;line-height: 32px;} \n" +
                            " p,span,div{font-family: 'Avenir', Helvetica, Arial, sans-serif !important; font-size: 18px !important;line-height: 32px  !important;} " +
                            "</style>";
                    String html = htmlPrefix + detailInfo.getIntroduction() + "</body></html>";
                    // Loads the assembled string as UTF-8 text/html, with no history URL.
                    mWebView.loadDataWithBaseURL("", html, "text/html", "UTF-8", null);
                }
            }

            @Override
            public void onFail(String value) {

            }
        });
    }


    /**
     * Same ad request as on the list screen, used here only as a fallback. Positions map to list1
     * in order, so a tap opens the tapped ad's link through PageHandler.startDetail.
     */
    private void getBanner() {
        Map<String, String> map = new HashMap<>();
        map.put("channelNickName", "2-6-1");
        map.put("platformType", "2");
        OkUtil.get(AppConfig.URL_AD, map, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (info.code == 0) {
                    final List<NewBannerInfo> list1 = JsonUtil.toList(info.data, NewBannerInfo.class);
                    if (list1.size() > 0) {
                        mBanner.setVisibility(View.VISIBLE);
                        mBanner.setImageLoader(new GlideImageLoader());
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < list1.size(); i++) {
                            list.add(list1.get(i).getImageUrl());
                        }
                        mBanner.setImages(list);
                        mBanner.setOnBannerListener(position -> {
                            PageHandler.startDetail(DatasCompanyDetailActivity.this,
                                    list1.get(position).getLinkType(),
                                    list1.get(position).getLinkId(),
                                    list1.get(position).getLinkUrl(),
                                    list1.get(position).getTitle());
                        });
                        mBanner.setDelayTime(5000);
                        mBanner.start();
                    }

                }
            }

            @Override
            public void onFail(String value) {
                show(value);
            }
        });
    }

    private void getList() {
    }

}
