/*
 * Shows the square page: a header with a three-column grid of recommended circles and a link to
 * the full circle list, above a paged feed of posts in the same RecyclerView. initView builds the
 * header, binds both adapters and starts the feed and recommendation requests. Pull-to-refresh and
 * a publish event reload page 1 of the feed, while the adapter's load-more fetches the next page
 * of 20. EventBus events carrying a post or a question update the counts of feed rows with the
 * same id.
 */
package com.dalverio.avicer.ui.aircir;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.model.question.QuestionDetailInfo;
import com.dalverio.avicer.ui.aircir.activity.AirCirAllCicListActivity;
import com.dalverio.avicer.ui.aircir.adapter.AirCirRecommendAdapter;
import com.dalverio.avicer.ui.aircir.adapter.AirCirSquareDynAdapter;
import com.dalverio.avicer.ui.aircir.bean.AirCirCirAllInfo;
import com.dalverio.avicer.ui.aircir.bean.AirCirDynAllInfo;
import com.dalverio.avicer.ui.aircir.bean.PublicAirCirBus;
import com.dalverio.avicer.utils.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AirCirSquareFragment extends BaseNoMvpFragment {


    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private AirCirRecommendAdapter mAirCirRecommendAdapter;
    private AirCirSquareDynAdapter mAirCirSquareDynAdapter;
    private int page = 1;
    /**
     * This grid lives inside the hand-inflated header, so it is found through the header view
     * instead of being bound by ButterKnife.
     */
    RecyclerView rv_top_list;


    public static AirCirSquareFragment newInstance(int category) {
        AirCirSquareFragment fragment = new AirCirSquareFragment();
        Bundle args = new Bundle();
        args.putInt("type", category);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_air_cir_square;
    }

    @Override
    protected void initParam() {

    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void initView() {


        // The header is inflated with no parent and handed to the feed adapter, so it scrolls with
        // the posts at the top of the list.
        View headerView = View.inflate(getActivity(), R.layout.view_head_cir_square, null);

        LinearLayout ll_all_circle = headerView.findViewById(R.id.ll_all_circle);
        rv_top_list = headerView.findViewById(R.id.rv_top_list);
        ll_all_circle.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), AirCirAllCicListActivity.class);
            // The full-circle list activity receives type 2 as its "type" extra.
            intent.putExtra("type", 2);
            startActivity(intent);
        });
        rv_top_list.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mAirCirRecommendAdapter = new AirCirRecommendAdapter();
        mAirCirRecommendAdapter.bindToRecyclerView(rv_top_list);


        mAirCirSquareDynAdapter = new AirCirSquareDynAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(mActivity));
        mAirCirSquareDynAdapter.addHeaderView(headerView);
        mAirCirSquareDynAdapter.bindToRecyclerView(mRvList);
        // Load-more on the refresh layout is off; the feed pages through the adapter's load-more
        // listener, and the refresh layout only handles pull-to-refresh.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getList();
        });

        mAirCirSquareDynAdapter.setOnLoadMoreListener(() -> {
            page++;
            getList();
        }, mRvList);
        getList();
        getRecHotKey();


    }


    /**
     * Loads up to six recommended circles and, on code 0, replaces the header grid's contents with
     * them; a failure leaves the grid as it was. The page it sends is the feed's current page
     * field, which is 1 when this runs from initView.
     */
    private void getRecHotKey() {
        Map<String, String> map = new HashMap<>();
        map.put("limit", "6");
        map.put("page", page + "");


        OkUtil.get(AppConfig.URL_RECOMMEND_CIRCLE, map, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (info.code == 0) {

                    AirCirCirAllInfo allInfo = JsonUtil.fromJson(info.data, AirCirCirAllInfo.class);
                    mAirCirRecommendAdapter.setNewData(allInfo.getRecords());

                }

            }

            @Override
            public void onFail(String errMsg) {
            }


        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublicAirCirBus(PublicAirCirBus airCirBus) {

        // Any PublicAirCirBus event resets to page 1 and reloads, so the feed is replaced by its
        // first page.
        page = 1;
        getList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublicAmount(AirCirDynAllInfo.ListBean bean) {
        // Rows whose id equals the event's id take its like state, comment count and stars. Every
        // row's id must be non-null, because equals is called on it. The whole list is redrawn
        // once after the scan, even if no row matched.
        for (int i = 0; i < mAirCirSquareDynAdapter.getData().size(); i++) {
            if (mAirCirSquareDynAdapter.getData().get(i).getId().equals(bean.getId())) {
                mAirCirSquareDynAdapter.getData().get(i).setAlreadyLike(bean.isAlreadyLike());
                mAirCirSquareDynAdapter.getData().get(i).setCommentCount(bean.getCommentCount());
                mAirCirSquareDynAdapter.getData().get(i).setStars(bean.getStars());

            }
        }
        mAirCirSquareDynAdapter.notifyDataSetChanged();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublicAmount2(QuestionDetailInfo bean) {
        for (int i = 0; i < mAirCirSquareDynAdapter.getData().size(); i++) {
            // The question's id is turned into a string to match the row ids, for example 42
            // becomes "42". Only the comment count is copied.
            if (mAirCirSquareDynAdapter.getData().get(i).getId().equals(bean.getId() + "")) {
                mAirCirSquareDynAdapter.getData().get(i).setCommentCount(bean.getCommentCount());

            }
        }
        mAirCirSquareDynAdapter.notifyDataSetChanged();

    }

    /**
     * Requests 20 posts of the current page. The callbacks read page when the response arrives: at
     * 1 they stop the spinner and replace the feed, and at any higher page they append.
     */
    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("limit", "20");
        map.put("page", page + "");
        OkUtil.get(AppConfig.URL_BBS_IMAGETXT_HOME_LIST, map, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (info.code == 0) {
                    AirCirDynAllInfo allInfo = JsonUtil.fromJson(info.data, AirCirDynAllInfo.class);
                    if (page == 1) {

                        refreshLayout.finishRefresh();
                        mAirCirSquareDynAdapter.setNewData(allInfo.getList());
                    } else {
                        mAirCirSquareDynAdapter.addData(allInfo.getList());

                    }
                    // With fewer than 20 posts, for example 12, load-more ends with its footer
                    // hidden; a full page of 20 keeps load-more open.
                    if (allInfo.getList().size() < 20) {

                        mAirCirSquareDynAdapter.loadMoreEnd(true);
                    } else {

                        mAirCirSquareDynAdapter.loadMoreComplete();
                    }
                } else {
                    // A nonzero code only stops the spinner; the feed and its load-more state stay
                    // unchanged.
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFail(String errMsg) {
                refreshLayout.finishRefresh();
                // A failed load-more steps page back, for example from 3 to 2, so the next scroll
                // requests page 3 again.
                if (page > 1) {
                    page--;
                    mAirCirSquareDynAdapter.loadMoreFail();
                }
            }


        });
    }


}
