/*
 * Shows a paged list of aircraft for one plane type, taking type, subType and isOld from arguments
 * built by newInstance. isOld picks both the list adapter and the backend call: offset paging of
 * 20 through getApi() for one branch, or page-number paging of 10 through OkUtil for the other.
 * The page and skipCount fields are shared by pull-to-refresh, load-more and both response
 * handlers. Refresh resets them, load-more advances them before calling getAirList, and failed
 * later pages roll them back so the next load-more retries the same page.
 */
package com.dalverio.avicer.ui.air.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.air.adapter1.AirListAdapter;
import com.dalverio.avicer.ui.air.bean.AirListInfo;
import com.dalverio.avicer.ui.mall.adapter.ProductListAdapter;
import com.dalverio.avicer.ui.mall.model.ProductListInfo;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.PowerfulRecyclerView;
import com.dalverio.avicer.utils.JsonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 类型信息
 */

public class AirByTypeFragment extends BaseNoMvpFragment {

    /**
     * Filled by AirByTypeFragment_ViewBinding from R.id.rv_fans; it is nulled again on unbind.
     */
    @BindView(R.id.rv_fans)
    PowerfulRecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Raw base type because it holds either a ProductListAdapter or an AirListAdapter, chosen in
     * initView from isOld.
     */
    private BaseQuickAdapter mAirListAdapter;
    private String type;
    private String subType;
    /**
     * Page number for the non-isOld request, which uses 10 items per page; it starts at 1.
     */
    private int page = 1;
    /**
     * Item offset for the isOld request, which uses 20 items per page. It is changed in step with
     * page whichever branch is active.
     */
    private int skipCount = 0;
    private boolean isOld;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_air_by_type;
    }

    /**
     * Packs the three values under the keys that initParam reads back, so the fragment should be
     * created through this method.
     */
    public static AirByTypeFragment newInstance(String type, String subType, boolean isOld) {
        AirByTypeFragment fragment = new AirByTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("subType", subType);
        bundle.putBoolean("isOld",isOld);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initParam() {
        // getArguments() returns null for a fragment made without this bundle, which would throw
        // here.
        type = getArguments().getString("type");
        subType = getArguments().getString("subType");
        isOld = getArguments().getBoolean("isOld");
    }

    @Override
    protected void initView() {
        mRvList.setLayoutManager(new LinearLayoutManager(mActivity));
        if (isOld){
            mAirListAdapter = new ProductListAdapter();
        }else {
            mAirListAdapter = new AirListAdapter();
        }
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAirListAdapter.bindToRecyclerView(mRvList);
        mAirListAdapter.setEmptyView(new EmptyView(mActivity, "暂无该类飞机", R.mipmap.bg_nofans));

        // The refresh layout only handles pull-to-refresh. Paging is driven by the adapter's
        // load-more listener below.
        refreshLayout.setEnableLoadmore(false);
        // Resets both counters to the first page so the success handlers replace the list instead
        // of appending to it.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            skipCount = 0;
            getAirList();
        });

        // Advances both counters together, for example page 1 and skip 0 become page 2 and skip
        // 20. The responses then append because they are no longer on the first page.
        mAirListAdapter.setOnLoadMoreListener(() -> {
            page++;
            skipCount = skipCount + 20;
            getAirList();
        }, mRvList);

        getAirList();
    }

    /**
     * Sends one request for the current page or offset and applies the result. The first page
     * replaces adapter data and later pages append. A short page ends load-more.
     */
    private void getAirList() {
        if (isOld){
            JsonObject object = new JsonObject();
            object.addProperty("skipCount",skipCount);
            object.addProperty("maxResultCount",20);
            object.addProperty("planeStatus",1);
            object.addProperty("planeTypeId",subType);
            // Callback is given this fragment, and onError calls super before doing its own
            // rollback.
            execute(getApi().getSearchPlaneProducts(createParams(object)),new Callback<ProductListInfo>(this) {
                @Override
                protected void onSuccess(ProductListInfo data) {
                    refreshLayout.finishRefresh();
                    if (data != null && data.getItems() != null) {
                        // An offset of 0 means an initial load or a refresh, so the list is
                        // replaced rather than extended.
                        if (skipCount == 0) {
                            mAirListAdapter.setNewData(data.getItems());
                        } else {
                            mAirListAdapter.addData(data.getItems());
                        }
                        // Fewer than the 20 requested, for example 15, means the last page was
                        // reached, so load-more is ended. Exactly 20 leaves load-more open.
                        if (data.getItems().size() < 20) {
                            mAirListAdapter.loadMoreEnd(true);
                        } else {
                            mAirListAdapter.loadMoreComplete();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    refreshLayout.finishRefresh();
                    // Only later pages roll back. For example, a failure at skip 40 and page 3
                    // returns to skip 20 and page 2, so the next load-more asks for 40 again.
                    if (skipCount != 0) {
                        skipCount = skipCount - 20;
                        page--;
                        mAirListAdapter.loadMoreFail();
                    }
                }
            });
        }else {
            JsonObject object = new JsonObject();
            object.addProperty("limit", 10);
            object.addProperty("page", page);
            object.addProperty("planeTypeId", subType);
            OkUtil.postJson(AppConfig.URL_PLANE_LIST, object, new OkUtil.OnDataListener() {
                @Override
                public void onSuccess(BaseInfo data) {
                    // The view can already be cleared by unbind when the response arrives, so it
                    // is checked before use.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    // A code of 0 is treated as success. Any other code on the first page only
                    // stops the refresh animation.
                    if (data.code == 0) {
                        AirListInfo airListInfo = JsonUtil.fromJson(data.data, AirListInfo.class);
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                            mAirListAdapter.setNewData(airListInfo.getList());
                        } else {
                            mAirListAdapter.addData(airListInfo.getList());
                        }
                        // Fewer than the 10 requested ends load-more. A full page of 10 allows
                        // another request.
                        if (airListInfo.getList().size() < 10) {
                            mAirListAdapter.loadMoreEnd(true);
                        } else {
                            mAirListAdapter.loadMoreComplete();
                        }
                    } else if (page > 1) {
                        page--;
                        // skipCount is rolled back along with page so both counters stay aligned
                        // if isOld paging is used later.
                        skipCount = skipCount - 20;
                        mAirListAdapter.loadMoreFail();
                    }
                }

                @Override
                public void onFail(String msg) {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    // A transport failure on a later page rolls back the same way as a non-zero
                    // code, so a retry requests the same page again.
                    if (page > 1) {
                        page--;
                        skipCount = skipCount - 20;
                        mAirListAdapter.loadMoreFail();
                    }
                }
            });
        }
    }

}
