/*
 * Builds the live screen: a left list of categories, a right list of streams for the selected
 * category, and a banner header above the right list. initView inflates the header, then starts
 * the category and banner requests. Once categories arrive, position 0 is selected and getLiveList
 * loads the right side. A category tap, a pull-to-refresh and a load-more all go through
 * getLiveList and share page and selectPos. The selected category's name picks the request: one
 * name uses the notice endpoint and groups the results by day, and every other name pages through
 * the stream list twenty rows at a time.
 */
package com.dalverio.avicer.ui.live;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.live.adapter.LiveBeforeAdapter;
import com.dalverio.avicer.ui.live.adapter.LiveTypeLeftAdapter;
import com.dalverio.avicer.ui.live.adapter.LiveTypeRightAdapter;
import com.dalverio.avicer.ui.live.bean.LiveBannerInfo;
import com.dalverio.avicer.ui.live.bean.LiveBeforeInfo;
import com.dalverio.avicer.ui.live.bean.LiveListAllInfo;
import com.dalverio.avicer.ui.live.bean.LiveTypeAllInfo;
import com.dalverio.avicer.utils.GlideImageLoader;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.TimeUtils;
import com.dalverio.avicer.webview.WebActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播
 */
public class LiveFragment extends BaseNoMvpFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    protected void initParam() {
    }

    @BindView(R.id.rv_left)
    RecyclerView mRvLeft;
    @BindView(R.id.rv_right)
    RecyclerView mRvRight;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds whichever right-side adapter is current, either the grouped notice adapter or the
     * paged stream adapter, so it has the general type.
     */
    private LiveTypeLeftAdapter mLiveTypeLeftAdapter;
    private BaseQuickAdapter mLiveTypeRightAdapter;
    /**
     * One banner header, inflated once and moved to each right-side adapter when a new one is
     * built.
     */
    private View view_head;
    private Banner mBanner;

    //记录页数
    private int page = 1;
    //记录当前选择的类型id
    private String liveTypeId;

    @Override
    protected void initView() {
        mLiveTypeLeftAdapter = new LiveTypeLeftAdapter();
        mRvLeft.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLiveTypeLeftAdapter.bindToRecyclerView(mRvLeft);
        // Marks the tapped position, redraws the left list so the highlight moves, then reloads
        // the right list from page 1.
        mLiveTypeLeftAdapter.setOnItemClickListener((adapter, view, position) -> {
            mLiveTypeLeftAdapter.selectPos = position;
            mLiveTypeLeftAdapter.notifyDataSetChanged();
            page = 1;
            getLiveList();
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getLiveList();
        });
        // The header must exist before getLeftType runs, because its response leads to
        // getLiveList, which adds view_head to the right adapter.
        view_head = View.inflate(getActivity(), R.layout.head_live_banner, null);
        mBanner = view_head.findViewById(R.id.banner);
        getLeftType();
        getBanner();
    }

    private void getLeftType() {
        Map<String, String> map = new HashMap<>();
        // Asks only for the first 20 categories; this list is never paged further.
        map.put("limit", 20 + "");
        map.put("page", "1");
        OkUtil.get(AppConfig.URL_LIVE_TYPE_LIST, map, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo data) {
                if (data.code == 0) {
                    LiveTypeAllInfo liveTypeInfo = JsonUtil.fromJson(data.data, LiveTypeAllInfo.class);
                    // Selects the first category before loading, so getLiveList reads index 0 of
                    // the list just set.
                    mLiveTypeLeftAdapter.selectPos = 0;
                    mLiveTypeLeftAdapter.setNewData(liveTypeInfo.getList());
                    getLiveList();
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    private void getLiveList() {
        // Without a loaded category there is nothing to list, so a pull to refresh only ends.
        if (mLiveTypeLeftAdapter.getData().isEmpty()) {
            refreshLayout.finishRefresh();
            return;
        }
        // Precondition: selectPos is in range, otherwise get throws.
        liveTypeId = mLiveTypeLeftAdapter.getData().get(mLiveTypeLeftAdapter.selectPos).getId();
        Map<String, String> map = new HashMap<>();
        map.put("limit", 20 + "");
        map.put("page", page + "");
        // Every category except the one named "全部直播" adds its id to the request; that one is sent
        // without liveTypeId.
        if (!mLiveTypeLeftAdapter.getData().get(mLiveTypeLeftAdapter.selectPos).getName().equals("全部直播")) {
            map.put("liveTypeId", liveTypeId);
        }
        //直播预告
        if (mLiveTypeLeftAdapter.getData().get(mLiveTypeLeftAdapter.selectPos).getName().equals("直播预告")) {
            // Removing headers from the old adapter detaches view_head. An Android view can have
            // only one parent, so it must be free before it is added to the new adapter.
            if (mLiveTypeRightAdapter != null) {
                mLiveTypeRightAdapter.removeAllHeaderView();
            }
            mLiveTypeRightAdapter = new LiveBeforeAdapter();
            mRvRight.setLayoutManager(new LinearLayoutManager(getActivity()));
            mLiveTypeRightAdapter.addHeaderView(view_head);
            mLiveTypeRightAdapter.bindToRecyclerView(mRvRight);
            OkUtil.get(AppConfig.URL_LIVE_NOTICE, null, new OkUtil.OnDataListener() {
                @Override
                public void onSuccess(BaseInfo data) {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    if (data.code == 0) {
                        List<LiveListAllInfo.ListBean> liveListAllInfos = JsonUtil.toList(data.data, LiveListAllInfo.ListBean.class);
                        String streamEndTime1 = "";
                        List<LiveBeforeInfo> liveBeforeInfos = new ArrayList<>();
                        ArrayList<LiveListAllInfo.ListBean> loveBean = new ArrayList<>();
                        LiveBeforeInfo loveInfo;
                        // Groups neighbouring items that share a day string. A change of day opens
                        // a new LiveBeforeInfo that holds that item's begin time, and later items
                        // from the same day join its list. Only neighbours are compared, so items
                        // on days A, A, B, A give three groups of 2, 1 and 1.
                        for (int i = 0; i < liveListAllInfos.size(); i++) {
                            // Each getBeginTime must parse as a long, or Long.valueOf throws
                            // NumberFormatException.
                            String streamEndTime = TimeUtils.getStrDayTime(Long.valueOf(liveListAllInfos.get(i).getBeginTime()));
                            if (!streamEndTime1.equals(streamEndTime)) {
                                streamEndTime1 = streamEndTime;
                                loveBean = new ArrayList<>();
                                loveInfo = new LiveBeforeInfo();
                                loveBean.add(liveListAllInfos.get(i));
                                loveInfo.time = streamEndTime;
                                loveInfo.timee = Long.valueOf(liveListAllInfos.get(i).getBeginTime());
                                loveInfo.liveListAllInfos = loveBean;
                                liveBeforeInfos.add(loveInfo);
                            } else {
                                loveBean.add(liveListAllInfos.get(i));
                            }
                        }
                        mLiveTypeRightAdapter.setNewData(liveBeforeInfos);
                    }
                }

                @Override
                public void onFail(String msg) {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                }
            });
        } else {
            //列表加载
            if (page == 1) {
                if (mLiveTypeRightAdapter != null) {
                    mLiveTypeRightAdapter.removeAllHeaderView();
                }
                mLiveTypeRightAdapter = new LiveTypeRightAdapter();
                mRvRight.setLayoutManager(new LinearLayoutManager(getActivity()));
                mLiveTypeRightAdapter.addHeaderView(view_head);
                mLiveTypeRightAdapter.bindToRecyclerView(mRvRight);

                // Raises page and calls getLiveList again, which skips the rebuild because page is
                // now above 1.
                mLiveTypeRightAdapter.setOnLoadMoreListener(() -> {
                    page++;
                    getLiveList();
                });
            }
            OkUtil.get(AppConfig.URL_LIVE_LIST, map, new OkUtil.OnDataListener() {
                @Override
                public void onSuccess(BaseInfo data) {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    if (data.code == 0) {
                        LiveListAllInfo liveListAllInfo = JsonUtil.fromJson(data.data, LiveListAllInfo.class);
                        if (page == 1) {
                            mLiveTypeRightAdapter.setNewData(liveListAllInfo.getList());
                        } else {
                            mLiveTypeRightAdapter.addData(liveListAllInfo.getList());
                        }
                        // With 20 per page, a response of 13 rows ends loading, while exactly 20
                        // allows another request.
                        if (liveListAllInfo.getList().size() < 20) {
                            mLiveTypeRightAdapter.loadMoreEnd(true);
                        } else {
                            mLiveTypeRightAdapter.loadMoreComplete();
                        }
                    } else if (page > 1) {
                        page--;
                        mLiveTypeRightAdapter.loadMoreFail();
                    }
                }

                @Override
                public void onFail(String msg) {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    // A network failure on a load-more page is undone the same way; a page-1
                    // failure only ends the refresh.
                    if (page > 1) {
                        page--;
                        mLiveTypeRightAdapter.loadMoreFail();
                    }
                }
            });
        }
    }

    //获取直播顶部banner
    private void getBanner() {
        OkUtil.get(AppConfig.URL_LIVE_BANNER, null, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo data) {
                if (data.code == 0) {
                    List<LiveBannerInfo> liveBannerInfos = JsonUtil.toList(data.data, LiveBannerInfo.class);
                    // The banner is made visible only here, after a successful response.
                    mBanner.setVisibility(View.VISIBLE);
                    mBanner.setImageLoader(new GlideImageLoader());
                    List<String> images = new ArrayList<>();
                    for (int i = 0; i < liveBannerInfos.size(); i++) {
                        images.add(liveBannerInfos.get(i).getImageUrl());
                    }
                    mBanner.setImages(images);
                    // A jumpType of "1" opens the item's link in WebActivity, and any other value
                    // opens PlayActivity with its liveId. The position indexes the same list the
                    // images were built from, so it matches the image order.
                    mBanner.setOnBannerListener(position -> {
                        if (liveBannerInfos.get(position).getJumpType().equals("1")) {
                            Intent intent = new Intent(getActivity(), WebActivity.class);
                            intent.putExtra("url", liveBannerInfos.get(position).getJumpLink());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), PlayActivity.class);
                            intent.putExtra("liveId", liveBannerInfos.get(position).getLiveId());
                            startActivity(intent);
                        }
                    });
                    // Once start is called, the banner moves to the next image every 5000 ms.
                    mBanner.setDelayTime(5000);
                    mBanner.start();
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }
}
