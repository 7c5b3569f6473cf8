/*
 * Builds the circle screen: a header padded below the status bar, a search entry, an add button
 * that opens a publish dialog, and a three-page ViewPager holding the topic, square and my-circle
 * lists. initView pads the header, wires the search click and then calls initChannel. initChannel
 * builds the title list and the page list in matching order, makes a MagicIndicator tab strip from
 * the titles and binds it to the ViewPager. Selection flows both ways: a title click moves the
 * pager, and pager changes restyle the titles through ViewPagerHelper.
 */
package com.dalverio.avicer.ui.aircir;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.ui.adapter.LifeViewPagerStateAdapter;
import com.dalverio.avicer.ui.aircir.dialog.PublishAirCirDialog;
import com.dalverio.avicer.ui.search.SearchActivity;
import com.dalverio.avicer.ui.view.qmui.QMUILinearLayout;
import com.dalverio.avicer.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class AirCirFragment extends BaseNoMvpFragment {
    @BindView(R.id.tb_layout)
    MagicIndicator mTbLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.ll_head)
    LinearLayout mLlHead;
    @BindView(R.id.ll_search)
    QMUILinearLayout ll_search;

    public static AirCirFragment newInstance() {
        return new AirCirFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_air_cir;
    }

    @Override
    protected void initParam() {

    }

    @Override
    protected void initView() {


        // The top padding equals the status bar height, so the header's content is pushed below
        // the status bar area.
        mLlHead.setPadding(0, StatusBarUtil.getStatusBarHeight(getActivity()), 0, 0);

        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });
        initChannel();
    }

    /**
     * mList holds the tab titles and fragmentList the pages. Index i of one must match index i of
     * the other, because the same index is used for the tab text, the click target and the pager
     * adapter's page titles.
     */
    private void initChannel() {
        final List mList = new ArrayList();
        List<Fragment> fragmentList = new ArrayList<>();
        mList.add("话题");

        mList.add("广场");
        mList.add("我的");


        // Page order here fixes the tab order: index 0 is the topic page, 1 the square page and 2
        // the my-circle page, matching the three titles above.
        fragmentList.add(AirCirTopicFragment.newInstance());
        fragmentList.add(AirCirSquareFragment.newInstance(2));

        fragmentList.add(AirCirMyFragment.newInstance(1));


        CommonNavigator commonNavigator = new CommonNavigator(getActivity());

        // Turned off so a layout pass of the strip does not reselect the current tab.
        commonNavigator.setReselectWhenLayout(false);
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is a custom view from layout_nav_title holding a text and a tag
                // image; the listener below restyles both as the tab gains or loses selection.
                CommonPagerTitleView itemView = new CommonPagerTitleView(getActivity());
                itemView.setContentView(R.layout.layout_nav_title);
                final ImageView iv_nav_tag = (ImageView) itemView.findViewById(R.id.iv_nav_tag);
                final TextView tv_nav_title = (TextView) itemView.findViewById(R.id.tv_nav_title);
                itemView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        tv_nav_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                        tv_nav_title.setTypeface(Typeface.DEFAULT_BOLD);
                        tv_nav_title.setTextColor(Color.parseColor("#131E36"));
                        iv_nav_tag.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tv_nav_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        tv_nav_title.setTypeface(Typeface.DEFAULT);
                        tv_nav_title.setTextColor(Color.parseColor("#676E7F"));
                        iv_nav_tag.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                tv_nav_title.setText(mList.get(index) + "");
                // A title click only moves the pager; the bound helper then reports the page
                // change back to the strip, which runs onSelected and onDeselected.
                itemView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return itemView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {


                // Returning null draws no sliding indicator, so the tag image inside each title is
                // what marks the selected tab.
                return null;
            }
        };


        commonNavigator.setAdapter(adapter);
        // With adjust mode off, titles keep their own widths instead of sharing the strip's width
        // equally.
        commonNavigator.setAdjustMode(false);

        mTbLayout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mTbLayout, mViewPager);

        mViewPager.setAdapter(new LifeViewPagerStateAdapter(getChildFragmentManager(), fragmentList, mList));
        // A limit of 4 is above the page count minus one, so all three pages stay alive once
        // created and keep their loaded lists when tabs are switched.
        mViewPager.setOffscreenPageLimit(4);
        // The screen opens on index 1, the square page, not on the first tab.
        mViewPager.setCurrentItem(1);
    }

    /**
     * ButterKnife binds this to the add icon. Each click creates a new publish dialog, passing 0
     * as its second argument, and shows it.
     */
    @OnClick({R.id.ic_air_cir_add})
    public void onViewClicked() {
        PublishAirCirDialog publishAirCirDialog = new PublishAirCirDialog(getActivity(), 0);
        publishAirCirDialog.show();
    }
}
