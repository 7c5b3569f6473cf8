/*
 * Company list screen. initView sets up a paged RecyclerView and starts two independent requests,
 * one for an ad banner and one for the company categories. When the categories arrive they become
 * scrollable tabs, and the first category's first page is loaded. Tapping a tab reloads from page
 * 1 for that category, and scrolling to the end fetches the next page. The fields page and
 * enterpriseClassificationId are shared by the tab handlers, the load-more listener and getList,
 * which snapshots them for each request so that late replies can be recognized.
 */
package com.dalverio.avicer.ui.datas;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.model.JPushJupmBus;
import com.dalverio.avicer.model.NewBannerInfo;
import com.dalverio.avicer.model.datas.DatasCompanyInfo;
import com.dalverio.avicer.model.datas.DatasCompanyTypeInfo;
import com.dalverio.avicer.ui.datas.adapter.DatasCompanyAdapter;
import com.dalverio.avicer.ui.goods.view.ColorTitleView;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.GlideImageLoader;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.PageHandler;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 名企列表
 */
public class DatasCompanyActivity extends BaseNoMvpActivity {
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tb_layout)
    MagicIndicator mTbLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    /**
     * 1-based page that getList requests. A tab change resets it to 1, load-more raises it, and a
     * failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Id of the listed category. It stays null until the category list arrives, and getList sends
     * it as it is.
     */
    private String enterpriseClassificationId;
    private DatasCompanyAdapter mDatasCompanyAdapter;

    @Override
    protected void initParam() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_datas_company;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mDatasCompanyAdapter = new DatasCompanyAdapter();
        // Binding the adapter to the RecyclerView lets it trigger load-more from that view. The
        // listener raises the page before fetching, so after page 1 the next request asks for page
        // 2.
        mDatasCompanyAdapter.bindToRecyclerView(mRvList);
        mDatasCompanyAdapter.setOnLoadMoreListener(() -> {
            page++;
            getList();
        });
        // The banner and category requests run in parallel. The company list is requested only
        // once categories are known, because it needs a category id.
        getBanner();
        getTypeList();
    }

    /**
     * Runs on the main thread. Any JPushJupmBus event closes this screen, whatever it contains,
     * including the one posted by the detail screen's more-planes link.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJPushJupmBus(JPushJupmBus info) {
        finish();
    }


    /**
     * Fetches ads with fixed query values and shows them in the banner. A code-0 reply with no
     * items leaves the banner's visibility untouched, and a failure shows the error text.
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
                        // Image URLs keep list1's order, so the click position indexes list1
                        // directly. For example, tapping the third slide opens list1.get(2).
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < list1.size(); i++) {
                            list.add(list1.get(i).getImageUrl());
                        }
                        mBanner.setImages(list);
                        mBanner.setOnBannerListener(position -> {
                            PageHandler.startDetail(DatasCompanyActivity.this,
                                    list1.get(position).getLinkType(),
                                    list1.get(position).getLinkId(),
                                    list1.get(position).getLinkUrl(),
                                    list1.get(position).getTitle());
                        });
                        // Slides advance every 5000 ms. start comes last so that the banner begins
                        // with its images, loader and listener in place.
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

    /**
     * Asks only for the first page of up to 20 categories. Categories beyond that reply never
     * become tabs.
     */
    private void getTypeList() {
        Map<String, String> map = new HashMap<>();
        map.put("limit", "20");
        map.put("page", "1");
        OkUtil.get(AppConfig.URL_DATA_COMPANY_TYPE_LIST, map, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (info.code == 0) {
                    final DatasCompanyTypeInfo datasTypeInfo = JsonUtil.fromJson(info.data, DatasCompanyTypeInfo.class);
                    // Titles keep server order, so tab index i matches
                    // datasTypeInfo.getList().get(i) in the click handler.
                    final List<String> mList = new ArrayList<>();
                    for (int i = 0; i < datasTypeInfo.getList().size(); i++) {
                        mList.add(datasTypeInfo.getList().get(i).getName());
                    }

                    CommonNavigator commonNavigator = new CommonNavigator(DatasCompanyActivity.this);
                    commonNavigator.setAdapter(new CommonNavigatorAdapter() {

                        @Override
                        public int getCount() {
                            return mList == null ? 0 : mList.size();
                        }

                        @Override
                        public IPagerTitleView getTitleView(Context context, final int index) {
                            //导航内容
                            SimplePagerTitleView simplePagerTitleView = new ColorTitleView(context);
                            simplePagerTitleView.setText(mList.get(index));
                            simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_45black));
                            simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_85black));
                            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // No ViewPager is bound to this indicator here, so the
                                    // selected tab and its underline are moved by hand.
                                    mTbLayout.onPageSelected(index);//跟随
                                    enterpriseClassificationId = datasTypeInfo.getList().get(index).getId();
                                    // Restarting at page 1 makes getList replace the adapter rows
                                    // instead of appending to the previous category's rows.
                                    page = 1;
                                    getList();
                                }
                            });
                            return simplePagerTitleView;
                        }

                        @Override
                        public IPagerIndicator getIndicator(Context context) {
                            //指标，用于显示对应位置页面的游标
                            LinePagerIndicator indicator = new LinePagerIndicator(context);
                            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                            indicator.setLineHeight(UIUtil.dip2px(context, 3));
                            indicator.setLineWidth(getResources().getDimension(R.dimen.px50));
                            indicator.setColors(getResources().getColor(R.color.main_color1));
                            return indicator;
                        }
                    });
                    // With adjust mode off, tabs keep their natural width and scroll sideways
                    // instead of stretching across the bar.
                    commonNavigator.setAdjustMode(false);//设置不铺满
                    mTbLayout.setNavigator(commonNavigator);
                    // The first category becomes the default. With no categories, no list request
                    // is made and the list stays empty.
                    if (datasTypeInfo.getList().size() > 0) {
                        enterpriseClassificationId = datasTypeInfo.getList().get(0).getId();
                        getList();
                    }
                }
            }

            @Override
            public void onFail(String value) {
                show(value);
            }
        });
    }

    /**
     * Requests one page of 10 companies for the current category. Page 1 replaces the adapter data
     * and later pages append.
     */
    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("limit", "10");
        map.put("page", "" + page);
        map.put("enterpriseClassificationId", enterpriseClassificationId);
        // Page and category are captured at call time because a tab click or another load-more may
        // change the shared fields before the reply arrives.
        final int requestPage = page;
        final String requestId = enterpriseClassificationId;
        OkUtil.get(AppConfig.URL_DATA_COMPANY_LIST, map, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (info.code == 0) {
                    final DatasCompanyInfo datasCompanyInfo = JsonUtil.fromJson(info.data, DatasCompanyInfo.class);
                    // A response for a page or category that is no longer current is dropped.
                    if (requestPage != page || !TextUtils.equals(requestId, enterpriseClassificationId)) return;
                    if (requestPage == 1) {
                        mDatasCompanyAdapter.setNewData(datasCompanyInfo.getList());
                    } else {
                        mDatasCompanyAdapter.addData(datasCompanyInfo.getList());
                    }
                    // A page shorter than the requested 10 ends loading; for example, 7 rows ends
                    // it. Exactly 10 keeps load-more on, and the next, possibly empty, page then
                    // ends it.
                    if (datasCompanyInfo.getList().size() < 10)
                        mDatasCompanyAdapter.loadMoreEnd(true);
                    else
                        mDatasCompanyAdapter.loadMoreComplete();

                }
            }

            @Override
            public void onFail(String value) {
                // Only a failed load-more for the still-current page and category is rolled back.
                // For example, if page 3 fails, page drops to 2, so the next load-more asks for 3
                // again. A failed first page shows nothing.
                if (requestPage == page && requestPage > 1 && TextUtils.equals(requestId, enterpriseClassificationId)) {
                    page--;
                    mDatasCompanyAdapter.loadMoreFail();
                }
            }
        });
    }


}
