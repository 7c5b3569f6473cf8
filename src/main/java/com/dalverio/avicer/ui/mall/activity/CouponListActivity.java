/*
 * Lists the products for a coupon id taken from the intent, in a two-column grid, 20 items per
 * page. Pull-to-refresh resets to page 1 and replaces the data, and the adapter's load-more
 * callback advances the page and appends. Each response is checked against the page it was
 * requested for, so an answer for a page that has since been superseded is dropped. A short page
 * ends load-more, and a failed load-more rolls the page number back.
 */
package com.dalverio.avicer.ui.mall.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.mall.adapter.ProductCouponListAdapter;
import com.dalverio.avicer.ui.mall.model.ProductCouponInfo;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.LineRecyclerView;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class CouponListActivity extends BaseNoMvpActivity {

    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.rv_list)
    LineRecyclerView mRvList;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Read from the "couId" extra and sent as the "id" field of every page request.
     */
    private String couId;
    /**
     * Read from the "title" extra and shown in the top bar.
     */
    private String title;
    /**
     * 1-based page index. Pull-to-refresh resets it to 1, the adapter's load-more callback
     * advances it, and a failed load-more steps it back so that a retry asks for the same page.
     */
    private int pageNumber = 1;
    private ProductCouponListAdapter mProductCouponListAdapter;

    @Override
    protected void initParam() {
        couId = getIntent().getStringExtra("couId");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_list;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        mTopBar.setTitle(title);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mProductCouponListAdapter = new ProductCouponListAdapter();
        // The two-span grid replaces the linear manager set above, so products appear two per row.
        mRvList.setLayoutManager(new GridLayoutManager(this, 2));
        mProductCouponListAdapter.bindToRecyclerView(mRvList);
        mProductCouponListAdapter.setEmptyView(new EmptyView(this, "暂无该类商品", R.mipmap.bg_nofans));
        // The refresh layout's own load-more is off; paging is driven by the adapter's load-more
        // listener instead.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNumber = 1;
            getAirList();
        });

        // The page is advanced before the request, so after page 1 a scroll to the bottom asks for
        // page 2.
        mProductCouponListAdapter.setOnLoadMoreListener(() -> {pageNumber +=1; getAirList(); }, mRvList);
        getAirList();
    }

    private void getAirList() {
        JsonObject object = new JsonObject();
        object.addProperty("id",couId);
        object.addProperty("pageNumber",pageNumber);
        // Captured before the asynchronous call so that the callbacks can compare it with the
        // current page. For example, a load-more asks for page 3, the user then pulls to refresh
        // and pageNumber becomes 1; when page 3 arrives, 3 != 1 and it is ignored.
        final int requestPage = pageNumber;
        // Must stay equal to the threshold in onSuccess that detects the last page.
        object.addProperty("pageSize",20);
        execute(getApi().getSearchCouponProduct(createParams(object)),
                new Callback<ArrayList<ProductCouponInfo>>(this) {
                    @Override
                    protected void onSuccess(ArrayList<ProductCouponInfo> list) {
                        // A response for a page other than the current one is out of date.
                        if (requestPage != pageNumber) {
                            return;
                        }
                        // Page 1 replaces the list and stops the pull indicator, while later pages
                        // are appended to the list.
                        if (pageNumber == 1) {
                            mRefreshLayout.finishRefresh();
                            mProductCouponListAdapter.setNewData(list);
                        } else {
                            mProductCouponListAdapter.addData(list);
                        }
                        // a page shorter than the page size is the last one
                        if (list.size() < 20) {
                            mProductCouponListAdapter.loadMoreEnd(true);
                        } else {
                            mProductCouponListAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The same staleness check as in onSuccess keeps a late error from
                        // changing the current page.
                        if (requestPage != pageNumber) {
                            return;
                        }
                        if (pageNumber == 1) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            // For example, if page 3 fails, pageNumber goes back to 2, and the
                            // retry that loadMoreFail allows adds 1 again and asks for page 3.
                            pageNumber -= 1;
                            mProductCouponListAdapter.loadMoreFail();
                        }
                    }
                });
    }

}
