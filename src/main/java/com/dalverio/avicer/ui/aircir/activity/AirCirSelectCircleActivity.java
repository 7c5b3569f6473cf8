package com.dalverio.avicer.ui.aircir.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.aircir.adapter.AirCircleSearchMyAdapter;
import com.dalverio.avicer.ui.aircir.bean.AirCirBbsTypeAllInfo;
import com.dalverio.avicer.ui.aircir.bean.AirCirTypeInfo;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 航空圈-选择圈子 / 搜索圈子
 * <p>
 * Lists circles twenty per page; the "type" extra chooses the list as in AirCirTypeItemFragment
 * (0 recommend, 1 interest, 2 recent, any other value interest). The search field narrows the
 * loaded circles by name or pinyin initials. With "isSelect" (the publish screens, request 104) a
 * tap returns the AirCirTypeInfo under "data" with RESULT_OK; without it (the search of the circle
 * list) a tap opens that circle.
 */
public class AirCirSelectCircleActivity extends BaseNoMvpActivity {

    private EditText mEtContent;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView mRvList;
    private AirCircleSearchMyAdapter mAdapter;
    /**
     * Every circle loaded so far; the adapter shows the part of it that matches the search text.
     */
    private final List<AirCirTypeInfo> mCircles = new ArrayList<>();
    private int type;
    private boolean isSelect;
    private int page = 1;
    /**
     * False once a page shorter than 20 has arrived.
     */
    private boolean hasMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_air_cir_select_circle;
    }

    @Override
    protected void initParam() {
        type = getIntent().getIntExtra("type", 0);
        isSelect = getIntent().getBooleanExtra("isSelect", false);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        TopBar topBar = findViewById(R.id.top_bar);
        topBar.setTitleWithBack(isSelect ? "选择圈子" : "搜索圈子");
        mEtContent = findViewById(R.id.et_content);
        refreshLayout = findViewById(R.id.refreshLayout);
        mRvList = findViewById(R.id.rv_list);

        mAdapter = new AirCircleSearchMyAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(mRvList);
        mAdapter.setEmptyView(new EmptyView(this, "暂无该类圈子", R.mipmap.bg_nofans));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            AirCirTypeInfo item = mAdapter.getData().get(position);
            if (isSelect) {
                // The incoming intent goes back as the result, carrying the circle under "data".
                getIntent().putExtra("data", item);
                setResult(RESULT_OK, getIntent());
                finish();
            } else {
                Intent intent = new Intent(mContext, AirCirCirListActivity.class);
                intent.putExtra("Id", item.getId());
                startActivity(intent);
            }
        });
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getList();
        });
        mAdapter.setOnLoadMoreListener(() -> {
            page++;
            getList();
        }, mRvList);

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showFiltered();
            }
        });
        getList();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("limit", "20");
        map.put("page", page + "");
        OkUtil.get(
                type == 0 ? AppConfig.URL_CIRCLE_RECOMMEND_LIST :
                        type == 1 ? AppConfig.URL_CIRCLE_INTEREST_LIST :
                                type == 2 ? AppConfig.URL_CIRCLE_RECENT_LIST : AppConfig.URL_CIRCLE_INTEREST_LIST,
                map, new OkUtil.OnDataListener() {
                    @Override
                    public void onSuccess(BaseInfo info) {
                        refreshLayout.finishRefresh();
                        if (info.code == 0) {
                            AirCirBbsTypeAllInfo allInfo = info.data == null ? null : JsonUtil.fromJson(info.data, AirCirBbsTypeAllInfo.class);
                            List<AirCirTypeInfo> list = allInfo == null || allInfo.getList() == null
                                    ? new ArrayList<>() : allInfo.getList();
                            if (page == 1) {
                                mCircles.clear();
                            }
                            mCircles.addAll(list);
                            hasMore = list.size() >= 20;
                            showFiltered();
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
        if (page > 1) {
            page--;
        }
        mAdapter.loadMoreFail();
    }

    /**
     * Shows the loaded circles whose name contains the search text, or whose pinyin initials start
     * with it, ignoring case. An empty text shows them all. Paging goes on only while no text is
     * entered.
     */
    private void showFiltered() {
        String key = mEtContent.getText().toString().trim().toLowerCase(Locale.ROOT);
        if (TextUtils.isEmpty(key)) {
            mAdapter.setNewData(new ArrayList<>(mCircles));
        } else {
            List<AirCirTypeInfo> result = new ArrayList<>();
            for (AirCirTypeInfo info : mCircles) {
                String name = info.getName() == null ? "" : info.getName().toLowerCase(Locale.ROOT);
                String initials = info.getPinyinInitials() == null ? "" : info.getPinyinInitials().toLowerCase(Locale.ROOT);
                if (name.contains(key) || initials.startsWith(key)) {
                    result.add(info);
                }
            }
            mAdapter.setNewData(result);
        }
        if (hasMore && TextUtils.isEmpty(key)) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd(true);
        }
    }
}
