/*
 * Builds a channel tab screen: once lazily loaded, it fetches the user's channel list and creates
 * one child fragment and one title per channel. It then wires a MagicIndicator title strip to a
 * ViewPager. initView must run before lazyLoadData, because it creates mStateView, which the
 * request callback uses to switch between loading, content and retry views. The head bar offers
 * search and a publish button that checks login and certification first. A retry click on the
 * error view repeats the same request.
 */
package com.dalverio.avicer.ui.airno;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseLazyFragment;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.channel.ChannelAllInfo;
import com.dalverio.avicer.model.channel.ChannelInfo;
import com.dalverio.avicer.ui.adapter.LifeViewPagerStateAdapter;
import com.dalverio.avicer.ui.airno.dialog.PublishAirNoDialog;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.ui.mine.activity.CertificationCenterActivity;
import com.dalverio.avicer.ui.search.SearchActivity;
import com.dalverio.avicer.ui.view.dialog.BaseDialog;
import com.dalverio.avicer.ui.view.qmui.QMUILinearLayout;
import com.dalverio.avicer.utils.SPUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.github.nukc.stateview.StateView;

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

public class AirNoFragment extends BaseLazyFragment {
    /**
     * Filled in by AirNoFragment_ViewBinding from the inflated layout; each of these ids must
     * exist there or binding throws.
     */
    @BindView(R.id.tb_layout)
    MagicIndicator mTbLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.ll_head)
    LinearLayout mLlHead;
    @BindView(R.id.ll_search)
    QMUILinearLayout ll_search;
    @BindView(R.id.ll_publish)
    LinearLayout ll_publish;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;

    private List<ChannelInfo> mChannelInfos;

    public static AirNoFragment newInstance() {
        return new AirNoFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_air_no;
    }

    @Override
    protected void initParam() {

    }

    @Override
    protected void initView() {
        // Top padding equal to the status bar height keeps the head bar's content from sitting
        // under the status bar.
        mLlHead.setPadding(0, StatusBarUtil.getStatusBarHeight(getActivity()), 0, 0);
        ll_search.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), SearchActivity.class));
        });
        ll_publish.setOnClickListener(view -> {
            // userId comes from the base class; a value of 0 sends the user to the login screen
            // instead of publishing.
            if (userId == 0) {
                startActivity(LoginActivity.class);
                return;
            }
            // The identity value is read through SPUtil on every click, so it reflects the last
            // stored value; 0 shows a dialog offering the certification center or cancel, and
            // publishing stays blocked.
            int id = SPUtil.getInt(getActivity(), "userIdentity");
            if (0 == id) {
                new BaseDialog.Builder(getActivity())
                        .setMessage("对不起，您还未认证飞行号")
                        .setPositiveButton("申请认证", (dialog1, which) -> {
                            startActivity(CertificationCenterActivity.class);
                            dialog1.dismiss();
                        })
                        .setNegativeButton("取消", (dialog1, which) -> dialog1.dismiss()).create().show();
                return;
            }
            // Only a user with a non-zero userId and a non-zero identity reaches the publish
            // dialog.
            new PublishAirNoDialog(getActivity()).show();
        });
        // StateView overlays rl_content; it starts in the loading state and stays there until
        // getSubChannel shows content or an error.
        mStateView = StateView.inject(rl_content);
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setRetryResource(R.layout.page_net_error);
        // Retry re-runs the whole request, which rebuilds the navigator and the pager adapter from
        // scratch.
        mStateView.setOnRetryClickListener(() -> getSubChannel());
        mStateView.showLoading();
    }

    @Override
    protected void lazyLoadData() {
        getSubChannel();
    }

    /**
     * 获取子栏目
     */
    private void getSubChannel() {
        // The callback builds the whole tab UI from the response; nothing is kept between calls.
        execute(getApi().getFlightChannelChannel(), new Callback<ChannelAllInfo>() {
            @Override
            protected void onSuccess(ChannelAllInfo data) {
                // A null response or an empty channel list returns before showContent, so the
                // loading view stays on screen and no retry view is offered.
                if (null == data || data.getUserChannelList().size() == 0) return;
                mStateView.showContent();
                // mList holds titles and list holds pages in the same order, so title i and page i
                // always describe the same channel.
                List<String> mList = new ArrayList<>();
                List<Fragment> list = new ArrayList<>();
                for (int i = 0; i < data.getUserChannelList().size(); i++) {
                    mList.add(data.getUserChannelList().get(i).getName());
                    // The name check comes before the id check, so a channel with the fixed label
                    // gets AirNoFocusFragment even if its id is 1. Otherwise id 1 gets
                    // AirNoNoFragment and any other id gets AirNoBaseFragment; e.g. channels
                    // [label, id 1, id 7] yield focus, no and base pages.
                    if (data.getUserChannelList().get(i).getName().equals("关注")) {
                        list.add(AirNoFocusFragment.newInstance());
                    } else {
                        if(data.getUserChannelList().get(i).getId()==1) {
                            list.add(AirNoNoFragment.newInstance(data.getUserChannelList().get(i)));
                        }else {
                            list.add(AirNoBaseFragment.newInstance(data.getUserChannelList().get(i)));
                        }
                    }
                }
                //初始化标题
                CommonNavigator commonNavigator = new CommonNavigator(getActivity());
                commonNavigator.setReselectWhenLayout(false);
                commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                    @Override
                    public int getCount() {
                        // Title count follows mList, which always matches the page count.
                        return mList.size();
                    }

                    @Override
                    public IPagerTitleView getTitleView(Context context, final int index) {
                        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(getActivity());
                        commonPagerTitleView.setContentView(R.layout.layout_nav_title);
                        ImageView iv_nav_tag = commonPagerTitleView.findViewById(R.id.iv_nav_tag);
                        TextView tv_nav_title = commonPagerTitleView.findViewById(R.id.tv_nav_title);
                        //自定义动画
                        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                            @Override
                            public void onSelected(int index, int totalCount) {
                                // A selected title is 20sp and bold with the tag image shown;
                                // onDeselected reverts to 16sp regular and hides the tag.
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
                        tv_nav_title.setText(mList.get(index));
                        // Tapping a title moves the pager; the other direction, where swipes
                        // update the strip, comes from ViewPagerHelper.bind below.
                        commonPagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                        return commonPagerTitleView;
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
                // With adjust mode off, titles keep their own width and the strip scrolls instead
                // of dividing its width evenly.
                commonNavigator.setAdjustMode(false);
                mTbLayout.setNavigator(commonNavigator);
                ViewPagerHelper.bind(mTbLayout, mViewPager);
                // The adapter gets the same two parallel lists, so its pages and titles line up
                // with the strip.
                LifeViewPagerStateAdapter adapter = new LifeViewPagerStateAdapter(getChildFragmentManager(), list, mList);
                mViewPager.setAdapter(adapter);
                // Keeps up to four pages on each side of the current one alive, so switching
                // between nearby channels does not recreate their fragments.
                mViewPager.setOffscreenPageLimit(4);
                // Opens on the second tab (index 1) rather than the first.
                mViewPager.setCurrentItem(1);
            }

            @Override
            public void onError(Throwable e) {
                // Any request failure shows the retry view, whose click calls getSubChannel again.
                mStateView.showRetry();
            }
        });
    }
}
