/*
 * Fragment screen with a horizontal strip of hot users fetched from the server, above a two-tab
 * pager whose pages are UserRecBaseFragment instances of types 1 and 2. newInstance stores a
 * ChannelInfo in the arguments, and initParam reads it back. initView then attaches the adapter to
 * the strip, builds the tabs and pager synchronously, and only then starts the hot-user request.
 * The strip stays empty until that request's success callback replaces the adapter data.
 */
package com.dalverio.avicer.ui.airno;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.channel.ChannelInfo;
import com.dalverio.avicer.ui.adapter.LifeViewPagerStateAdapter;
import com.dalverio.avicer.ui.airno.adapter.AirNoUserAdapter;
import com.dalverio.avicer.ui.airno.bean.AirNoUserAllInfo;
import com.dalverio.avicer.ui.airno.fragment.UserRecBaseFragment;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class AirNoNoFragment extends BaseNoMvpFragment {
    @BindView(R.id.rv_hot)
    RecyclerView mRvHot;
    @BindView(R.id.tb_layout)
    MagicIndicator mTbLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Filled only by initParam, from the argument written in newInstance.
     */
    private ChannelInfo mChannelInfo;
    private AirNoUserAdapter mAirNoUserAdapter;

    /**
     * Stores channelInfo as a Serializable under the key "channelInfo". A fragment built with the
     * plain constructor has null arguments, so the getArguments() call in initParam would throw.
     */
    public static AirNoNoFragment newInstance(ChannelInfo channelInfo) {
        AirNoNoFragment aviationFragment = new AirNoNoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("channelInfo", channelInfo);
        aviationFragment.setArguments(bundle);
        return aviationFragment;
    }

    @Override
    protected void initParam() {
        // The key must match the one written in newInstance.
        mChannelInfo = (ChannelInfo) getArguments().getSerializable("channelInfo");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_airno_no;
    }

    @Override
    protected void initView() {
        // Horizontal, non-reversed layout, so hot users form one row that scrolls sideways from
        // the start.
        mRvHot.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mAirNoUserAdapter = new AirNoUserAdapter();
        mAirNoUserAdapter.bindToRecyclerView(mRvHot);

        // Order matters: the tabs appear at once, while the hot list fills in later from the
        // asynchronous callback.
        getSubChannel();
        getHotUser1();
    }

    /**
     * 获取子频道
     */
    private void getSubChannel() {
        // Titles and fragments are parallel lists: the title at index i labels page i. Both must
        // change together, or titles and pages fall out of step.
        List<String> mList = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        mList.add("飞行号");
        mList.add("权威机构");

        fragments.add(UserRecBaseFragment.newInstance(1));
        fragments.add(UserRecBaseFragment.newInstance(2));

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the titles only, so it matches the page count only
                // while both lists are the same length.
                return mList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(getActivity());
                pagerTitleView.setContentView(R.layout.layout_nav_base_title);
                // Right padding px24 spaces the titles apart, and bottom padding px14 leaves room
                // beneath each title.
                pagerTitleView.setPadding(0, 0, (int) getActivity().getResources().getDimension(R.dimen.px24), (int) getActivity().getResources().getDimension(R.dimen.px14));

                LinearLayout ll_nav_title = pagerTitleView.findViewById(R.id.ll_nav_title);
                TextView tv_nav_title = pagerTitleView.findViewById(R.id.tv_nav_title);
                pagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int i, int i1) {
                        // Selected tab: blue text on shape_gray1_20; a deselected tab reverts to
                        // grey text on shape_gray_20.
                        tv_nav_title.setTextColor(Color.parseColor("#517EFF"));
                        ll_nav_title.setBackgroundResource(R.drawable.shape_gray1_20);
                    }

                    @Override
                    public void onDeselected(int i, int i1) {
                        tv_nav_title.setTextColor(Color.parseColor("#676E7F"));
                        ll_nav_title.setBackgroundResource(R.drawable.shape_gray_20);
                    }

                    @Override
                    public void onLeave(int i, int i1, float v, boolean b) {

                    }

                    @Override
                    public void onEnter(int i, int i1, float v, boolean b) {

                    }
                });

                tv_nav_title.setText(mList.get(index));
                // Tapping a title jumps the pager to that page. ViewPagerHelper.bind below carries
                // swipes back to the indicator, keeping both in step either way.
                pagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(getResources().getDimension(R.dimen.px10));
                indicator.setLineWidth(getResources().getDimension(R.dimen.px18));
                indicator.setRoundRadius(getResources().getDimension(R.dimen.px6));
                indicator.setColors(Color.parseColor("#5271FF"));
                return null;
            }
        });
        // With adjust mode off, titles keep their natural width and the strip can scroll, rather
        // than splitting the width evenly.
        commonNavigator.setAdjustMode(false);
        mTbLayout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mTbLayout, mViewPager);

        mViewPager.setAdapter(new LifeViewPagerStateAdapter(getChildFragmentManager(), fragments, mList));
        // A limit of 4 exceeds the two pages, so once created, both pages stay alive when the user
        // switches tabs.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setCurrentItem(0);
    }

    /**
     * 获取热门
     */
    private void getHotUser1() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        // Asks for the first page only: skip 0, up to 20 users, identityType 0.
        jsonObject.addProperty("identityType", 0);
        jsonObject.addProperty("skipCount", 0);
        jsonObject.addProperty("maxResultCount", 20);

        execute(getApi().getFlightHotFollower(createParams(jsonObject)), new Callback<AirNoUserAllInfo>() {
            @Override
            protected void onSuccess(AirNoUserAllInfo data) {
                // Replaces any previous list with the returned items. Nothing asks for more than
                // these 20, so the strip never pages.
                mAirNoUserAdapter.setNewData(data.getItems());
            }
        });
    }
}
