/*
 * Shows a pull-to-refresh list of the products from the first module of type "product" in the
 * response to getApi().getPage1(19). initView sets up the list, its empty view and the refresh
 * listener, then calls getList once; each later pull calls getList again. The callback stops the
 * refresh indicator on both success and error, and it replaces the adapter's data rather than
 * appending to it. Load-more is turned off, so the whole list comes from one request. Tapping the
 * search bar opens SearchActivity.
 */
package com.dalverio.avicer.ui.mall.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.mall.adapter.AirMaintainAdapter;
import com.dalverio.avicer.ui.mall.model.FirstPageBean;
import com.dalverio.avicer.ui.search.SearchActivity;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.LineRecyclerView;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class AirMaintainActivity extends BaseNoMvpActivity {

    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.rv_list)
    LineRecyclerView mRvList;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    private AirMaintainAdapter mAirMaintainAdapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @Override
    protected int getLayoutId() {
        // The layout must contain top_bar, rv_list, ll_search and refreshLayout, because the view
        // binding requires all four and fails if one is missing.
        return R.layout.activity_air_maintain;
    }

    /**
     * No intent extras are read; the page id this screen requests is the fixed value passed to
     * getPage1 in getList.
     */
    @Override
    protected void initParam() {

    }

    @Override
    protected void initView() {
         StatusBarUtil.setLightMode(this);
          mRvList.setLayoutManager(new LinearLayoutManager(this));
        mAirMaintainAdapter = new AirMaintainAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mAirMaintainAdapter.bindToRecyclerView(mRvList);
        // Shown by the adapter whenever its data is empty, including before the first response
        // arrives.
        mAirMaintainAdapter.setEmptyView(new EmptyView(this, "暂无该类飞机", R.mipmap.bg_nofans));

        // Only the pull gesture triggers a reload; there is no paging here.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getList();
        });
        // Loads immediately so the list fills without the user having to pull.
        getList();

        ll_search.setOnClickListener(v -> startActivity(SearchActivity.class));
    }

    private void getList() {
        execute(getApi().getPage1(19),
                new Callback<FirstPageBean.ResultBean>(this, Callback.Type.LOADING_NO) {
                    @Override
                    protected void onSuccess(FirstPageBean.ResultBean bean) {
                        // Called before the null checks so the spinner stops even when the body or
                        // its modules are null; in those cases the adapter keeps whatever data it
                        // already showed.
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
                          // If no module has type "product", the loop ends without touching the
                          // adapter, so the previous list stays on screen.
                          if (modulesBean.getType().equals("product")) {
                              mAirMaintainAdapter.setNewData(modulesBean.getProducts());
                              return;
                          }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first, then the refresh indicator is stopped so a
                        // failed pull does not keep spinning.
                        super.onError(e);
                        mRefreshLayout.finishRefresh();
                    }
                });
    }

}
