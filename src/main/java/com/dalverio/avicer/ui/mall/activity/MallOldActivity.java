/*
 * Builds a screen that lists products under a header of four filter grids. The header's grids are
 * filled from one conditions request, and each tap opens a filtered activity with the tapped item
 * and a flag set to true. The product list is filled from a page request, and pull-to-refresh
 * repeats only that request. The header request runs once, when the view is set up.
 */
package com.dalverio.avicer.ui.mall.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.air.AirByTypeActivity;
import com.dalverio.avicer.ui.air.AirConActivity;
import com.dalverio.avicer.ui.air.adapter1.AirCon1Adapter;
import com.dalverio.avicer.ui.air.adapter1.AirCon2Adapter;
import com.dalverio.avicer.ui.air.adapter1.AirCon3Adapter;
import com.dalverio.avicer.ui.air.adapter1.AirCon4Adapter;
import com.dalverio.avicer.ui.air.bean.AirContionAllInfo;
import com.dalverio.avicer.ui.mall.adapter.ProductList1Adapter;
import com.dalverio.avicer.ui.mall.model.FirstPageBean;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.List;

public class MallOldActivity extends BaseNoMvpActivity {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.top_bar)
    TopBar mTopBar;

    /**
     * These four grids live in the inflated header, not in the activity layout, so they are found
     * by hand and not bound by annotation.
     */
    private RecyclerView rv_air_con1;
    private RecyclerView rv_air_con2;
    private RecyclerView rv_air_con3;
    private RecyclerView rv_air_con4;

    /**
     * Owns the header, the empty view and the product rows for mRvList.
     */
    private ProductList1Adapter mProductList1Adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_air_mall_old;
    }

    @Override
    protected void initParam() {

    }

    @Override
    protected void initView() {

        StatusBarUtil.setLightMode(this);

        mProductList1Adapter = new ProductList1Adapter();
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        // Inflated with no parent, since the adapter attaches it as a header.
        View view = View.inflate(this, R.layout.head_air_mall_old, null);
        rv_air_con1 = view.findViewById(R.id.rv_air_con1);
        rv_air_con2 = view.findViewById(R.id.rv_air_con2);
        rv_air_con3 = view.findViewById(R.id.rv_air_con3);
        rv_air_con4 = view.findViewById(R.id.rv_air_con4);
        // All four header grids use 4 columns.
        rv_air_con1.setLayoutManager(new GridLayoutManager(this, 4));
        rv_air_con2.setLayoutManager(new GridLayoutManager(this, 4));
        rv_air_con3.setLayoutManager(new GridLayoutManager(this, 4));
        rv_air_con4.setLayoutManager(new GridLayoutManager(this, 4));
        mProductList1Adapter.addHeaderView(view);
        // Attaches the adapter to mRvList after the header is added, so the header is in place
        // when the list first lays out.
        mProductList1Adapter.bindToRecyclerView(mRvList);
        mProductList1Adapter.setEmptyView(new EmptyView(this, "暂无信息", R.mipmap.bg_nofans));
        // Load-more is off, so the list is only ever replaced whole by getList.
        mRefreshLayout.setEnableLoadmore(false);
        // A pull reloads only the product list; the header grids keep their first data.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> getList());
        getAirCon();
        getList();
    }

    /**
     * Holds the last conditions response; it is assigned only on a successful call.
     */
    private AirContionAllInfo airContionAllInfo;

    private void getAirCon() {
        OkUtil.get(AppConfig.URL_PLANE_GETCON, null, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo s) {
                if (s.code == 0) {
                    airContionAllInfo = JsonUtil.fromJson(s.data, AirContionAllInfo.class);
                    // Each grid gets one list from the response, and a non-zero code or a failure
                    // leaves all four grids empty.
                    AirCon1Adapter adapter = new AirCon1Adapter(airContionAllInfo.getPlaneScreeningPriceList());
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        Intent intent = new Intent(MallOldActivity.this, AirConActivity.class);
                        // The tapped item is cast to Serializable for the extra, so each list's
                        // element type must implement it.
                        intent.putExtra("data1", (Serializable) adapter.getData().get(position));
                        // Grids one to three all open AirConActivity, and they differ only in the
                        // extra key (data1, data2, data3) and the type value (1, 2, 3).
                        intent.putExtra("type", 1);
                        intent.putExtra("isOld", true);
                        startActivity(intent);
                    });
                    rv_air_con1.setAdapter(adapter);
                    AirCon2Adapter adapter1 = new AirCon2Adapter(airContionAllInfo.getPlaneScreeningSeatList());
                    adapter1.setOnItemClickListener((adapter12, view, position) -> {
                        Intent intent = new Intent(MallOldActivity.this, AirConActivity.class);
                        intent.putExtra("data2", (Serializable) adapter1.getData().get(position));
                        intent.putExtra("type", 2);
                        intent.putExtra("isOld", true);
                        startActivity(intent);
                    });
                    rv_air_con2.setAdapter(adapter1);

                    AirCon3Adapter adapter2 = new AirCon3Adapter(airContionAllInfo.getManufacturerAttributeList());
                    adapter2.setOnItemClickListener((adapter13, view, position) -> {
                        Intent intent = new Intent(MallOldActivity.this, AirConActivity.class);
                        intent.putExtra("data3", (Serializable) adapter2.getData().get(position));
                        intent.putExtra("type", 3);
                        intent.putExtra("isOld", true);
                        startActivity(intent);
                    });
                    rv_air_con3.setAdapter(adapter2);
                    AirCon4Adapter adapter3 = new AirCon4Adapter(airContionAllInfo.getPlaneTypeList());
                    adapter3.setOnItemClickListener((adapter14, view, position) -> {
                        // The fourth grid opens AirByTypeActivity instead, with no type extra.
                        Intent intent = new Intent(MallOldActivity.this, AirByTypeActivity.class);
                        intent.putExtra("isOld", true);
                        intent.putExtra("data4", (Serializable) adapter3.getData().get(position));
                        startActivity(intent);
                    });
                    rv_air_con4.setAdapter(adapter3);
                }

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    private void getList() {
        // Requests page 7 with the LOADING_NO callback type.
        execute(getApi().getPage1(7), new Callback<FirstPageBean.ResultBean>(this, Callback.Type.LOADING_NO) {
            @Override
            protected void onSuccess(FirstPageBean.ResultBean resultBean) {
                // Ends the refresh spinner before any checks, so it stops even when the response
                // holds no products.
                mRefreshLayout.finishRefresh();
                if (resultBean != null) {
                    List<FirstPageBean.ResultBean.ModulesBean> modules = resultBean.getModules();
                    if (modules == null) {
                        return;
                    }
                    for (int i = 0; i < modules.size(); i++) {
                        FirstPageBean.ResultBean.ModulesBean modulesBean = modules.get(i);
                        // Only the first module whose type is "product" replaces the list, and any
                        // later matches are ignored. If no module matches, or modules is null, the
                        // current rows stay.
                        if (modulesBean.getType().equals("product")) {
                            mProductList1Adapter.setNewData(modulesBean.getProducts());
                            return;
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The error path also ends the refresh, since onSuccess is not called there.
                super.onError(e);
                mRefreshLayout.finishRefresh();
            }
        });
    }
}
