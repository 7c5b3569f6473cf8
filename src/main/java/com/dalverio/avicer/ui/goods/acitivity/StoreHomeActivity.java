/*
 * Shows one store's header (name, logo, fixed rating) and a two-column grid of that store's
 * products, loaded 20 at a time from a search endpoint. The three sort rows and the
 * pull-to-refresh gesture all end in autoRefresh, whose listener resets startPage to 0 and calls
 * getProduct. Scrolling to the end of the grid increments startPage and calls getProduct instead.
 * getProduct sends typeString as the sorting and startPage*20 as the skip count, and its callback
 * uses startPage to choose between replacing and appending the adapter's data. initView reads
 * tenantName and tenantLogo, so it relies on initParam having filled them.
 */
package com.dalverio.avicer.ui.goods.acitivity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.goods.adapter.SearchProductAdapter;
import com.dalverio.avicer.ui.goods.bean.ProductModelBySearch;
import com.dalverio.avicer.ui.goods.bean.SearchProductModel;
import com.dalverio.avicer.ui.goods.view.RatView;
import com.dalverio.avicer.ui.view.CustomRefreshHeader;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

public class StoreHomeActivity extends BaseNoMvpActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.price_tv)
    TextView priceView;
    @BindView(R.id.sales_tv)
    TextView salesView;
    @BindView(R.id.sale_icon)
    ImageView saleIcon;
    @BindView(R.id.price_icon)
    ImageView priceIcon;
    @BindView(R.id.zonghe_tv)
    TextView zongheView;
    @BindView(R.id.topbar)
    TopBar mTopbar;
    @BindView(R.id.iv_store)
    ImageView mIvStore;
    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;
    @BindView(R.id.rat_store)
    RatView mRatStore;
    @BindView(R.id.zonghe_orderby)
    LinearLayout mZongheOrderby;
    @BindView(R.id.sales_orderby)
    LinearLayout mSalesOrderby;
    @BindView(R.id.price_orderby)
    LinearLayout mPriceOrderby;
    private SearchProductAdapter adapter;
    /**
     * Current sort mode: 0 default, 1 sales descending, 2 sales ascending, 3 price descending, 4
     * price ascending. The click handlers read it to decide which direction comes next.
     */
    private int type = 0 ;

    private String tenantLogo;
    private String tenantName;
    private int tenantId;
    /**
     * Sorting value sent with each request for the current type; empty for the default order.
     */
    private String typeString = "";
    /**
     * Zero-based page index; getProduct skips startPage*20 items, so page 2 skips 40.
     */
    private int startPage = 0 ;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_home;
    }

    @Override
    protected void initParam() {
        // A missing tenantId extra falls back to 0, and a missing name or logo leaves null.
        tenantId = getIntent().getIntExtra("tenantId",0);
        tenantName = getIntent().getStringExtra("tenantName");
        tenantLogo = getIntent().getStringExtra("tenantLogo");
    }
    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        mTvStoreName.setText(tenantName);
        GlideUtils.load(this,tenantLogo,mIvStore);
        mRatStore.setProgress(5);
        recycler.setLayoutManager(new GridLayoutManager(this,2));
        adapter = new SearchProductAdapter();
        adapter.bindToRecyclerView(recycler);

        // Casts the clicked item to ProductModelBySearch and opens GoodsDetail2Activity with its
        // id under "goodsId".
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(StoreHomeActivity.this,GoodsDetail2Activity.class);
            intent.putExtra("goodsId",((ProductModelBySearch)adapter.getData().get(position)).getId());
            startActivity(intent);
        });

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh always restarts at the first page, so the callback replaces the list
            // rather than appending to it.
            startPage = 0 ;
            getProduct();
        });
        adapter.setOnLoadMoreListener(() -> {
            // The page advances before the request; onError steps it back if that page fails, so
            // the next load-more asks for the same page again.
            startPage++;
            getProduct();
        },recycler);

        // Paging is driven by the adapter's load-more, so the refresh layout's own load-more is
        // switched off.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableOverScrollBounce(false);

        refreshLayout.setRefreshHeader(new CustomRefreshHeader(this));


        // Runs the first load through the refresh listener.
        refreshLayout.autoRefresh();
    }


    @OnClick(R.id.sales_orderby)
    protected void salesOrderBy(){
        priceIcon.setVisibility(View.GONE);
        saleIcon.setVisibility(View.VISIBLE);
        unSelect();

        // A second tap while sorted by sales descending (type 1) switches to ascending (type 2);
        // any other state, including price or default, starts at sales descending.
        if (type == 1 ){
            type = 2 ;
            typeString = "sales asc";
            saleIcon.setImageResource(R.mipmap.icon_aes_top);
        }else {
            type = 1;
            typeString = "sales desc";
            saleIcon.setImageResource(R.mipmap.icon_aes_below);
        }

        salesView.setTextColor(ContextCompat.getColor(this,R.color.main_color));
        // Goes through the refresh listener, so every sort change reloads from page 0.
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.price_orderby)
    protected void priceOrderBy(){
        priceIcon.setVisibility(View.VISIBLE);
        saleIcon.setVisibility(View.GONE);
        unSelect();
        // Same toggle as salesOrderBy: type 3 becomes 4 (ascending), any other state becomes 3
        // (descending).
        if (type == 3 ){
            type = 4 ;
            priceIcon.setImageResource(R.mipmap.icon_aes_top);
            typeString = "price asc";
        }else {
            type = 3;
            priceIcon.setImageResource(R.mipmap.icon_aes_below);
            typeString = "price desc";
        }

        priceView.setTextColor(ContextCompat.getColor(this,R.color.main_color));
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.zonghe_orderby)
    protected void zongheOrderBy(){
        // Already in the default order, so there is nothing to reload.
        if (type == 0 ){
            return;
        }
        unSelect();
        type = 0 ;
        typeString = "";
        zongheView.setTextColor(ContextCompat.getColor(this,R.color.main_color));
        refreshLayout.autoRefresh();
    }

    /**
     * Resets all three sort labels to the neutral color; each caller then colors only its own
     * label.
     */
    private void unSelect(){
        priceView.setTextColor(ContextCompat.getColor(this,R.color.c_333));
        salesView.setTextColor(ContextCompat.getColor(this,R.color.c_333));
        zongheView.setTextColor(ContextCompat.getColor(this,R.color.c_333));
    }



    private void getProduct(){
        Map<String,String> map = new HashMap<>();
        map.put("keywords","");
        map.put("tenantId",tenantId+"");
        map.put("sorting",typeString);
        // This 20 must match the page size used for skipCount and for the "fewer than 20" end
        // checks in the callback.
        map.put("maxResultCount","20");
        map.put("skipCount",startPage * 20 + "");

        execute(getApi().searchProduct2(createParams(map)), new Callback<SearchProductModel>(this) {
            @Override
            protected void onSuccess(SearchProductModel searchProductModel) {
                // startPage 0 means the response answers a refresh and replaces the data; any
                // other page is appended.
                if (startPage == 0) {
                    // refreshLayout is null once the view bindings have been cleared, so a
                    // response arriving after that is dropped.
                    if (refreshLayout == null){
                        return;
                    }
                    refreshLayout.finishRefresh();
                    if (null != searchProductModel && searchProductModel.getItems() != null) {
                        adapter.setNewData(searchProductModel.getItems());

                        // A first page shorter than 20 means there is nothing more; for example, 7
                        // items end loading at once.
                        if (searchProductModel.getItems().size() < 20){
                            adapter.loadMoreEnd();
                        }
                    }

                } else {
                    if (null !=  searchProductModel && searchProductModel.getItems() != null) {
                        adapter.addData(searchProductModel.getItems());

                        // A full page of 20 may have more behind it, so load-more is re-armed; a
                        // shorter page ends it.
                        if (searchProductModel.getItems().size() < 20){
                            adapter.loadMoreEnd();
                        }else {
                            adapter.loadMoreComplete();
                        }
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (startPage == 0) {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                }else {
                    // Undoes the increment made by the load-more listener so the failed page is
                    // requested again.
                    startPage--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Runs after every completed request, so an empty result still has a placeholder
                // view.
                adapter.setEmptyView(new EmptyView(StoreHomeActivity.this, "店铺没有这类商品哦～", R.mipmap.bg_emptyorder));
            }
        });
    }

}
