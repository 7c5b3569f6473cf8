/*
 * Shows a pull-to-refresh list of the products from the first module of type "product" in the
 * response to getApi().getPage1(22). initView sets up the list and its empty view, registers the
 * refresh listener and makes the first request; every pull repeats the same request. On success
 * the adapter's data is replaced, never appended, and on success or error the refresh indicator is
 * stopped. Load-more is disabled, so one request supplies the whole list. The search bar opens
 * SearchActivity.
 */
package com.dalverio.avicer.ui.mall.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.mall.adapter.AirRentAdapter;
import com.dalverio.avicer.ui.mall.model.FirstPageBean;
import com.dalverio.avicer.ui.search.SearchActivity;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class AirRentActivity extends BaseNoMvpActivity {

    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    private AirRentAdapter mAirRentAdapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private int linkId;

    @Override
    protected int getLayoutId() {
        // The layout must provide top_bar, rv_list, ll_search and refreshLayout, because the view
        // binding requires each of them.
        return R.layout.activity_air_rent;
    }

    @Override
    protected void initParam() {
        linkId = getIntent().getIntExtra("linkId", 0);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mAirRentAdapter = new AirRentAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mAirRentAdapter.bindToRecyclerView(mRvList);
        // Displayed by the adapter while its data is empty, which is also the state before the
        // first response.
        mAirRentAdapter.setEmptyView(new EmptyView(this, "暂无信息", R.mipmap.bg_nofans));
        // Paging is off, so a pull is the only way to reload.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getList();
        });
        // The first request is made right away rather than waiting for a pull.
        getList();

        ll_search.setOnClickListener(v -> startActivity(SearchActivity.class));
    }

    private void getList() {
        execute(getApi().getPage1(22),
                new Callback<FirstPageBean.ResultBean>(this, Callback.Type.LOADING_NO) {
                    @Override
                    protected void onSuccess(FirstPageBean.ResultBean bean) {
                        // Runs before the null checks so the indicator always stops; when the body
                        // or its module list is null, the adapter keeps its earlier data.
                        mRefreshLayout.finishRefresh();
                        if (bean == null) {
                            return;
                        }
                        List<FirstPageBean.ResultBean.ModulesBean> modules = bean.getModules();
                        if (modules == null) {
                            return;
                        }
                        // show the products of the first "product" module
                        for (int i = 0; i < modules.size(); i++) {
                            FirstPageBean.ResultBean.ModulesBean  modulesBean = modules.get(i);
                            // With modules such as [banner, product A, product B], only A's
                            // products are shown; when no module matches, the adapter is left
                            // unchanged.
                            if (modulesBean.getType().equals("product")) {
                                mAirRentAdapter.setNewData(modulesBean.getProducts());
                                return;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs before the indicator is stopped, so a
                        // failed pull does not stay in the refreshing state.
                        super.onError(e);
                        mRefreshLayout.finishRefresh();
                    }
                });
    }

}
