/*
 * Shows the follow screen. If the user's follow list is not empty, it shows news posted by
 * followed accounts; otherwise it shows two tabs of recommended accounts. initView and each
 * pull-to-refresh call getMyOrHisAttentions, which checks the first 20 followed accounts and then
 * calls either getFollowingUserInfos or getSubChannel. mBaseQuickAdapter is replaced on each
 * branch and on each tab switch. getRecUser uses it together with recUserType and mSkipCount to
 * page through recommendations 15 at a time.
 */
package com.dalverio.avicer.ui.airno;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.UserBaseListInfo;
import com.dalverio.avicer.model.news.NewsAllInfo;
import com.dalverio.avicer.ui.airno.adapter.AirNoFocusCompanyAdapter;
import com.dalverio.avicer.ui.airno.adapter.AirNoFocusUserAdapter;
import com.dalverio.avicer.ui.airno.adapter.AirNoNewsAdapter;
import com.dalverio.avicer.ui.airno.bean.AirNoUserAllInfo;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.PowerfulRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class AirNoFocusFragment extends BaseNoMvpFragment {
    @BindView(R.id.tb_layout)
    MagicIndicator mTbLayout;
    @BindView(R.id.rv_list)
    PowerfulRecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private boolean isInit;

    private int recUserType = 1;//1=用户，2=公司

    /**
     * Offset into the recommendation list. It is set to 0 on setup and on each tab change and goes
     * up by 15 on each load-more. At 0, getRecUser replaces the data instead of appending.
     */
    private int mSkipCount;

    /**
     * Holds whichever adapter is currently bound to mRvList: user, company or news. Each rebind
     * replaces the previous one.
     */
    private BaseQuickAdapter mBaseQuickAdapter;

    public static AirNoFocusFragment newInstance() {
        return new AirNoFocusFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_airno_focus;
    }

    @Override
    protected void initParam() {
    }

    @Override
    protected void initView() {
        // The first load and every refresh go through the follow check, so a refresh can switch
        // the screen between the feed and the recommendation tabs.
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        getMyOrHisAttentions();

        //SmartRefreshLayout
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getMyOrHisAttentions();
        });
    }

    private void getSubChannel() {
        // Tab labels. The click handler maps position 0 to recUserType 1 and position 1 to
        // recUserType 2.
        List<String> mList = new ArrayList<>();
        mList.add("飞行号");
        mList.add("权威机构");

        //MagicIndicator
        CommonNavigator navigator = new CommonNavigator(getActivity());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                CommonPagerTitleView ctvView = new CommonPagerTitleView(getActivity());
                ctvView.setContentView(R.layout.layout_nav_base_title);
                ctvView.setPadding(0, 0, (int) getActivity().getResources().getDimension(R.dimen.px24), (int) getActivity().getResources().getDimension(R.dimen.px14));
                LinearLayout ll_nav_title = ctvView.findViewById(R.id.ll_nav_title);
                TextView tv_nav_title = ctvView.findViewById(R.id.tv_nav_title);
                // Selecting a tab swaps both its text color and its background drawable between
                // the selected and the unselected look.
                ctvView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int i, int i1) {
                        tv_nav_title.setTextColor(Color.parseColor("#517EFF"));/*根据切换的状态显示不同的颜色*/
                        ll_nav_title.setBackgroundResource(R.drawable.shape_gray1_20);/*根据切换的状态显示不同的背景颜色*/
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
                tv_nav_title.setText(mList.get(position));
                // Each click builds a new adapter for the chosen kind and loads its first page
                // from offset 0. Load-more is then registered again, because the earlier listener
                // belonged to the discarded adapter.
                ctvView.setOnClickListener(view -> {
                    mSkipCount = 0;
                    if (position == 0) {
                        recUserType = 1;
                        mBaseQuickAdapter = new AirNoFocusUserAdapter();
                        mBaseQuickAdapter.bindToRecyclerView(mRvList);
                        getRecUser();
                    } else {
                        recUserType = 2;
                        mBaseQuickAdapter = new AirNoFocusCompanyAdapter();
                        mBaseQuickAdapter.bindToRecyclerView(mRvList);
                        getRecUser();
                    }
                    mBaseQuickAdapter.setOnLoadMoreListener(() -> {
                        mSkipCount = mSkipCount + 15;
                        getRecUser();
                    });
                    mTbLayout.onPageSelected(position);
                });
                return ctvView;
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
        // With adjust mode off, the titles keep their own widths instead of sharing the bar's
        // width.
        navigator.setAdjustMode(false);
        mTbLayout.setNavigator(navigator);

        // The starting state matches a click on the first tab: user recommendations from offset 0.
        mSkipCount = 0;
        recUserType = 1;
        mBaseQuickAdapter = new AirNoFocusUserAdapter();
        mBaseQuickAdapter.bindToRecyclerView(mRvList);
        mBaseQuickAdapter.setOnLoadMoreListener(() -> {
            mSkipCount = mSkipCount + 15;
            getRecUser();
        });
        getRecUser();
    }

    /**
     * 获取推荐的用户或机构，每页15条
     */
    private void getRecUser() {
        // The page size of 15 must match the 15 added on load-more and the fewer-than-15 end check
        // below.
        execute(getApi().getRecommendUsers(recUserType, mSkipCount, 15), new Callback<UserBaseListInfo>(AirNoFocusFragment.this, Callback.Type.LOADING_NO) {
            @Override
            protected void onSuccess(UserBaseListInfo userBaseListInfo) {
                mRefreshLayout.finishRefresh();
                if (userBaseListInfo != null) {
                    // Offset 0 (a first page or a new tab) replaces the data, and any later offset
                    // appends to it.
                    if (mSkipCount == 0) {
                        mBaseQuickAdapter.setNewData(userBaseListInfo.getItems());
                    } else {
                        mBaseQuickAdapter.addData(userBaseListInfo.getItems());
                    }
                    // A page with fewer than 15 items ends paging. Passing true to loadMoreEnd
                    // also hides the end-of-list footer.
                    if (userBaseListInfo.getItems().size() < 15) {
                        mBaseQuickAdapter.loadMoreEnd(true);
                    } else {
                        mBaseQuickAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 判断是否存在关注了人
     */
    private void getMyOrHisAttentions() {
        // Only the first 20 followed accounts are requested, which is enough to tell whether the
        // list is empty.
        JsonObject object = new JsonObject();
        object.addProperty("userId", userId);
        object.addProperty("skipCount", 0);
        object.addProperty("maxResultCount", 20);

        execute(getApi().getMyOrHisAttentions(createParams(object)), new Callback<AirNoUserAllInfo>() {
            @Override
            protected void onSuccess(AirNoUserAllInfo userBaseListInfo) {
                // Any followed account hides the tabs and shows the followed feed. A null or empty
                // response shows the recommendation tabs.
                if (userBaseListInfo != null && userBaseListInfo.getItems().size() > 0) {
                    mTbLayout.setVisibility(View.GONE);
                    getFollowingUserInfos();
                } else {
                    mTbLayout.setVisibility(View.VISIBLE);
                    // getSubChannel rebuilds the navigator and the adapter each time, so a refresh
                    // in this state goes back to the first tab.
                    getSubChannel();
                }
            }
        });

    }

    /**
     * 获取已关注用户发布的新闻
     */
    private void getFollowingUserInfos() {
        // Each success binds a new news adapter to the list in place of the previous one and stops
        // the refresh spinner.
        execute(getApi().getFollowingUserInfos(System.currentTimeMillis()), new Callback<NewsAllInfo>() {
            @Override
            protected void onSuccess(NewsAllInfo newsAllInfo) {
                mRefreshLayout.finishRefresh();
                mBaseQuickAdapter = new AirNoNewsAdapter();
                mBaseQuickAdapter.bindToRecyclerView(mRvList);
                mBaseQuickAdapter.setNewData(newsAllInfo.getItems());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // onSuccess creates a new adapter each time, so this check gives each new adapter
                // one empty placeholder. The null check covers the case where no adapter was ever
                // bound.
                if (mBaseQuickAdapter != null && mBaseQuickAdapter.getEmptyView() == null) {
                    mBaseQuickAdapter.setEmptyView(new EmptyView(mActivity, "您关注的人暂无发布", R.drawable.bg_nodata));
                }
            }
        });
    }
}
