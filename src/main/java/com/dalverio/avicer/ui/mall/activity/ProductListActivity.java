/*
 * Lists the products of one category in pages of 20. The category id and name come from the
 * launching intent, and the name becomes the title. Each fetch sends the category id, the current
 * skipCount offset and the page size. Pull-to-refresh resets the offset to 0 and replaces the
 * list, while the adapter's load-more listener advances it by 20 and appends. A failed load-more
 * rolls the offset back.
 */
package com.dalverio.avicer.ui.mall.activity;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.mall.adapter.ProductListAdapter;
import com.dalverio.avicer.ui.mall.model.ProductListInfo;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.LineRecyclerView;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductListActivity extends BaseNoMvpActivity {


    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.rv_list)
    LineRecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private ProductListAdapter mProductListAdapter;

    private int productTypeId;
    private String productTypeName;
    /**
     * Offset of the next page. 0 means a first page or a refresh, and the success callback uses it
     * to choose between replacing and appending.
     */
    private int skipCount;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_list;
    }

    @Override
    protected void initParam() {
        // Falls back to 0 when the extra is missing.
        productTypeId = getIntent().getIntExtra("productTypeId",0);
        productTypeName = getIntent().getStringExtra("productTypeName");
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);

        mTopBar.setTitle(productTypeName);

        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mProductListAdapter = new ProductListAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mProductListAdapter.bindToRecyclerView(mRvList);

        mProductListAdapter.setEmptyView(new EmptyView(this, "暂无该类商品", R.mipmap.bg_nofans));

        // Turns off the refresh layout's own load-more, so later pages come only through the
        // adapter's load-more listener.
        mRefreshLayout.setEnableLoadmore(false);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            skipCount = 0;
            getAirList();
        });

        mProductListAdapter.setOnLoadMoreListener(() -> {
            // For example, after the first page skipCount goes from 0 to 20, then to 40.
            skipCount = skipCount + 20;
            getAirList();
        }, mRvList);

        getAirList();

    }

    private void getAirList() {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("categoryId",productTypeId);
        jsonObject.addProperty("skipCount",skipCount);
        jsonObject.addProperty("maxResultCount",20);
        execute(getApi().getSearchProduct(createParams(jsonObject)),
                new Callback<ProductListInfo>(this) {
                    @Override
                    protected void onSuccess(ProductListInfo response) {

                        if (skipCount == 0){
                            mRefreshLayout.finishRefresh();
                            mProductListAdapter.setNewData(response.getItems());

                        }else {
                            mProductListAdapter.addData(response.getItems());
                        }

                        // a short page means there is nothing more to load
                        if (response.getItems().size() < 20) {
                            // With 7 items back, the footer is ended and hidden. Exactly 20 items
                            // leads to loadMoreComplete, so another request may follow and come
                            // back empty.
                            mProductListAdapter.loadMoreEnd(true);
                        } else {
                            mProductListAdapter.loadMoreComplete();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only load-more pages are rolled back. A failure at offset 40 returns it
                        // to 20 and marks load-more as failed, so the retry asks for the same
                        // page.
                        if (skipCount > 0) {
                            skipCount = skipCount - 20;
                            mProductListAdapter.loadMoreFail();
                        }
                    }
                });
    }
}
