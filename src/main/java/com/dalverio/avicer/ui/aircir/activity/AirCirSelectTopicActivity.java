/*
 * Shows the topic list twenty per page with pull-to-refresh and load-more, and either returns the
 * tapped topic to the caller or opens it. isSelect is read from the intent in initParam and used
 * only when an item is tapped. initView builds the list, connects the refresh and load-more
 * callbacks to the shared page counter, and asks for the first page. Each callback sets page
 * before getList sends the request. The reply replaces the list for page 1 or appends to it, and a
 * failure moves page back through loadFailed.
 */
package com.dalverio.avicer.ui.aircir.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.aircir.adapter.AirCirSelectTopicAdapter;
import com.dalverio.avicer.ui.aircir.bean.AirCirTopicAllInfo;
import com.dalverio.avicer.ui.aircir.bean.AirCirTopicTypeInfo;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 航空圈-选择话题
 * <p>
 * Lists the topics twenty per page (the list of the topic tab). With "isSelect" (the publish
 * screens, request 103) a tap returns the AirCirTopicTypeInfo under "data" with RESULT_OK; without
 * it a tap opens that topic.
 */
public class AirCirSelectTopicActivity extends BaseNoMvpActivity {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView mRvList;
    private AirCirSelectTopicAdapter mAdapter;
    private boolean isSelect;
    /**
     * 1-based page number shared by refresh, load-more and getList. It changes before a request is
     * sent and moves back if that request fails.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_air_cir_select_topic;
    }

    @Override
    protected void initParam() {
        isSelect = getIntent().getBooleanExtra("isSelect", false);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        TopBar topBar = findViewById(R.id.top_bar);
        topBar.setTitleWithBack("选择话题");
        refreshLayout = findViewById(R.id.refreshLayout);
        mRvList = findViewById(R.id.rv_list);

        mAdapter = new AirCirSelectTopicAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(mRvList);
        mAdapter.setEmptyView(new EmptyView(this, "暂无话题", R.mipmap.bg_nofans));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            AirCirTopicTypeInfo item = mAdapter.getData().get(position);
            if (isSelect) {
                // The incoming intent goes back as the result, carrying the topic under "data".
                getIntent().putExtra("data", item);
                setResult(RESULT_OK, getIntent());
                finish();
            } else {
                Intent intent = new Intent(mContext, AirCirTopicListActivity.class);
                intent.putExtra("topicId", item.getId());
                startActivity(intent);
            }
        });
        // Paging is left to the adapter's load-more footer, so the refresh layout handles only
        // pull-down refresh.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh starts again from the first page, whose reply replaces the list instead of
            // adding to it.
            page = 1;
            getList();
        });
        mAdapter.setOnLoadMoreListener(() -> {
            // Example: with pages 1 and 2 shown, page becomes 3 before the request; if that
            // request fails, loadFailed sets it back to 2.
            page++;
            getList();
        }, mRvList);
        getList();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("limit", "20");
        map.put("page", page + "");
        OkUtil.get(AppConfig.URL_BBS_TOP_LIST, map, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                // The refresh spinner is stopped on every reply, whether or not it succeeded,
                // since a pull-down refresh may have started this request.
                refreshLayout.finishRefresh();
                if (info.code == 0) {
                    // A reply with no data or no list counts as an empty page; on page 1 it shows
                    // the empty view and ends paging.
                    AirCirTopicAllInfo allInfo = info.data == null ? null : JsonUtil.fromJson(info.data, AirCirTopicAllInfo.class);
                    List<AirCirTopicTypeInfo> list = allInfo == null || allInfo.getList() == null
                            ? new ArrayList<>() : allInfo.getList();
                    if (page == 1) {
                        // The first page replaces all earlier rows, so rows from an earlier
                        // refresh are not kept.
                        mAdapter.setNewData(list);
                    } else {
                        mAdapter.addData(list);
                    }
                    // A page shorter than the 20 asked for is the last one.
                    if (list.size() < 20) {
                        mAdapter.loadMoreEnd(true);
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                } else {
                    loadFailed();
                }
            }

            @Override
            public void onFail(String msg) {
                refreshLayout.finishRefresh();
                loadFailed();
            }
        });
    }

    /**
     * A failed page is asked for again when the footer is tapped, so the page number goes back.
     */
    private void loadFailed() {
        // page never drops below 1, so a failed first load or refresh asks for page 1 again.
        if (page > 1) {
            page--;
        }
        // Shows the footer's failed state, and a tap on it calls the load-more listener again.
        mAdapter.loadMoreFail();
    }
}
