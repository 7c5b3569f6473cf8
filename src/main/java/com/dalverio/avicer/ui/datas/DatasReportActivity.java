/*
 * Builds a tabbed report browser whose tabs come from the server. getList fetches report types and
 * creates one fragment and one title per type. It uses DatasReport1Fragment when the type has
 * children and DatasReport2Fragment otherwise. The titles feed a MagicIndicator CommonNavigator
 * and the fragments feed a ViewPager, and ViewPagerHelper keeps the indicator and pager in step.
 * Nothing is shown until the request succeeds; a failure only shows its message.
 */
package com.dalverio.avicer.ui.datas;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.model.datas.DatasTypeInfo;
import com.dalverio.avicer.ui.adapter.LifeViewPagerStateAdapter;
import com.dalverio.avicer.ui.datas.fragment.DatasReport1Fragment;
import com.dalverio.avicer.ui.datas.fragment.DatasReport2Fragment;
import com.dalverio.avicer.ui.goods.view.ColorTitleView;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class DatasReportActivity extends BaseNoMvpActivity {
    @BindView(R.id.bar_order)
    TopBar mTopBar;
    @BindView(R.id.tb_layout)
    MagicIndicator tb_layout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * fragments and mList are parallel: position i in each belongs to type i. The pager adapter
     * and the navigator both rely on that matching order.
     */
    private ArrayList<Fragment> fragments;
    private List<String> mList;
    private int index;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_datas_report;
    }
    @Override
    protected void initParam() {
        index = getIntent().getIntExtra("index", 0);

    }
    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        getList();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        // A single request is made with limit 20 and page 1; no later page is ever requested, so
        // only the types in that first page get tabs.
        map.put("limit", "20");
        map.put("page", "1");
        OkUtil.get(AppConfig.URL_DATA_REPORT_TYPE_LIST, map, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (info.code == 0) {
                    DatasTypeInfo typeInfo = JsonUtil.fromJson(info.data, DatasTypeInfo.class);

                    // Both lists are rebuilt from scratch on each success, so the adapters below
                    // see only this response's types.
                    fragments = new ArrayList<>();
                    mList = new ArrayList<>();

                    for (int i = 0; i < typeInfo.getList().size(); i++) {


                        // A null or empty children list counts as a leaf type. For example, a type
                        // with 3 children gets DatasReport1Fragment, and a type with none gets
                        // DatasReport2Fragment.
                        if (typeInfo.getList().get(i).getChildren() != null
                                && typeInfo.getList().get(i).getChildren().size() > 0) {
                            fragments.add(DatasReport1Fragment.newInstance(typeInfo.getList().get(i)));
                        } else {
                            fragments.add(DatasReport2Fragment.newInstance(typeInfo.getList().get(i)));
                        }

                        mList.add(typeInfo.getList().get(i).getName());
                    }

                    CommonNavigator commonNavigator = new CommonNavigator(DatasReportActivity.this);
                    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                        @Override
                        public int getCount() {
                            return mList.size();
                        }

                        @Override
                        public IPagerTitleView getTitleView(Context context, int index) {
                            SimplePagerTitleView simplePagerTitleView = new ColorTitleView(context);
                            simplePagerTitleView.setText(mList.get(index));
                            simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_45black));
                            simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_85black));
                            simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                            return simplePagerTitleView;
                        }

                        @Override
                        public IPagerIndicator getIndicator(Context context) {
                            LinePagerIndicator indicator = new LinePagerIndicator(context);
                            // MODE_EXACTLY draws the underline at the fixed width given to
                            // setLineWidth rather than matching the title's width.
                            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                            indicator.setLineHeight(UIUtil.dip2px(context, 3));
                            indicator.setLineWidth(getResources().getDimension(R.dimen.px50));
                            indicator.setColors(getResources().getColor(R.color.main_color1));
                            return indicator;
                        }
                    });

                    // Adjust mode spreads the titles evenly across the indicator's width instead
                    // of letting them scroll.
                    commonNavigator.setAdjustMode(true);

                    tb_layout.setNavigator(commonNavigator);
                    // ViewPagerHelper forwards the pager's scroll and selection events to the
                    // indicator, while the title click listeners drive the pager in the other
                    // direction.
                    ViewPagerHelper.bind(tb_layout, viewPager);

                    viewPager.setAdapter(new LifeViewPagerStateAdapter(getSupportFragmentManager(), fragments, mList));
                    // Keeping up to 5 pages alive on each side of the current one avoids
                    // recreating fragments when switching between nearby tabs.
                    viewPager.setOffscreenPageLimit(5);
                }



            }
            @Override
            public void onFail(String msg) {
                show(msg);
            }
        });
    }

}
